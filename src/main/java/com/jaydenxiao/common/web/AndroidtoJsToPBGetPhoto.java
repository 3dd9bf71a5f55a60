/*
 * Photo-request bridge for the page: both postMessage overloads post under PB_TOBEAR_GET_PHOTO. A
 * subscriber to that key must therefore handle either an empty string or a PICLengthBean payload.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.bean.PICLengthBean;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：PB使用JavaScript 打开照相机
 */

public class AndroidtoJsToPBGetPhoto {
    private RxManager mRxManager;

    public AndroidtoJsToPBGetPhoto(RxManager mRxManager) {
        this.mRxManager = mRxManager;
    }

    @android.webkit.JavascriptInterface
    public void postMessage(String html) {
        // H5请求获取图片
        mRxManager.post(AppConstant.PB_TOBEAR_GET_PHOTO, "");
    }

    /**
     * Packs the two counts into a PICLengthBean, e.g. (2, 9) gives picLength 2 and maxPicLength 9.
     */
    @android.webkit.JavascriptInterface
    public void postMessage(int picLength,int maxPicLength) {
        PICLengthBean picLengthBean = new PICLengthBean();
        picLengthBean.setPicLength(picLength);
        picLengthBean.setMaxPicLength(maxPicLength);
        // H5请求获取图片，附带图片数量信息
        mRxManager.post(AppConstant.PB_TOBEAR_GET_PHOTO, picLengthBean);
    }
}
