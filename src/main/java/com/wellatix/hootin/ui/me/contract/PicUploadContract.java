/*
 * Declares the roles for a file upload keyed by a file name. The presenter passes the name to the
 * model's Observable, and the view's viewToFileAppendUploadData receives the BaseRespose<String>
 * reply.
 */
package com.wellatix.hootin.ui.me.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import rx.Observable;

public class PicUploadContract {
    public interface Model extends BaseModel {

        Observable<BaseRespose<String>> modelToFileAppendUploadData(String fileName);
    }
    public interface View extends BaseView {
        void viewToFileAppendUploadData(BaseRespose<String> data);
    }
    public static abstract  class Presenter extends BasePresenter<View,Model> {
        public abstract void presenterToFileAppendUploadData(String fileName);
    }
}
