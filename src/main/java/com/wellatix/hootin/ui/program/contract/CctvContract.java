/*
 * Defines the CCTV screen's model, view and presenter roles as nested types that the model,
 * presenter and view classes implement. A presenter calls a Model method to get an Observable of a
 * BaseRespose, subscribes to it, and hands each result to the matching View return method. Each of
 * the five queries has one method in each of the three roles. Four queries take a ReqCCTVParam and
 * the screen query takes a ReqScreenParam.
 */
package com.wellatix.hootin.ui.program.contract;

import com.wellatix.hootin.reqParams.ReqCCTVParam;
import com.wellatix.hootin.reqParams.ReqScreenParam;
import com.wellatix.hootin.ui.program.bean.CctvBean;
import com.wellatix.hootin.ui.program.bean.CfactoryBean;
import com.wellatix.hootin.ui.program.bean.CfactorySubBean;
import com.wellatix.hootin.ui.program.bean.OrganizationBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import java.util.List;

import rx.Observable;

public class CctvContract {
    /**
     * Each method returns an Observable that yields the server's reply still wrapped in
     * BaseRespose.
     */
    public interface Model extends BaseModel {

        ///获取商户CCTV的详细信息
        Observable<BaseRespose<CctvBean>> getCctvInfo(ReqCCTVParam param);
        //cctv的筛选分组详情--返回的是归属组织的集合
        Observable<BaseRespose<List<OrganizationBean>>> getScreenInfo(ReqScreenParam param);
        //根据storeid查找.
        Observable<BaseRespose<CctvBean>> getCctvByIdStoreId(ReqCCTVParam param);
        //查找组织列表详情
        Observable<BaseRespose<List<CfactoryBean>>> getCctvCctvOfFactory(ReqCCTVParam param);
        //查找组织详情.
        Observable<BaseRespose<CfactorySubBean>> getCctvCctvOfFactoryBean(ReqCCTVParam param);
    }

    /**
     * Each callback gets the BaseRespose wrapper as delivered, not just its data.
     */
    public interface View extends BaseView {
        ////获取商户CCTV的详细信息
        void returnCctvInfo(BaseRespose<CctvBean> cctvBeanBaseRespose);
        //cctv的筛选分组详情.--返回的是归属组织的集合
        void returnScreenInfo(BaseRespose<List<OrganizationBean>> organizationBeans);
        //数据根据id查找cctv
        void returnCctvByIdStoreId(BaseRespose<CctvBean> cctvBean);

        //组织
        void returnCctvOfFactory(BaseRespose<List<CfactoryBean>>  cctvBean);
        //组织根据id
        void returnCctvOfFactoryBean(BaseRespose<CfactorySubBean>  cctvBean);

    }

    /**
     * Load methods return nothing, and their results arrive later through the View callbacks.
     */
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void loadProgramInfoRequest(ReqCCTVParam param);
        public abstract void loadScreenInfoRequest(ReqScreenParam param);
        public abstract void loadByIdStoreIdRequest(ReqCCTVParam param);
        public abstract void loadCctvCctvOfFactoryRequest(ReqCCTVParam param);
        public abstract void loadCctvCctvOfFactoryBeanRequest(ReqCCTVParam param);

    }

}
