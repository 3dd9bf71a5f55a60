/*
 * Wraps one file name in a single-element list for the shared file-form builder, posts the form to
 * the avatar upload, and composes the call with io_main scheduling.
 */
package com.wellatix.hootin.ui.me.model;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.wellatix.hootin.api.Api;
import com.wellatix.hootin.api.RequestParamsUtil;
import com.wellatix.hootin.ui.me.contract.PicUploadContract;

import java.util.Collections;

import rx.Observable;

/**
 * Uploads the picture at fileName as the user's avatar; the answer is its address.
 */
public class PicUploadModel implements PicUploadContract.Model {
    @Override
    public Observable<BaseRespose<String>> modelToFileAppendUploadData(String fileName) {
        // The list holds only this path, and the form is fully built before the call is made.
        return Api.getDefault(1, 0)
                .getHeadUpload(RequestParamsUtil.getFileParams(Collections.singletonList(fileName)).build())
                .compose(RxSchedulers.<BaseRespose<String>>io_main());
    }
}
