/*
 * Starts an upload for a file name by subscribing to the model's stream and registering the
 * subscription with mRxManage. The reply goes to viewToFileAppendUploadData. A failure message
 * goes to showErrorTip.
 */
package com.wellatix.hootin.ui.me.presenter;

import com.wellatix.hootin.ui.me.contract.PicUploadContract;
import com.wellatix.hootin.utils.RxUtil.RxSubscriber;
import com.jaydenxiao.common.basebean.BaseRespose;

public class PicUploadPresenter extends PicUploadContract.Presenter {
    @Override
    public void presenterToFileAppendUploadData(String fileName) {
        mRxManage.add(
                mModel.modelToFileAppendUploadData(fileName).subscribe(new RxSubscriber<BaseRespose<String>>(mContext,true) {
                    @Override
                    protected void _onNext(BaseRespose<String> stringBaseRespose) {
                        mView.viewToFileAppendUploadData(stringBaseRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }
}
