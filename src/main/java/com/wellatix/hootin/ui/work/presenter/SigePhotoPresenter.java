/*
 * Runs the upload through the model with a loading dialog and hands a reply to
 * viewToSigePhotoData. A failure is shown as an error tip, and the subscription is kept in
 * mRxManage.
 */
package com.wellatix.hootin.ui.work.presenter;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.wellatix.hootin.reqParams.ReqSigePhotoParam;
import com.wellatix.hootin.ui.work.contract.SigePhotoContract;
import com.wellatix.hootin.utils.RxUtil.RxSubscriber;

public class SigePhotoPresenter extends SigePhotoContract.Presenter {
    @Override
    public void presenterToSigePhotoData(ReqSigePhotoParam data) {
        mRxManage.add(
                mModel.modelToSigePhotoData(data).subscribe(new RxSubscriber<BaseRespose<String>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<String> stringBaseRespose) {
                        mView.viewToSigePhotoData(stringBaseRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }
}
