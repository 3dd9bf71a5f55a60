/*
 * Shows a centered, untitled support-library dialog with OK and Cancel buttons. Callers create it
 * with newInstance, may attach a callback with setOkListener, and then call show. onCreateView
 * inflates the layout and wires the buttons, and onStart sizes the window. OK runs the callback
 * and then closes the dialog, while Cancel only closes it.
 */
package com.hk.pelvania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

public class SubmitQuestionnaireDialog extends DialogFragment {

    /**
     * Held only in this field and not in any bundle, so a dialog recreated by the system has no
     * callback and OK then just closes it.
     */
    OnClickListener okListener;
    TextView ok, no;

    public static SubmitQuestionnaireDialog newInstance() {
        return new SubmitQuestionnaireDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns; requesting the feature later throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_submit_remind, null);
        AutoUtils.auto(view);
        ok = (TextView) view.findViewById(R.id.tv_ok);
        no = (TextView) view.findViewById(R.id.tv_no);
        ok.setText("确定");
        no.setText("取消");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != okListener)
                    okListener.onItemClick(view);

                // Runs whether or not a callback was set.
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
        // Runs after super.onStart has shown the dialog, so these settings apply to the visible
        // window.
        Window window = getDialog().getWindow();
        // 设置背景色为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 80% of the screen width, truncated: a 1080-pixel screen gives 864.
        params.width = (int) ((double) BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels * 0.8d);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Touches outside the window no longer close it.
        getDialog().setCanceledOnTouchOutside(false);

    }

    /**
     * Returns this so calls can be chained, e.g. newInstance().setOkListener(l).show(manager,
     * tag).
     */
    public SubmitQuestionnaireDialog setOkListener(OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public interface OnClickListener {
        void onItemClick(View view);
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
            // Exceptions from the block above are only printed, so the fragment is still added
            // below.
            e.printStackTrace();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        // Unlike commit, this does not throw if the host has already saved its state, but the
        // dialog may then be lost when that state is restored.
        transaction.commitAllowingStateLoss();

    }


}
