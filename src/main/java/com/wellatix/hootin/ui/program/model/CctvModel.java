/*
 * Builds the Observables for the five CCTV queries, each by one call on ApiTest.getDefault(3) with
 * the RxSchedulers.io_main() transformer applied. Only the CCTV info query packs its whole
 * parameter object into a request body. The other four each pass one field of their parameter. The
 * presenter subscribes to what these methods return.
 */
package com.wellatix.hootin.ui.program.model;

import com.wellatix.hootin.api.ApiTest;
import com.wellatix.hootin.api.RequestParamsUtil;
import com.wellatix.hootin.reqParams.ReqCCTVParam;
import com.wellatix.hootin.reqParams.ReqScreenParam;
import com.wellatix.hootin.ui.program.bean.CctvBean;
import com.wellatix.hootin.ui.program.bean.CfactoryBean;
import com.wellatix.hootin.ui.program.bean.CfactorySubBean;
import com.wellatix.hootin.ui.program.bean.OrganizationBean;
import com.wellatix.hootin.ui.program.contract.CctvContract;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class CctvModel  implements CctvContract.Model {


    @Override
    public Observable<BaseRespose<CctvBean>> getCctvInfo(ReqCCTVParam param) {
        // The whole ReqCCTVParam goes to getBaseParams, unlike the other queries, which read a
        // single field.
        RequestBody encryptBody= RequestParamsUtil.getBaseParams(param);
        return ApiTest.getDefault(3).getCCTVInfo(encryptBody)
                .compose(RxSchedulers.<BaseRespose<CctvBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<List<OrganizationBean>>> getScreenInfo(ReqScreenParam param) {
        return ApiTest.getDefault(3).getScreenOrganization(param.getGroupId())
                .compose(RxSchedulers.<BaseRespose<List<OrganizationBean>>>io_main());
    }

    @Override
    public Observable<BaseRespose<CctvBean>> getCctvByIdStoreId(ReqCCTVParam param) {
        // Appending an empty string turns storeNo into its string form before it is passed.
        return ApiTest.getDefault(3).getByIdStoreId(param.getStoreNo()+"")
                .compose(RxSchedulers.<BaseRespose<CctvBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<List<CfactoryBean>>> getCctvCctvOfFactory(ReqCCTVParam param) {
        // Only groupName is read from the shared ReqCCTVParam here, and only groupId in the by-id
        // query below.
        return ApiTest.getDefault(3).getCctvFactoryInfo(param.getGroupName())
                .compose(RxSchedulers.<BaseRespose<List<CfactoryBean>>>io_main());
    }

    @Override
    public Observable<BaseRespose<CfactorySubBean>> getCctvCctvOfFactoryBean(ReqCCTVParam param) {
        return ApiTest.getDefault(3).getCctvFactoryByIdInfo(param.getGroupId())
                .compose(RxSchedulers.<BaseRespose<CfactorySubBean>>io_main());
    }
}
