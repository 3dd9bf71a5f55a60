/*
 * Shows a centered, untitled confirmation dialog built on the framework DialogFragment, with a
 * caller-supplied name shown in the layout's tv_name view. newInstance stores the name in the
 * arguments bundle and onCreate reads it back. onCreateView then displays the name and wires the
 * buttons, and onStart sizes the window. OK runs the optional callback and closes the dialog,
 * while Cancel only closes it.
 */
package com.hk.pelvania.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hk.pelvania.BaseApplication;
import com.hk.pelvania.R;
import com.hk.pelvania.utils.AutoUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class TokenDialog extends DialogFragment {

    OnClickListener okListener;
    TextView ok, no;
    /**
     * Read from the arguments in onCreate, so it is set before onCreateView uses it and it
     * survives recreation.
     */
    String name;


    public static TokenDialog newInstance(String name) {
        TokenDialog fragment = new TokenDialog();
        Bundle args = new Bundle();
        // Stored with putSerializable but read with getString, which works because the stored
        // value is a String.
        args.putSerializable("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getArguments().getString("name");
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // 通过反射重置 mDismissed 和 mShownByMe 标志
        try {
            Class<?> clz = Class.forName("android.support.v4.app.DialogFragment");
            Constructor constructor = clz.getConstructor();
            Object object = constructor.newInstance();
            Field dimissField = clz.getDeclaredField("mDismissed");
            dimissField.setAccessible(true);
            dimissField.set(object, false);
            Field shownByMeField = clz.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(object, false);
        } catch (Exception e) {
            // Any exception from the block above is only printed, and the transaction below still
            // runs.
            e.printStackTrace();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        // Unlike commit, this does not throw if the host has already saved its state, but the
        // dialog may then be lost when that state is restored.
        transaction.commitAllowingStateLoss();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before DialogFragment sets the content view after onCreateView returns;
        // requesting the feature later throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_start_questionnaire, null);
        AutoUtils.auto(view);
        TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
        ok = (TextView) view.findViewById(R.id.tv_ok);
        no = (TextView) view.findViewById(R.id.tv_no);
        tv_name.setText(name);
        // Only OK is relabeled here; the Cancel button keeps its text from the layout.
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != okListener)
                    okListener.onItemClick(view);
                // Closes whether or not a callback was set; the callback lives only in a field, so
                // a recreated dialog has none.
                dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // 设置背景色为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 80% of the screen width, truncated: a 720-pixel screen gives 576.
        params.width = (int) ((double) BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels * 0.8d);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Touches outside the window are ignored, so only the buttons or Back close the dialog.
        getDialog().setCanceledOnTouchOutside(false);

    }

    public TokenDialog setOkListener(OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public interface OnClickListener {
        void onItemClick(View view);
    }


}
