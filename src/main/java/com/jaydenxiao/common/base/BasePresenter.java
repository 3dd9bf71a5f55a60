package com.jaydenxiao.common.base;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxManager;

/**
 * MVP 的 Presenter 层：持有 View 和 Model，请求的订阅加入 mRxManage，随 Presenter 一起结束
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    /**
     * Must be called before the presenter uses mView or mModel, since both start null.
     */
    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        // Ends every subscription added to mRxManage, so no result arrives after this.
        mRxManage.clear();
    }
}
