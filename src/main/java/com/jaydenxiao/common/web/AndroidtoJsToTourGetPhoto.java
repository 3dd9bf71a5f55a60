/*
 * Photo-request bridge for tour pages: the string overload posts an empty string and the two-int
 * overload posts a PICLengthBean. Both use TOUR_TOBEAR_GET_PHOTO, so subscribers must check the
 * payload type.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.bean.PICLengthBean;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：TP使用JavaScript 打开照相机
 */

public class AndroidtoJsToTourGetPhoto {
    private RxManager mRxManager;

    public AndroidtoJsToTourGetPhoto(RxManager mRxManager) {
        this.mRxManager = mRxManager;
    }

    @android.webkit.JavascriptInterface
    public void postMessage(String html) {
        // H5请求获取图片
        mRxManager.post(AppConstant.TOUR_TOBEAR_GET_PHOTO, "");
    }

    /**
     * For (0, 9) the bean carries picLength 0 and maxPicLength 9.
     */
    @android.webkit.JavascriptInterface
    public void postMessage(int picLength,int maxPicLength) {
        PICLengthBean picLengthBean = new PICLengthBean();
        picLengthBean.setPicLength(picLength);
        picLengthBean.setMaxPicLength(maxPicLength);
        // H5请求获取图片，附带图片数量信息
        mRxManager.post(AppConstant.TOUR_TOBEAR_GET_PHOTO, picLengthBean);
    }
}
