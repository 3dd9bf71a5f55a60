/*
 * Declares the roles for the "me" page. It has four calls that take no arguments: user info,
 * policy info, quota info and logout. Each Presenter load method pairs with one Model method that
 * yields an Observable and one View return callback that receives its BaseRespose. Results reach
 * the caller only through those callbacks, never as a return value.
 */
package com.wellatix.hootin.ui.me.contract;

import com.wellatix.hootin.ui.me.bean.PolicyBean;
import com.wellatix.hootin.ui.me.bean.QuotaBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import rx.Observable;

/**
 * 我的
 */

public class MeContract {
    public interface Model extends BaseModel {

        Observable<BaseRespose<UserInfoBean>> getMeInfo();

        Observable<BaseRespose<PolicyBean>> getPolicyInfo();

        Observable<BaseRespose<QuotaBean>> getQuotaInfo();

        /**
         * Logout yields a plain String payload, unlike the three info calls, which carry typed
         * beans.
         */
        Observable<BaseRespose<String>> getLoginOut();

    }
    public interface View extends BaseView {
        void returnMeInfo(BaseRespose<UserInfoBean> data);
        void returnMePolicyInfo(BaseRespose<PolicyBean> data);
        void returnMeQuotaInfo(BaseRespose<QuotaBean> data);
        void returnLoginOut(BaseRespose<String> data);
    }
    public static abstract  class Presenter extends BasePresenter<View,Model> {
        public abstract void loadMeInfoRequest();

        public abstract void loadPolicyInfoRequest();

        public abstract void loadQuotaInfoRequest();

        public abstract void loadLoginOutRequest();

    }
}
