/*
 * Bridge whose postMessage posts H5_GO_FINISH with an empty payload, letting a page ask the
 * hosting screen to close.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：JavaScript调用android方法
 */

public class AndroidtoJsToFinish {
    private RxManager mRxManager;

    public AndroidtoJsToFinish(RxManager mRxManager) {
        this.mRxManager = mRxManager;
    }

    /**
     *  JavaScript调用android的关闭事件，给Activity发送Rxjava消息
     */
    @android.webkit.JavascriptInterface
    public void postMessage(String html) {
        // The argument is unused, so only the key matters to subscribers.
        mRxManager.post(AppConstant.H5_GO_FINISH,"");
    }
}
