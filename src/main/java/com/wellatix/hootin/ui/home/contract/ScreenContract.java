/*
 * Narrow MVP contract for the screen filter alone. The Presenter's loadScreenInfoRequest takes a
 * URL, the Model returns an Observable of BaseRespose<ScreenBaseBean> for it, and the View's
 * returnScreenInfo accepts that same payload type.
 */
package com.wellatix.hootin.ui.home.contract;

import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import rx.Observable;

public class ScreenContract {
    public interface View extends BaseView {
        void returnScreenInfo(BaseRespose<ScreenBaseBean> bean);

    }

    public interface Model extends BaseModel {
        /**
         * 父贴筛选条件信息
         */
        Observable<BaseRespose<ScreenBaseBean>> getScreenInfo(String screenUrl);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadScreenInfoRequest(String screenUrl);
    }

}
