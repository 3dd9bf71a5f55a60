/*
 * Sends feedback by subscribing to the model's stream and routing the outcome to the view. A reply
 * goes to viewToFeadBackData, and a failure message goes to showErrorTip.
 */
package com.wellatix.hootin.ui.me.presenter;

import com.wellatix.hootin.reqParams.ReqFeadBackParam;
import com.wellatix.hootin.ui.me.contract.FeadBackContract;
import com.wellatix.hootin.utils.RxUtil.RxSubscriber;
import com.jaydenxiao.common.basebean.BaseRespose;

public class FeadBackPresenter extends FeadBackContract.Presenter {
    @Override
    public void presenterToFeadBackData(ReqFeadBackParam data) {
        // The subscription is registered with mRxManage; mModel, mView and mContext must already
        // be set, since each is dereferenced here.
        mRxManage.add(
                mModel.modelToFeadBackData(data).subscribe(new RxSubscriber<BaseRespose<String>>(mContext,true) {
                    @Override
                    protected void _onNext(BaseRespose<String> stringBaseRespose) {
                        mView.viewToFeadBackData(stringBaseRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }
}
