/*
 * Declares the program list's model, view and presenter roles: one plain fetch of the full list
 * and one keyword search, each passing a BaseRespose from Model to Presenter to View.
 */
package com.wellatix.hootin.ui.program.contract;

import com.wellatix.hootin.ui.program.bean.ProgramBaseBean;
import com.wellatix.hootin.ui.program.bean.ProgramBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import java.util.List;

import rx.Observable;

/**
 * Describe:节目单的合同类
 */
public class ProgramContract {
    public interface Model extends BaseModel {
        Observable<BaseRespose<List<ProgramBaseBean>>> getProgramInfo();
        /**
         * The search takes the raw query text, and building the request from it is left to the
         * model.
         */
        Observable<BaseRespose<List<ProgramBean>>> getProgramSearchInfo(String str);
    }

    public interface View extends BaseView {
        void returnProgramInfo(BaseRespose<List<ProgramBaseBean>> listBaseRespose);
        void returnProgramSearchInfo(BaseRespose<List<ProgramBean>> listBaseRespose);
    }

    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void loadProgramInfoRequest();
        public abstract void loadProgramSearchInfoRequest(String str);
    }

}
