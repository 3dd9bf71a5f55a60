/*
 * Puts every file path of an upload into one list and sends it as a multipart form with the
 * upload's type: the pictures first, then, for a video, the video file and its cover.
 */
package com.wellatix.hootin.ui.work.model;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.wellatix.hootin.api.Api;
import com.wellatix.hootin.api.RequestParamsUtil;
import com.wellatix.hootin.reqParams.ReqSigePhotoParam;
import com.wellatix.hootin.ui.work.contract.SigePhotoContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Sends the photos, or the video with its cover picture, as one form with the upload's type.
 */
public class SigePhotoModel implements SigePhotoContract.Model {
    @Override
    public Observable<BaseRespose<String>> modelToSigePhotoData(ReqSigePhotoParam data) {
        // Copied into a new list, so adding the video paths leaves the request's own picture list
        // unchanged.
        List<String> paths = new ArrayList<>(data.getPictures());
        if (data.getVideoBean() != null) {
            // The video goes before its cover and after the pictures; for example, two photos and
            // a video give four paths.
            paths.add(data.getVideoBean().getVideoPath());
            paths.add(data.getVideoBean().getBitmapPath());
        }
        return Api.getDefault(1, 0)
                .getSigePhoto(RequestParamsUtil.getFileParams(paths).addFormDataPart("type", data.getType() + "").build())
                .compose(RxSchedulers.<BaseRespose<String>>io_main());
    }
}
