/*
 * Issues four independent background requests and hands each reply to its View return method. Only
 * the version lookup reports failures, through showErrorTip. Its RxSubscriber flag comes from the
 * caller, while the other three fix it to false. Each subscription is registered with mRxManage,
 * and the inherited model, view and context must be set first.
 */
package com.wellatix.hootin.ui.me.presenter;

import com.wellatix.hootin.reqParams.ReqRefTokenParam;
import com.wellatix.hootin.reqParams.ReqVersionParam;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.bean.VersionBean;
import com.wellatix.hootin.ui.me.contract.VersionContract;
import com.wellatix.hootin.utils.RxUtil.RxSubscriber;
import com.jaydenxiao.common.basebean.BaseRespose;

public class VersionPresenter extends VersionContract.Presenter {

    @Override
    public void loadRefreshTokenRequest(ReqRefTokenParam data) {
        mRxManage.add(
                mModel.getRefreshTokenInfo(data).subscribe(new RxSubscriber<BaseRespose<UserBaseBean>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseRespose<UserBaseBean> loginBeanBaseRespose) {
                        mView.returnRefreshTokenInfo(loginBeanBaseRespose);
                    }

                    // Empty, so a failed refresh leaves the view with no callback at all;
                    // returnRefreshTokenInfo fires only on success.
                    @Override
                    protected void _onError(String message) {

                    }
                })
        );
    }

    @Override
    public void loadVersionInfoRequest(ReqVersionParam data, boolean isLoad) {
        mRxManage.add(
                mModel.getVersionInfo(data).subscribe(new RxSubscriber<BaseRespose<VersionBean>>(mContext,isLoad) {
                    @Override
                    protected void _onNext(BaseRespose<VersionBean> versionBeanBaseRespose) {
                        mView.returnVersionInfo(versionBeanBaseRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                        // This is the one request in the class whose failure message reaches the
                        // view.
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    @Override
    public void loadJpusIdInfoRequest(String userId, String jpushId) {
        mRxManage.add(
                mModel.getJpusIdInfo(userId,jpushId).subscribe(new RxSubscriber<BaseRespose<String>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseRespose<String> stringRespose) {
                        mView.returnJpusIdInfo(stringRespose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                })
        );
    }

    @Override
    public void loadtWorkNotACRequest(String workNo) {
        // As with the push-id call, the flag is false and errors are not forwarded; the view hears
        // back only through returnWorkNotACInfo on success.
        mRxManage.add(
                mModel.getWorkNotACInfo(workNo).subscribe(new RxSubscriber<BaseRespose<String>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseRespose<String> stringRespose) {
                        mView.returnWorkNotACInfo(stringRespose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                })
        );
    }
}
