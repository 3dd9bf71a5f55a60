/*
 * Declares the roles for the login screen, which makes two independent calls. The presenter's
 * loadSecretInfoRequest feeds the view's returnSecretInfo, and loadLoginInfoRequest with a
 * ReqLoginParam feeds returnLoginInfo. Both pass through the matching Model method, which returns
 * an Observable rather than a result.
 */
package com.wellatix.hootin.ui.me.contract;

import com.wellatix.hootin.reqParams.ReqLoginParam;
import com.wellatix.hootin.ui.me.bean.SecretBean;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import rx.Observable;

/**
 * 我的
 */

public class LoginContract {
    public interface Model extends BaseModel {

        Observable<BaseRespose<SecretBean>> getSecretInfo();

        Observable<BaseRespose<UserBaseBean>> getLoginInfo(ReqLoginParam data);
    }
    public interface View extends BaseView {
        void returnSecretInfo(BaseRespose<SecretBean> data);
        void returnLoginInfo(BaseRespose<UserBaseBean> data);
    }
    public static abstract  class Presenter extends BasePresenter<View,Model> {
        /**
         * isLoad carries no meaning in the contract itself; LoginPresenter passes it straight on
         * as its subscriber's second argument.
         */
        public abstract void loadSecretInfoRequest(boolean isLoad);

        public abstract void loadLoginInfoRequest(ReqLoginParam data);
    }
}
