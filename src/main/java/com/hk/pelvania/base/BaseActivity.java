/*
 * Each screen registers with AppManager and gets a new RxManager in onCreate. It undoes both in
 * onDestroy, after dismissing its dialogs. The two dialogs are built on first use and then reused,
 * so later calls only update and reshow them. Each show and cancel call goes through
 * runOnUiThread, which runs at once on the UI thread and otherwise posts, so worker threads may
 * call them.
 */
package com.hk.pelvania.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hk.pelvania.R;
import com.hk.pelvania.utils.AppManager;
import com.jaydenxiao.common.baserx.RxManager;

import java.util.Locale;

/**
 * The module's screens: the layout from getLayoutId, then initView and initData; a loading dialog
 * and an upload-progress dialog that may be driven from any thread; an event bus manager that ends
 * with the screen. Each screen sets its status bar through ImmersionBar in initView.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Null before onCreate; it is created before initView, so subclass setup code can already use
     * it.
     */
    public RxManager mRxManager;
    private Dialog mLoadingDialog;
    private Dialog mUploadDialog;

    public abstract int getLayoutId();

    protected abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        AppManager.addActivity(this);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public void showLoading() {
        showLoading(true);
    }

    /** Shows the loading dialog; cancelable tells whether the back key closes it. */
    public void showLoading(final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog == null) {
                    mLoadingDialog = dialog(R.layout.loading_dialog);
                }
                // Applied on every call, so a reused dialog takes the latest caller's setting.
                mLoadingDialog.setCancelable(cancelable);
                // Skips a second show of a visible dialog and skips showing on a finishing screen,
                // which also covers runnables that arrive after finish().
                if (!mLoadingDialog.isShowing() && !isFinishing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    public void cancelLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A cancel before any show does nothing.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /** Shows or updates the upload dialog: percent done and bytes sent of the total. */
    public void showLoadingUplods(final int progress, final long currentBytes, final long contentLength) {
        // For progress 50, currentBytes 5242880 and contentLength 10485760, the text reads "50%
        // 5.00/10.00 MB": bytes are divided by 1048576 as floats, and Locale.US keeps the dot as
        // the decimal separator.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadDialog == null) {
                    mUploadDialog = dialog(R.layout.dialog_upload_progress);
                    // Set once at creation; the back key never closes this dialog, so
                    // cancelLoadingUplods must be called.
                    mUploadDialog.setCancelable(false);
                }
                ((ProgressBar) mUploadDialog.findViewById(R.id.upload_progress)).setProgress(progress);
                ((TextView) mUploadDialog.findViewById(R.id.upload_progress_text)).setText(String.format(Locale.US,
                        "%d%%  %.2f/%.2f MB", progress, currentBytes / 1048576f, contentLength / 1048576f));
                if (!mUploadDialog.isShowing() && !isFinishing()) {
                    mUploadDialog.show();
                }
            }
        });
    }

    public void cancelLoadingUplods() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadDialog != null && mUploadDialog.isShowing()) {
                    mUploadDialog.dismiss();
                }
            }
        });
    }

    /**
     * Each call builds a new dialog, so callers store the result; touches outside never close it.
     */
    private Dialog dialog(int layoutId) {
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        Dialog dialog = new Dialog(this, R.style.dialog_transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Dismissed directly since onDestroy runs on the UI thread, and before super.onDestroy so
        // no dialog outlives its window.
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
        if (mUploadDialog != null) mUploadDialog.dismiss();
        mRxManager.clear();
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
