/*
 * Exposes a postMessage method to WebView JavaScript that turns each call into an H5_GO_BACK event
 * on the RxManager.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：JavaScript调用android方法
 */

public class AndroidtoJs  {
    private RxManager mRxManager;

    public AndroidtoJs(RxManager mRxManager) {
        this.mRxManager = mRxManager;
    }

    /**
     *  JavaScript调用android的返回事件，给Activity发送Rxjava消息
     */
    @android.webkit.JavascriptInterface
    public void postMessage(String html) {
        // The html argument is ignored, and subscribers always get an empty string.
        mRxManager.post(AppConstant.H5_GO_BACK,"");
    }
}
