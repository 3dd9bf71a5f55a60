/*
 * Builds the token-refresh, version, push-id and work-number request streams. Token refresh uses
 * ApiNew.getDefault(2). The other three use Api.getDefault with differing first arguments. Every
 * stream has RxSchedulers.io_main() applied and stays idle until subscribed.
 */
package com.wellatix.hootin.ui.me.model;

import com.wellatix.hootin.api.Api;
import com.wellatix.hootin.api.ApiNew;
import com.wellatix.hootin.reqParams.ReqRefTokenParam;
import com.wellatix.hootin.reqParams.ReqVersionParam;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.bean.VersionBean;
import com.wellatix.hootin.ui.me.contract.VersionContract;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;

public class VersionModel implements VersionContract.Model {
    @Override
    public Observable<BaseRespose<UserBaseBean>> getRefreshTokenInfo(ReqRefTokenParam data) {
        // The +"" concatenation makes a null refresh token or grant type go out as the string
        // "null".
        return ApiNew.getDefault(2)
                .getRefToken(data.getRefresh_token()+"",data.getGrant_type()+"")
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<VersionBean>> getVersionInfo(ReqVersionParam data) {
        // Unlike the token call, these fields are passed as returned, with no string conversion,
        // so nulls reach getVersion unchanged.
        return Api.getDefault(1,0)
                .getVersion(data.getClientType(),data.getVersionName())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<String>> getJpusIdInfo(String userId, String jpushId) {
        return Api.getDefault(1,0)
                .getJpushId(userId,jpushId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<String>> getWorkNotACInfo(String workNo) {
        // This is the only call here built with Api.getDefault(4,0); the others use first argument
        // 1.
        return Api.getDefault(4,0)
                .getWorkNotAC(workNo)
                .compose(RxSchedulers.io_main());
    }
}
