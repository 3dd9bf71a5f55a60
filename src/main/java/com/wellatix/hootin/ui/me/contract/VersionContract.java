/*
 * Declares the roles for four calls: token refresh, version lookup, registration of a push id
 * against a user id, and a check on a work number. Each Presenter load method forwards its
 * arguments to one Model method returning an Observable. The matching View return callback then
 * gets the BaseRespose. The four calls share no state and may be issued in any order.
 */
package com.wellatix.hootin.ui.me.contract;

import com.wellatix.hootin.reqParams.ReqRefTokenParam;
import com.wellatix.hootin.reqParams.ReqVersionParam;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.bean.VersionBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import rx.Observable;

/**
 * 版本
 */

public class VersionContract {
    public interface Model extends BaseModel {

        Observable<BaseRespose<UserBaseBean>> getRefreshTokenInfo(ReqRefTokenParam data);

        Observable<BaseRespose<VersionBean>> getVersionInfo(ReqVersionParam data);

        /**
         * Both ids are passed as separate strings; the contract does not check either for null or
         * empty.
         */
        Observable<BaseRespose<String>> getJpusIdInfo(String userId, String jpushId);

        Observable<BaseRespose<String>> getWorkNotACInfo(String workNo);
    }
    public interface View extends BaseView {
        void returnRefreshTokenInfo(BaseRespose<UserBaseBean> data);
        void returnVersionInfo(BaseRespose<VersionBean> data);
        void returnJpusIdInfo(BaseRespose<String> data);
        void returnWorkNotACInfo(BaseRespose<String> data);
    }
    public static abstract  class Presenter extends BasePresenter<View,Model> {
        public abstract void loadRefreshTokenRequest(ReqRefTokenParam data);

        /**
         * isLoad reaches only the subscriber in VersionPresenter; the ReqVersionParam alone
         * decides what the request carries.
         */
        public abstract void loadVersionInfoRequest(ReqVersionParam data, boolean isLoad);

        public abstract void loadJpusIdInfoRequest(String userId, String jpushId);

        public abstract void loadtWorkNotACRequest(String workNo);
    }
}
