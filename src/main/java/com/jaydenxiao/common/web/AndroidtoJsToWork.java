/*
 * Bridge whose postMessage posts TOUR_TOBEAR_WORK_FROM_H5 with an empty payload to RxManager
 * subscribers, discarding the string the page passes.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：H5调取PB的方法
 */

public class AndroidtoJsToWork {
    private RxManager mRxManager;

    public AndroidtoJsToWork(RxManager mRxManager) {
        this.mRxManager = mRxManager;
    }

    @android.webkit.JavascriptInterface
    public void postMessage(String html) {
        // H5，给Activity发送消息
        mRxManager.post(AppConstant.TOUR_TOBEAR_WORK_FROM_H5,"");
    }
}
