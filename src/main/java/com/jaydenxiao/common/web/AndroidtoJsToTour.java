/*
 * Bridge used when a page asks to reply to a comment. Each postMessage call builds a TourBean from
 * its four strings plus the index fixed at construction, then posts it under
 * TOUR_TOBEAR_TYPE_REPLY.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.bean.TourBean;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：h5通知PB界面，TP打开回复的界面，回复评论
 */

public class AndroidtoJsToTour {
    private RxManager mRxManager;
    /**
     * -1 is only the initializer; the constructor always overwrites it with the caller's index.
     */
    private int mIndex = -1;

    public AndroidtoJsToTour(RxManager mRxManager,int index) {
        this.mRxManager = mRxManager;
        this.mIndex = index;
    }
    // 参数 全部是String
    @android.webkit.JavascriptInterface
    public void postMessage(String recordId,String recordStoreId,String storeId,String storeName) {
        TourBean tourReplyBean = new TourBean();
        tourReplyBean.setmIndex(mIndex);
        tourReplyBean.setRecordId(recordId);
        tourReplyBean.setRecordStoreId(recordStoreId);
        tourReplyBean.setStoreId(storeId);
        tourReplyBean.setStoreName(storeName);
        mRxManager.post(AppConstant.TOUR_TOBEAR_TYPE_REPLY, tourReplyBean);
    }
}
