/*
 * Declares the model, view and presenter roles for sending feedback. The model turns a
 * ReqFeadBackParam into a stream of BaseRespose<String>, and the presenter subscribes to that
 * stream. The reply is then handed to the view through viewToFeadBackData.
 */
package com.wellatix.hootin.ui.me.contract;

import com.wellatix.hootin.reqParams.ReqFeadBackParam;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import rx.Observable;

public class FeadBackContract {
    public interface Model extends BaseModel {

        Observable<BaseRespose<String>> modelToFeadBackData(ReqFeadBackParam data);
    }
    public interface View extends BaseView {
        void viewToFeadBackData(BaseRespose<String> data);
    }
    public static abstract  class Presenter extends BasePresenter<View,Model> {
        /**
         * Implementations take the parameter object as given and pass it unchanged to
         * Model.modelToFeadBackData.
         */
        public abstract void presenterToFeadBackData(ReqFeadBackParam data);
    }
}
