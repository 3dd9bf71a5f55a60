/*
 * Builds the two login-screen request streams. One is a parameterless secret lookup through
 * Api.getDefault(1,0), and the other is a login through ApiNew.getDefault(2). Each applies the
 * RxSchedulers.io_main() transformer before returning. Nothing runs until a presenter subscribes.
 */
package com.wellatix.hootin.ui.me.model;

import com.wellatix.hootin.api.Api;
import com.wellatix.hootin.api.ApiNew;
import com.wellatix.hootin.reqParams.ReqLoginParam;
import com.wellatix.hootin.ui.me.bean.SecretBean;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.contract.LoginContract;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<BaseRespose<SecretBean>> getSecretInfo() {
        return Api.getDefault(1,0)
                .getSecret()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<UserBaseBean>> getLoginInfo(ReqLoginParam data) {
        // Appending "" turns each field into a String; a null field is sent as the literal text
        // "null", not omitted, so a missing password becomes "null".
        return ApiNew.getDefault(2)
                .getLogin(data.getUsername()+"",data.getPassword()+"",data.getGrant_type()+"")
                .compose(RxSchedulers.io_main());
    }
}
