package com.wellatix.hootin.ui.work.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.wellatix.hootin.reqParams.ReqSigePhotoParam;

import rx.Observable;

/**
 * Uploads that a page asks for (photos, a video, a signed photo); the answer is the address of
 * what was stored, for the page's callback.
 */
public class SigePhotoContract {
    public interface Model extends BaseModel {
        /**
         * Carries every upload kind through one parameter; its type field tells the server which
         * one it is.
         */
        Observable<BaseRespose<String>> modelToSigePhotoData(ReqSigePhotoParam data);
    }

    public interface View extends BaseView {
        void viewToPBPhotoData(BaseRespose<String> data);

        void viewToSigePhotoData(BaseRespose<String> data);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Sends the upload and reports the answer, or an error message, back to the View.
         */
        public abstract void presenterToSigePhotoData(ReqSigePhotoParam data);
    }
}
