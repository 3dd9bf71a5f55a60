/*
 * Loads the program list and program search results for the view. Each load subscribes to an
 * Observable from mModel and adds the subscription to mRxManage. It then passes the reply
 * unchanged to the View, or its error message to showErrorTip.
 */
package com.wellatix.hootin.ui.program.presenter;

import com.wellatix.hootin.ui.program.bean.ProgramBaseBean;
import com.wellatix.hootin.ui.program.bean.ProgramBean;
import com.wellatix.hootin.ui.program.contract.ProgramContract;
import com.wellatix.hootin.utils.RxUtil.RxSubscriber;
import com.jaydenxiao.common.basebean.BaseRespose;

import java.util.List;

public class ProgramPresenter extends ProgramContract.Presenter {

    @Override
    public void loadProgramInfoRequest() {
        // Requests the full list with no parameters, and mModel, mView and mContext must be set
        // beforehand.
        mRxManage.add(mModel.getProgramInfo().subscribe(new RxSubscriber<BaseRespose<List<ProgramBaseBean>>>(mContext,true) {
            @Override
            protected void _onNext(BaseRespose<List<ProgramBaseBean>> listBaseRespose) {
                mView.returnProgramInfo(listBaseRespose);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

        }));
    }

    @Override
    public void loadProgramSearchInfoRequest(String str) {
        // The raw text goes to the model, which sends it as the search's appName. Each call starts
        // a new request, even for the same text.
        mRxManage.add(mModel.getProgramSearchInfo(str).subscribe(new RxSubscriber<BaseRespose<List<ProgramBean>>>(mContext,true) {
            @Override
            protected void _onNext(BaseRespose<List<ProgramBean>> listBaseRespose) {
                mView.returnProgramSearchInfo(listBaseRespose);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

        }));
    }
}
