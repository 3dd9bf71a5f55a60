/*
 * Supplies screen filter data for ScreenContract by calling getScreen with the caller's URL on
 * ApiTest.getDefault(3) and composing it with RxSchedulers.io_main(). HomeModel.getScreenInfo
 * returns the same payload type through Api.getDefault(1, 0).
 */
package com.wellatix.hootin.ui.home.model;

import com.wellatix.hootin.api.ApiTest;
import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.wellatix.hootin.ui.home.contract.ScreenContract;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;

public class ScreenModel implements ScreenContract.Model {
    @Override
    public Observable<BaseRespose<ScreenBaseBean>> getScreenInfo(String screenUrl) {//okhttp+retrofit+rxjava
        return ApiTest.getDefault(3)
                .getScreen(screenUrl)
                .compose(RxSchedulers.io_main());
    }
}
