/*
 * Builds the four request streams for the "me" page. Each wraps one API getter and applies
 * RxSchedulers.io_main(). The three info calls go through Api.getDefault(1,0). Logout uses a
 * different client factory.
 */
package com.wellatix.hootin.ui.me.model;

import com.wellatix.hootin.api.Api;
import com.wellatix.hootin.api.ApiTest;
import com.wellatix.hootin.ui.me.bean.PolicyBean;
import com.wellatix.hootin.ui.me.bean.QuotaBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.ui.me.contract.MeContract;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;

public class MeModel implements MeContract.Model {
    @Override
    public Observable<BaseRespose<UserInfoBean>> getMeInfo() {
        return Api.getDefault(1,0)
                .getUserInfo()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<PolicyBean>> getPolicyInfo() {
        return Api.getDefault(1,0)
                .getPolicyInfo()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<QuotaBean>> getQuotaInfo() {
        return Api.getDefault(1,0)
                .getQuotaInfo()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<String>> getLoginOut() {
        // Logout is built from ApiTest.getDefault(2), unlike the three Api.getDefault(1,0) calls
        // above, so changing the info client does not affect it.
        return ApiTest.getDefault(2)
                .getLoginOut()
                .compose(RxSchedulers.io_main());
    }
}
