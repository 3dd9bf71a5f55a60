package com.wellatix.hootin.utils.RxUtil;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * A request's subscriber: shows a loading dialog while it runs when asked to, hands the answer to
 * _onNext and a failure to _onError as a message for the user: the server's own message when it
 * answered with an error status, else what went wrong.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private final Context mContext;
    private final boolean showDialog;
    private MaterialDialog loadingDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog needs a live Activity; with any other Context, or a finishing Activity, the
        // request runs without one.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            loadingDialog = new MaterialDialog.Builder(mContext)
                    .content("加载中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }
    }

    @Override
    public void onCompleted() {
        // Dismissed in both onCompleted and onError because exactly one of them ends the stream.
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        // onNext leaves the dialog up; it stays until the stream completes or fails.
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        e.printStackTrace();
        if (e instanceof HttpException) {
            _onError(serverMessage((HttpException) e));
        } else if (e instanceof IOException) {
            _onError("网络连接失败，请检查网络");
        } else {
            _onError("数据错误：" + e.getMessage());
        }
    }

    /** The message of the server's answer, else the HTTP code. */
    private static String serverMessage(HttpException e) {
        try {
            // The error body can be read only once; a body that is not JSON, or any other failure,
            // falls back to the code.
            BaseRespose<?> body = new Gson().fromJson(e.response().errorBody().string(), BaseRespose.class);
            if (body != null && StringUtil.isNotBlank(body.message)) {
                return body.message;
            }
        } catch (Exception ignored) {
            // not the server's envelope
        }
        // For example, a 502 answered with an HTML page shows "服务器错误（502）".
        return "服务器错误（" + e.code() + "）";
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
