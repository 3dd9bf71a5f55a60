/*
 * Drives the "me" page through four independent requests that follow one pattern. Each subscribes
 * to a model stream with RxSubscriber(mContext, true) and adds the subscription to mRxManage. A
 * reply goes to the matching View return method, and a failure message goes to showErrorTip. No
 * results are stored here, so calling a load method twice issues two requests and delivers two
 * callbacks.
 */
package com.wellatix.hootin.ui.me.presenter;

import com.wellatix.hootin.ui.me.bean.PolicyBean;
import com.wellatix.hootin.ui.me.bean.QuotaBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.ui.me.contract.MeContract;
import com.wellatix.hootin.utils.RxUtil.RxSubscriber;
import com.jaydenxiao.common.basebean.BaseRespose;

public class MePresenter extends MeContract.Presenter {
    @Override
    public void loadMeInfoRequest() {
        // Each call subscribes afresh; nothing guards against overlapping requests, so repeated
        // taps each reach returnMeInfo.
        mRxManage.add(
                mModel.getMeInfo().subscribe(new RxSubscriber<BaseRespose<UserInfoBean>>(mContext,true) {
                    @Override
                    protected void _onNext(BaseRespose<UserInfoBean> userInfoBeanBaseRespose) {
                        mView.returnMeInfo(userInfoBeanBaseRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    @Override
    public void loadPolicyInfoRequest() {
        // Same flow as the user-info call, with the reply routed to returnMePolicyInfo.
        mRxManage.add(
                mModel.getPolicyInfo().subscribe(new RxSubscriber<BaseRespose<PolicyBean>>(mContext,true) {
                    @Override
                    protected void _onNext(BaseRespose<PolicyBean> policyBeanBaseRespose) {
                        mView.returnMePolicyInfo(policyBeanBaseRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    @Override
    public void loadQuotaInfoRequest() {
        mRxManage.add(
                mModel.getQuotaInfo().subscribe(new RxSubscriber<BaseRespose<QuotaBean>>(mContext,true) {
                    // The parameter name says policy, but this receives the quota reply and
                    // forwards it to returnMeQuotaInfo.
                    @Override
                    protected void _onNext(BaseRespose<QuotaBean> policyBeanBaseRespose) {
                        mView.returnMeQuotaInfo(policyBeanBaseRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    @Override
    public void loadLoginOutRequest() {
        // Logout failures go to showErrorTip like the others; on success the view receives the
        // String-typed reply through returnLoginOut.
        mRxManage.add(
                mModel.getLoginOut().subscribe(new RxSubscriber<BaseRespose<String>>(mContext,true) {
                    @Override
                    protected void _onNext(BaseRespose<String> policyBeanBaseRespose) {
                        mView.returnLoginOut(policyBeanBaseRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }
}
