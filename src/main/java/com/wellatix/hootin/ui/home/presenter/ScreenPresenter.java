/*
 * Fetches screen info for one notice id through mModel, keeps the subscription in mRxManage, and
 * passes the response to returnScreenInfo or the error text to showErrorTip, in the same way as
 * HomePresenter's method of the same name.
 */
package com.wellatix.hootin.ui.home.presenter;

import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.wellatix.hootin.ui.home.contract.ScreenContract;
import com.wellatix.hootin.utils.RxUtil.RxSubscriber;
import com.jaydenxiao.common.basebean.BaseRespose;

public class ScreenPresenter extends ScreenContract.Presenter {

    public ScreenPresenter() {
    }

    @Override
    public void loadScreenInfoRequest(String noticeId) {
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
}
