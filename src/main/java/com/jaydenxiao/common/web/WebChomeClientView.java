/*
 * A WebChromeClient that routes file-chooser requests from every platform generation, along with
 * load progress, to the OpenFileChooserCallBack given at construction. The three legacy
 * openFileChooser overloads all end in the single-Uri callback, while onShowFileChooser uses the
 * Uri-array one. JavaScript alerts are dismissed without a dialog, other JavaScript dialogs keep
 * the default handling, and geolocation requests get a confirmation dialog built on the given
 * context.
 */
package com.jaydenxiao.common.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChomeClientView extends WebChromeClient {
    private Context mMontext;
    private WebChomeClientView.OpenFileChooserCallBack mOpenFileChooserCallBack;

    public WebChomeClientView(Context context, WebChomeClientView.OpenFileChooserCallBack openFileChooserCallback) {
        mMontext = context;
        mOpenFileChooserCallBack = openFileChooserCallback;
    }

    //For Android < 3.0
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        // These overloads are not part of the public WebChromeClient API, hence no @Override; an
        // empty accept type is passed so all legacy versions reach the callback in the same shape.
        openFileChooser(valueCallback, "");
    }

    //For 3.0 <=Android < 4.1
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        this.mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, acceptType);
    }

    //For Android >= 4.1 && Android < 5.0
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // The capture argument is dropped; only the value callback and the accept type are
        // forwarded.
        openFileChooser(valueCallback, acceptType);
    }

    //For Android >= 5.0
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // The callback's boolean goes back to WebView unchanged; true tells WebView that the
        // callback has taken over and will answer through valueCallback.
        return mOpenFileChooserCallBack.openFileChooserCallBackAndroid5(webView, valueCallback, fileChooserParams);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Forwards progress as type 4, with the percentage as text and the current page title.
        mOpenFileChooserCallBack.onProgressChanged(4, newProgress + "", view.getTitle());
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Before-unload, confirm and prompt dialogs keep the default WebChromeClient behaviour.
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Cancelling the result and returning true suppresses every alert: no dialog appears and
        // the script goes on as if it had been dismissed.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }


    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The user is asked each time a page requests location; the third invoke argument is
        // false, so the answer is not retained and the next request prompts again.
        new AlertDialog.Builder(mMontext)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Closing the dialog without pressing a button, e.g. with Back, counts as
                        // a refusal.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    //定义一个回调接口
    public interface OpenFileChooserCallBack {
        /**
         * openFileChooserCallBack serves pre-5.0 requests with a single Uri callback;
         * openFileChooserCallBackAndroid5 serves later ones with a Uri array.
         */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

        void onProgressChanged(int type, String newProgress, String title);

    }
}
