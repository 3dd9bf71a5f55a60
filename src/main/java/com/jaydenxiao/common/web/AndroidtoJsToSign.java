/*
 * Reports a finished signature: postMessage joins the photo URL and id with "-" and posts the
 * result under WORK_SIGANTURE_PHOTO, e.g. "u.png" and "7" become "u.png-7".
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：H5给PB发消息，签名成功
 */

public class AndroidtoJsToSign {
    private RxManager mRxManager;

    public AndroidtoJsToSign(RxManager mRxManager) {
        this.mRxManager = mRxManager;
    }

    /**
     * 签名返回
     */
    @android.webkit.JavascriptInterface
    public void postMessage( String photoUrl, String photoId) {
        // 两个参数以"-"拼接后发送
        mRxManager.post(AppConstant.WORK_SIGANTURE_PHOTO,photoUrl+"-"+photoId);
    }
}
