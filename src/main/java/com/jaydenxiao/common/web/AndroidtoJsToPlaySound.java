/*
 * Bridge whose postMessage posts PLAY_SOUND_H5 with an empty payload, asking a subscriber to play
 * a sound.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：H5给PB发消息，处理播放声音的事件
 */

public class AndroidtoJsToPlaySound {
    private RxManager mRxManager;

    public AndroidtoJsToPlaySound(RxManager mRxManager) {
        this.mRxManager = mRxManager;
    }

    @android.webkit.JavascriptInterface
    public void postMessage(String html) {
       // The argument is ignored.
       mRxManager.post(AppConstant.PLAY_SOUND_H5, "");
    }
}
