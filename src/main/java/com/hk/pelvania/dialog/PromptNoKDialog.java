/*
 * Shows a centered two-button prompt with an optional title and a message, and reports which
 * button was pressed. newInstance stores the four strings in the arguments bundle, and onCreate
 * reads them back. onCreateView then fills the views from those strings, and onStart sizes the
 * window. The caller attaches a listener with setOkListener before showing, then displays the
 * dialog through show, which commits the add even after state has been saved. Either button tells
 * the listener, if one is set, and then dismisses.
 */
package com.hk.pelvania.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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

public class PromptNoKDialog extends DialogFragment{
    private String title;
    private String message;
    private String determine;
    private String cancel;
    /**
     * Set through setOkListener and cleared in onDestroy; it is not stored in the arguments
     * bundle.
     */
    private PromptNoKDialog.OnClickListener okListener;
    private TextView ok;
    private TextView no;
    private TextView tvName;
    private TextView tv_title;
    private int click =0;

    /**
     * Any of the strings may be null; onCreateView then hides the title or uses default button
     * labels. Note that the parameter order puts cancel before determine.
     */
    public static PromptNoKDialog newInstance(String title, String message, String cancel, String determine) {
        PromptNoKDialog dialog = new PromptNoKDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("determine",determine);
        bundle.putString("cancel",cancel);
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * Requires creation through newInstance, because getArguments would otherwise be null here.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        message = bundle.getString("message");
        determine = bundle.getString("determine");
        cancel  =bundle.getString("cancel");
    }

    /**
     * Adds the fragment with its own transaction instead of DialogFragment.show; any reflection
     * exception is printed and ignored, so the add always proceeds.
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
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
        // onSaveInstanceState, at the cost that this add can be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content view is set, which is why it sits at the top of
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a null root the layout's root params are ignored; onStart sets the window size
        // instead.
        View view = inflater.inflate(R.layout.dialog_prompt, null);
        // initialize views
        AutoUtils.auto(view);
        tvName = (TextView) view.findViewById(R.id.tv_message);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // TextUtils.isEmpty treats null and zero-length text alike, so a missing title removes the
        // title row with GONE.
        if(TextUtils.isEmpty(title)){
            tv_title.setVisibility(View.GONE);
        }
        else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tvName.setText(message);
        ok = (TextView) view.findViewById(R.id.tv_ok);
        no = (TextView) view.findViewById(R.id.tv_no);

        // A null or zero-length label falls back to the built-in confirm and cancel texts.
        if(TextUtils.isEmpty(determine)){ok.setText("确定");} else ok.setText(determine);
        if(TextUtils.isEmpty(cancel)){no.setText("取消");} else no.setText(cancel);

        // The listener receives "1" for the confirm button and "0" for the cancel button.
        // Without a listener, for example after the fragment is recreated, the buttons only dismiss.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) okListener.onItemClick(v,"1");
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) okListener.onItemClick(v,"0");
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window win = this.getDialog().getWindow();
        // Color 0 is fully transparent, which removes the default dialog frame so only the
        // layout's own background shows.
        win.setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        // For example, a 1080-pixel-wide screen gives a 864-pixel window; the height follows the
        // content.
        params.width = (int) (BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels * 0.8); //显示屏宽度的百分之80
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        // Only outside taps are blocked; the back key can still cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);

    }

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    public PromptNoKDialog setOkListener(PromptNoKDialog.OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public interface OnClickListener {
        void onItemClick(View view,String choice);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ok = null;
        no = null;
        okListener = null;
        tvName = null;
        tv_title = null;
    }
}
