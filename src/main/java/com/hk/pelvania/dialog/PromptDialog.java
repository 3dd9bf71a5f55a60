/*
 * Texts travel in the arguments bundle set by the static with and are read in onCreateView, while
 * the confirm listener lives only in a field of this instance, so it must be set on the object
 * that is shown. Subclasses reuse with to get their own type back and fitWindow to size their
 * window in onStart. Confirm dismisses and then calls the listener; cancel only dismisses.
 */
package com.hk.pelvania.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hk.pelvania.R;
import com.hk.pelvania.utils.AutoUtils;

/**
 * Asks the user to confirm; only the confirm button reaches the listener.
 */
public class PromptDialog extends DialogFragment {

    public interface OnClickListener {
        void onItemClick(View view, boolean confirmed);
    }

    /**
     * Null until set; a confirm click without a listener only dismisses.
     */
    private OnClickListener okListener;

    public static PromptDialog newInstance(String title, String message, String cancel, String determine) {
        return with(new PromptDialog(), title, message, cancel, determine);
    }

    /** Gives the dialog its texts; an empty cancel or determine keeps the button's own word. */
    static <T extends PromptDialog> T with(T dialog, String title, String message, String cancel, String determine) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("cancel", cancel);
        bundle.putString("determine", determine);
        dialog.setArguments(bundle);
        return dialog;
    }

    public PromptDialog setOkListener(OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    /** Shown even after the screen saved its state. */
    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any content is set on the dialog's window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_prompt, null);
        AutoUtils.auto(view);
        Bundle bundle = getArguments();
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(bundle.getString("title"));
        // An empty or null title hides the title row instead of leaving a blank line.
        title.setVisibility(TextUtils.isEmpty(bundle.getString("title")) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_message)).setText(bundle.getString("message"));
        TextView ok = view.findViewById(R.id.tv_ok);
        TextView no = view.findViewById(R.id.tv_no);
        // TextUtils.isEmpty treats null as empty, so a null passed through with also gets the
        // default word.
        ok.setText(TextUtils.isEmpty(bundle.getString("determine")) ? "确定" : bundle.getString("determine"));
        no.setText(TextUtils.isEmpty(bundle.getString("cancel")) ? "取消" : bundle.getString("cancel"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs; the flag passed is always true.
                dismiss();
                if (okListener != null) {
                    okListener.onItemClick(v, true);
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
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
        // Sized after super.onStart, once the dialog's window exists.
        fitWindow(this);
    }

    /** Centres a dialog at 80% of the screen's width over a clear background; outside taps don't close it. */
    static void fitWindow(DialogFragment dialog) {
        Window window = dialog.getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // For example, a 1080-pixel-wide screen gives an 864-pixel dialog.
        params.width = (int) (dialog.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The back button is not blocked here, so it can still close the dialog.
        dialog.getDialog().setCanceledOnTouchOutside(false);
    }
}
