/*
 * Runs the two login requests. Each subscribes to the model's Observable, registers the
 * subscription with mRxManage and forwards any reply to the view. Secret lookup drops failures,
 * while login reports them through showErrorTip. The two calls are independent and share only the
 * inherited model, view and context.
 */
package com.wellatix.hootin.ui.me.presenter;

import com.wellatix.hootin.reqParams.ReqLoginParam;
import com.wellatix.hootin.ui.me.bean.SecretBean;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.contract.LoginContract;
import com.wellatix.hootin.utils.RxUtil.RxSubscriber;
import com.jaydenxiao.common.basebean.BaseRespose;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void loadSecretInfoRequest(boolean isLoad) {
        // The caller's isLoad is handed to RxSubscriber unchanged, whereas the login call below
        // always passes true.
        mRxManage.add(
                mModel.getSecretInfo().subscribe(new RxSubscriber<BaseRespose<SecretBean>>(mContext,isLoad) {
                    @Override
                    protected void _onNext(BaseRespose<SecretBean> secretBeanBaseRespose) {
                        mView.returnSecretInfo(secretBeanBaseRespose);
                    }

                    // Left empty, so a failed secret lookup triggers no view callback and
                    // returnSecretInfo is simply never called.
                    @Override
                    protected void _onError(String message) {

                    }
                })
        );
    }

    @Override
    public void loadLoginInfoRequest(ReqLoginParam data) {
        mRxManage.add(
                mModel.getLoginInfo(data).subscribe(new RxSubscriber<BaseRespose<UserBaseBean>>(mContext,true) {
                    @Override
                    protected void _onNext(BaseRespose<UserBaseBean> loginBeanBaseRespose) {
                        mView.returnLoginInfo(loginBeanBaseRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only the error message string reaches the view; the underlying throwable
                        // is not passed on.
                        mView.showErrorTip(message);
                    }
                })
        );
    }
}
