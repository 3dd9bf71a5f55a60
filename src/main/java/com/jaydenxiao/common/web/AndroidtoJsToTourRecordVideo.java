/*
 * Video bridge: one postMessage overload asks for recording under TOUR_TOBEAR_RECORD_VIDEO with an
 * empty payload. The other posts a TourBean holding the video and thumbnail paths under
 * TOUR_TOBEAR_PLAY_VIDEO.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.bean.TourBean;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：录制视频，播放视频
 */

public class AndroidtoJsToTourRecordVideo {
    private RxManager mRxManager;

    public AndroidtoJsToTourRecordVideo(RxManager mRxManager) {
        this.mRxManager = mRxManager;
    }

    /**
     * 拍摄录像
     */
    @android.webkit.JavascriptInterface
    public void postMessage(String html) {
        // H5请求录制视频
        mRxManager.post(AppConstant.TOUR_TOBEAR_RECORD_VIDEO, "");
    }

    /**
     * Prefixing "" turns a null path into the text "null" in the bean instead of null.
     */
    @android.webkit.JavascriptInterface
    public void postMessage(String videoPath,String bitmapFilePath) {
        TourBean tourBean = new TourBean();
        tourBean.setVideoPath(""+videoPath);
        tourBean.setBitmapFilePath(""+bitmapFilePath);

        // H5请求播放视频
        mRxManager.post(AppConstant.TOUR_TOBEAR_PLAY_VIDEO, tourBean);
    }
}
