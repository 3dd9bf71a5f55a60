/*
 * Defines the home screen's MVP contract. Model methods return Observables of BaseRespose
 * payloads, Presenter methods start the loads, and View callbacks accept those same payload types.
 * Each Model method has a View callback taking its payload type; for example, getIndexInfo emits
 * exactly what returnIndexInfo accepts. The Presenter is bound to one View type and one Model type
 * through BasePresenter's generics.
 */
package com.wellatix.hootin.ui.home.contract;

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
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import java.util.List;

import rx.Observable;

public class HomeContract {
    public interface View extends BaseView {
        void returnNoticeInfo(BaseRespose<NoticesBaseBean> bean);

        void returnScreenInfo(BaseRespose<ScreenBaseBean> bean);

        void returnIndexInfo(BaseRespose<List<IndexBean>> bean);

        void returnIndexDetailInfo(BaseRespose<IndexConfigBean> bean);

        /**
         * This callback and returnIndexAddOrDel both take BaseRespose<String>, so the type alone
         * does not tell the two results apart; which callback is invoked is what keeps them
         * separate.
         */
        void returnIndexOpenOrClose(BaseRespose<String> bean);

        void returnIndexAddOrDel(BaseRespose<String> bean);

        void returnIndexSingeInfo(BaseRespose<List<IndexSingleBean>> bean);

        void returnWeatherInfo(BaseRespose<List<WeatherBean>> bean);

        void returnBurPoint(BaseRespose<List<String>> bean);
    }

    /**
     * Each method returns an Observable instead of a finished result, so callers receive the data
     * through subscription.
     */
    public interface Model extends BaseModel {
        /**
         * 父贴公告信息
         */
        Observable<BaseRespose<NoticesBaseBean>> getNoticesInfo(ReqNoticesParam param);

        /**
         * 父贴筛选条件信息
         */
        Observable<BaseRespose<ScreenBaseBean>> getScreenInfo(String screenUrl);

        /**
         * 首页指标信息
         */
        Observable<BaseRespose<List<IndexBean>>> getIndexInfo(ReqIndexParam param);

        /**
         * 首页指标详情信息
         */
        Observable<BaseRespose<IndexConfigBean>> getIndexDetailInfo(ReqIndexParam param);

        /**
         * 首页模块指标打开关闭
         */
        Observable<BaseRespose<String>> getIndexIndexOpenOrClose(ReqIndexParam param);

        /**
         * 获取单个指标
         */
        Observable<BaseRespose<List<IndexSingleBean>>> getIndexSingle(ReqIndexParam param);

        /**
         * 首页模块指标添加删除 指标
         */
        Observable<BaseRespose<String>> getIndexAddOrDel(ReqIndexParam param);

        /**
         * 获取天气信息
         */
        Observable<BaseRespose<List<WeatherBean>>> getWeatherInfo(ReqWeatherParam param);

        /**
         * 获取埋点信息
         */
        Observable<BaseRespose<List<String>>> getBurPoint(ReqBurPointParam targetName);
    }

    /**
     * Two loaders take flags that no Model method has: isRefresh on loadIndexInfoDetailRequest and
     * isIndex on loadIndexSingleInfoRequest. Those choices therefore live in the presenter
     * implementation, not in the request sent.
     */
    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadNoticesInfoRequest(ReqNoticesParam param);

        /**
         * Takes a raw URL string rather than a request object, matching Model.getScreenInfo, so
         * the caller supplies the full address.
         */
        public abstract void loadScreenInfoRequest(String screenUrl);

        public abstract void loadIndexInfoRequest(ReqIndexParam param);

        public abstract void loadIndexInfoDetailRequest(ReqIndexParam param, boolean isRefresh);

        public abstract void loadIndexInfoOpenOrCloseRequest(ReqIndexParam param);

        public abstract void loadIndexAddOrDelInfoRequest(ReqIndexParam param);

        public abstract void loadIndexSingleInfoRequest(ReqIndexParam param, boolean isIndex);

        public abstract void loadWeatherInfoRequest(ReqWeatherParam param);

        public abstract void loadBurPoint(ReqBurPointParam param);
    }

}
