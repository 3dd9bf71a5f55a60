/*
 * Phone-call bridge for WebView JavaScript: postMessage forwards its string argument to RxManager
 * subscribers under CALL_PHONE_H5.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：JavaScript打电话
 */

public class AndroidtoJsToCall {
    private RxManager mRxManager;

    public AndroidtoJsToCall(RxManager mRxManager) {
        this.mRxManager = mRxManager;
    }

    /**
     * H5向PB发送打电话请求
     */
    @android.webkit.JavascriptInterface
    public void postMessage(String html) {
        // A null argument arrives as the string "null".
        mRxManager.post(AppConstant.CALL_PHONE_H5,""+html);
    }
}
