/*
 * Presenter for the home screen, where each public method starts one request through mModel and
 * routes the outcome back to mView. Every method follows the same path: the model returns an
 * observable, the method subscribes to it with an RxSubscriber, and the subscription is added to
 * mRxManage. A success hands the whole BaseRespose, unread, to the matching return callback on the
 * view; a failure hands the error text to showErrorTip. The methods share no state of their own
 * beyond the inherited fields, so they can be called in any order and may run at the same time.
 */
package com.wellatix.hootin.ui.home.presenter;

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
import com.wellatix.hootin.utils.RxUtil.RxSubscriber;
import com.jaydenxiao.common.basebean.BaseRespose;

import java.util.List;

/**
 * mModel, mView, mContext and mRxManage are inherited from HomeContract.Presenter and are used
 * with no null check, so they must be set before any load method is called.
 */
public class HomePresenter extends HomeContract.Presenter {

    public HomePresenter() {
    }

    @Override
    public void loadWeatherInfoRequest(ReqWeatherParam reqWeatherParam) {
        // Adding the subscription to mRxManage, rather than dropping it, keeps a handle on the
        // running request; the same step appears in each method below.
        mRxManage.add(mModel.getWeatherInfo(reqWeatherParam).subscribe(new RxSubscriber<BaseRespose<List<WeatherBean>>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<List<WeatherBean>> weatherBean) {
                // The response is not checked here; status handling is left to the view's
                // callback.
                mView.returnWeatherInfo(weatherBean);
            }

            @Override
            protected void _onError(String message) {
                // Every failure in this presenter ends in showErrorTip, so the view cannot tell
                // which request failed from the message alone.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadNoticesInfoRequest(ReqNoticesParam reqNoticesParam) {
        mRxManage.add(mModel.getNoticesInfo(reqNoticesParam).subscribe(new RxSubscriber<BaseRespose<NoticesBaseBean>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<NoticesBaseBean> weatherBean) {
                mView.returnNoticeInfo(weatherBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadIndexInfoRequest(ReqIndexParam reqIndexParam) {
        mRxManage.add(mModel.getIndexInfo(reqIndexParam).subscribe(new RxSubscriber<BaseRespose<List<IndexBean>>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<List<IndexBean>> weatherBean) {
                mView.returnIndexInfo(weatherBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadIndexInfoDetailRequest(ReqIndexParam reqIndexParam, boolean isShowTips) {
        // The second RxSubscriber argument is the caller's isShowTips instead of the fixed true
        // used by most methods here, so the caller decides that flag for this request.
        mRxManage.add(mModel.getIndexDetailInfo(reqIndexParam).subscribe(new RxSubscriber<BaseRespose<IndexConfigBean>>(mContext, isShowTips) {
            @Override
            protected void _onNext(BaseRespose<IndexConfigBean> weatherBean) {
                mView.returnIndexDetailInfo(weatherBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadIndexInfoOpenOrCloseRequest(ReqIndexParam reqIndexParam) {
        mRxManage.add(mModel.getIndexIndexOpenOrClose(reqIndexParam).subscribe(new RxSubscriber<BaseRespose<String>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<String> weatherBean) {
                mView.returnIndexOpenOrClose(weatherBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadIndexSingleInfoRequest(ReqIndexParam reqIndexParam, boolean isShowTips) {
        // As in loadIndexInfoDetailRequest, the subscriber flag comes from isShowTips.
        mRxManage.add(mModel.getIndexSingle(reqIndexParam).subscribe(new RxSubscriber<BaseRespose<List<IndexSingleBean>>>(mContext, isShowTips) {
            @Override
            protected void _onNext(BaseRespose<List<IndexSingleBean>> weatherBean) {
                mView.returnIndexSingeInfo(weatherBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadIndexAddOrDelInfoRequest(ReqIndexParam reqIndexParam) {
        mRxManage.add(mModel.getIndexAddOrDel(reqIndexParam).subscribe(new RxSubscriber<BaseRespose<String>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<String> weatherBean) {
                mView.returnIndexAddOrDel(weatherBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadScreenInfoRequest(String noticeId) {
        // This request takes the notice id as a bare string rather than a param object, and
        // matches the one in ScreenPresenter.
        mRxManage.add(mModel.getScreenInfo(noticeId).subscribe(new RxSubscriber<BaseRespose<ScreenBaseBean>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<ScreenBaseBean> weatherBean) {
                mView.returnScreenInfo(weatherBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }


    @Override
    public void loadBurPoint(ReqBurPointParam param) {
        // Unlike the other methods, the subscriber flag is fixed to false, but the result still
        // reaches returnBurPoint and errors still reach showErrorTip.
        mRxManage.add(mModel.getBurPoint(param).subscribe(new RxSubscriber<BaseRespose<List<String>>>(mContext, false) {
            @Override
            protected void _onNext(BaseRespose<List<String>> weatherBean) {
                mView.returnBurPoint(weatherBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

}
