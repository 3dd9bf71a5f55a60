/*
 * Asks the user to confirm starting a questionnaire for a named store. newInstance puts the store
 * name into the arguments, and onCreate reads it back. onCreateView shows the name after a label
 * prefix and wires the two buttons, and onStart sizes the window. Only the confirm button notifies
 * the listener set by setOkListener; both buttons dismiss.
 */
package com.hk.pelvania.dialog;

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

import java.lang.reflect.Field;

public class StartQuestionnaireDialog extends DialogFragment {
    String name;
    TextView ok;
    TextView no;

    OnClickListener okListener;

    public static StartQuestionnaireDialog newInstance(String name) {
        StartQuestionnaireDialog dialog = new StartQuestionnaireDialog();
        Bundle bundle = new Bundle();
        // Stored with putSerializable but read with getString in onCreate. This works because a
        // String is Serializable, and getString returns any value under the key that is a String.
        bundle.putSerializable("name", name);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Needs the arguments from newInstance; a null name would appear as the text null in the
        // label below.
        name = bundle.getString("name");
    }

    /**
     * Shows through a direct transaction rather than DialogFragment.show. Reflection errors are
     * only printed, and commitAllowingStateLoss lets the add go through even after the activity
     * has saved its state.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        // Reset DialogFragment's internal shown flags on a fresh instance via reflection, then commit allowing state loss
        try {
            Class<?> cls = Class.forName("android.support.v4.app.DialogFragment");
            Object object = cls.getConstructor().newInstance();

            Field mDismissed = cls.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(object, false);

            Field mShownByMe = cls.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(object, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_start_questionnaire, null);
        // initialize views
        AutoUtils.auto(view);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        // Puts the store-name label in front of the value passed to newInstance.
        tvName.setText("门店店名："+ name);
        ok = (TextView) view.findViewById(R.id.tv_ok);
        no = (TextView) view.findViewById(R.id.tv_no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener lives only in memory, so after the fragment is recreated, confirm
                // just dismisses.
                if (okListener != null) {
                    okListener.onItemClick(v);
                }
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            // Cancel closes the dialog without any callback.
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window win = this.getDialog().getWindow();
        // A transparent background removes the default dialog frame so the layout's own background
        // shows.
        win.setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        // A 1440-pixel-wide screen gives a 1152-pixel window; the height wraps the content.
        params.width = (int) (BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels * 0.8); //显示屏宽度的百分之80
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        // Only the two buttons close the dialog by touch.
        getDialog().setCanceledOnTouchOutside(false);

    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public StartQuestionnaireDialog setOkListener(OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public interface OnClickListener {
        void onItemClick(View view);
    }

}
