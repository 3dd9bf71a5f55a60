/*
 * Runs the five CCTV queries for the view. Each load method gets an Observable from mModel,
 * subscribes with an RxSubscriber built on mContext, and adds the subscription to mRxManage. A
 * successful reply is handed on unchanged to the matching View callback, and a failure's message
 * goes to showErrorTip. The presenter keeps no state of its own, so each call starts its own
 * request and its reply is delivered on its own.
 */
package com.wellatix.hootin.ui.program.presenter;

import com.wellatix.hootin.reqParams.ReqCCTVParam;
import com.wellatix.hootin.reqParams.ReqScreenParam;
import com.wellatix.hootin.ui.program.bean.CctvBean;
import com.wellatix.hootin.ui.program.bean.CfactoryBean;
import com.wellatix.hootin.ui.program.bean.CfactorySubBean;
import com.wellatix.hootin.ui.program.bean.OrganizationBean;
import com.wellatix.hootin.ui.program.contract.CctvContract;
import com.wellatix.hootin.utils.RxUtil.RxSubscriber;
import com.jaydenxiao.common.basebean.BaseRespose;

import java.util.List;

/**
 * Describe: CCtv界面的Present
 */
public class CctvPresenter extends CctvContract.Presenter {

    @Override
    public void loadProgramInfoRequest(ReqCCTVParam param) {
        // Fetches full CCTV info through getCctvInfo and reports it with returnCctvInfo. mModel,
        // mView and mContext are used without null checks, so they must be set before this runs.
        mRxManage.add(mModel.getCctvInfo(param).subscribe(new RxSubscriber<BaseRespose<CctvBean>>(mContext,true) {
            @Override
            protected void _onNext(BaseRespose<CctvBean> cctvBeanBaseRespose) {
                // The wrapper is passed as is, so the view must check the reply's status and data
                // itself.
                mView.returnCctvInfo(cctvBeanBaseRespose);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadScreenInfoRequest(ReqScreenParam param) {
        // Fetches the organization groups for a screen filter, and the model uses only the groupId
        // of param.
        mRxManage.add(mModel.getScreenInfo(param).subscribe(new RxSubscriber<BaseRespose<List<OrganizationBean>>>(mContext,true) {
            @Override
            protected void _onNext(BaseRespose<List<OrganizationBean>> organizationBeans) {
                mView.returnScreenInfo(organizationBeans);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadByIdStoreIdRequest(ReqCCTVParam param) {
        // Looks up CCTV info by store number and reports it with returnCctvByIdStoreId.
        mRxManage.add(mModel.getCctvByIdStoreId(param).subscribe(new RxSubscriber<BaseRespose<CctvBean>>(mContext,true) {
            @Override
            protected void _onNext(BaseRespose<CctvBean> cctvBeanBaseRespose) {
                mView.returnCctvByIdStoreId(cctvBeanBaseRespose);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadCctvCctvOfFactoryRequest(ReqCCTVParam param) {
        // Fetches the organization list by group name, while the by-id variant below uses the
        // group id instead.
        mRxManage.add(mModel.getCctvCctvOfFactory(param).subscribe(new RxSubscriber<BaseRespose<List<CfactoryBean>>>(mContext,true) {
            @Override
            protected void _onNext(BaseRespose<List<CfactoryBean>> cctvBeanBaseRespose) {
                mView.returnCctvOfFactory(cctvBeanBaseRespose);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadCctvCctvOfFactoryBeanRequest(ReqCCTVParam param) {
        mRxManage.add(mModel.getCctvCctvOfFactoryBean(param).subscribe(new RxSubscriber<BaseRespose<CfactorySubBean>>(mContext,true) {
            @Override
            protected void _onNext(BaseRespose<CfactorySubBean> cctvBeanBaseRespose) {
                mView.returnCctvOfFactoryBean(cctvBeanBaseRespose);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
