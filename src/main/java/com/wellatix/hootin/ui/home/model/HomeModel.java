/*
 * Implements the home Model by turning each request into a service call on Api.getDefault and
 * composing the resulting Observable with RxSchedulers.io_main() before returning it. Most methods
 * serialize their param into a RequestBody through RequestParamsUtil.getBaseParams. Weather sends
 * a hand-built map instead, and screen passes a URL string. The class holds no fields, so its
 * calls share no state here.
 */
package com.wellatix.hootin.ui.home.model;

import com.wellatix.hootin.api.Api;
import com.wellatix.hootin.api.RequestParamsUtil;
import com.wellatix.hootin.reqParams.ReqBurPointParam;
import com.wellatix.hootin.reqParams.ReqIndexParam;
import com.wellatix.hootin.reqParams.ReqNoticesParam;
import com.wellatix.hootin.reqParams.ReqWeatherParam;
import com.wellatix.hootin.ui.home.bean.IndexBean;
import com.wellatix.hootin.ui.home.bean.IndexConfigBean;
import com.wellatix.hootin.ui.home.bean.IndexSingleBean;
import com.wellatix.hootin.ui.home.bean.NoticesBaseBean;
import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.wellatix.hootin.ui.home.bean.WeatherBean;
import com.wellatix.hootin.ui.home.contract.HomeContract;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class HomeModel implements HomeContract.Model {

    @Override
    public Observable<BaseRespose<List<WeatherBean>>> getWeatherInfo(ReqWeatherParam param) {//okhttp+retrofit+rxjava
        // Builds the map by hand instead of using getBaseParams, so only areaId from the param
        // reaches the "weather/list" request.
        HashMap<String,String> requestParamMap = new HashMap<>();
        requestParamMap.put("areaId",param.getAreaId());
        return Api.getDefault(1, 0)
                .getWeather("weather/list",requestParamMap)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<NoticesBaseBean>> getNoticesInfo(ReqNoticesParam param) {//okhttp+retrofit+rxjava
        // getBaseParams turns the param object into the request body; the same pattern repeats in
        // the index, detail, open/close, single, add/delete and bur-point methods.
        RequestBody body = RequestParamsUtil.getBaseParams(param);
        return Api.getDefault(1, 0)
                .getNotices(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<List<IndexBean>>> getIndexInfo(ReqIndexParam param) {//okhttp+retrofit+rxjava
        // Both branches build the body the same way. isFlag only picks the service method,
        // getIndexHome when true and getIndex when false, and both emit the same List<IndexBean>
        // payload type.
        if(param.isFlag()){//首页
            RequestBody body = RequestParamsUtil.getBaseParams(param);
            return Api.getDefault(1, 0)
                    .getIndexHome(body)
                    .compose(RxSchedulers.io_main());
        }else{//主页
            RequestBody body = RequestParamsUtil.getBaseParams(param);
            return Api.getDefault(1, 0)
                    .getIndex(body)
                    .compose(RxSchedulers.io_main());
        }
    }

    @Override
    public Observable<BaseRespose<IndexConfigBean>> getIndexDetailInfo(ReqIndexParam param) {//okhttp+retrofit+rxjava
        RequestBody body = RequestParamsUtil.getBaseParams(param);
        return Api.getDefault(1, 0)
                .getIndexDetail(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<String>> getIndexIndexOpenOrClose(ReqIndexParam param) {//okhttp+retrofit+rxjava
        RequestBody body = RequestParamsUtil.getBaseParams(param);
        return Api.getDefault(1, 0)
                .getIndexOpenOrClose(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<List<IndexSingleBean>>> getIndexSingle(ReqIndexParam param) {//okhttp+retrofit+rxjava
        RequestBody body = RequestParamsUtil.getBaseParams(param);
        return Api.getDefault(1, 0)
                .getIndexSingle(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<String>> getIndexAddOrDel(ReqIndexParam param) {//okhttp+retrofit+rxjava
        RequestBody body = RequestParamsUtil.getBaseParams(param);
        return Api.getDefault(1, 0)
                .getIndexAddOrDel(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<ScreenBaseBean>> getScreenInfo(String screenUrl) {//okhttp+retrofit+rxjava
        // The URL string is passed through unchanged. ScreenModel makes the same getScreen call
        // through ApiTest instead.
        return Api.getDefault(1, 0)
                .getScreen(screenUrl)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<List<String>>> getBurPoint(ReqBurPointParam param) {//okhttp+retrofit+rxjava
        RequestBody body = RequestParamsUtil.getBaseParams(param);
        // Unlike every other method here, this one passes 5 rather than 1 as the first getDefault
        // argument; the second argument stays 0 throughout the class.
        return Api.getDefault(5, 0)
                .getBurPoints(body)
                .compose(RxSchedulers.io_main());
    }
}
