/*
 * Builds one multipart form from the feedback's pictures, its type and its description, and
 * returns the feedback call composed with io_main scheduling.
 */
package com.wellatix.hootin.ui.me.model;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.wellatix.hootin.api.Api;
import com.wellatix.hootin.api.RequestParamsUtil;
import com.wellatix.hootin.reqParams.ReqFeadBackParam;
import com.wellatix.hootin.ui.me.contract.FeadBackContract;

import okhttp3.MultipartBody;
import rx.Observable;

/**
 * Sends the feedback with its photos in one form.
 */
public class FeadBackModel implements FeadBackContract.Model {
    @Override
    public Observable<BaseRespose<String>> modelToFeadBackData(ReqFeadBackParam data) {
        // getFileParams returns a builder, so the text parts are added after the file parts and
        // build runs last. Appending "" turns each value into text, so a null value is sent as
        // "null".
        MultipartBody body = RequestParamsUtil.getFileParams(data.getPictures())
                .addFormDataPart("suggestionType", data.getSuggestionType() + "")
                .addFormDataPart("description", data.getDescription() + "")
                .build();
        return Api.getDefault(1, 0)
                .getFeadBack(body)
                .compose(RxSchedulers.<BaseRespose<String>>io_main());
    }
}
