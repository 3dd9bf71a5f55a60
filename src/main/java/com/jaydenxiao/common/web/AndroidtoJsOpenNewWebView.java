/*
 * Lets WebView JavaScript ask the app to open another H5 page by posting the page's argument under
 * H5_GO_OPEN_NEW_WEBVIEW on the RxManager.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：JavaScript调用android打开新的H5界面
 */

public class AndroidtoJsOpenNewWebView {
    private RxManager mRxManager;

    public AndroidtoJsOpenNewWebView(RxManager mRxManager) {
        this.mRxManager = mRxManager;
    }



    /**
     * JavaScript调用android的方法,给Activity发送Rxjava消息，打开新的H5界面
     */
    @android.webkit.JavascriptInterface
    public void postMessage(String html) {
        // Concatenating with "" turns a null argument into the text "null" rather than posting
        // null.
        mRxManager.post(AppConstant.H5_GO_OPEN_NEW_WEBVIEW,""+html);
    }
}
