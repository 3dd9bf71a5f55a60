/*
 * A base fragment that inflates getLayoutResource() and binds its views with ButterKnife. It then
 * builds the presenter and model from its type arguments by reflection and calls initPresenter and
 * initView, in that order. onDestroyView unbinds, destroys the presenter and clears this
 * fragment's RxManager.
 */
package com.jaydenxiao.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaydenxiao.common.baserx.RxManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * MVP 的 Fragment 基类：T 为 Presenter，E 为 Model，二者由（最近的带参数的父类的）泛型参数创建（未给出时为 null）
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        mRxManager = new RxManager();
        ButterKnife.bind(this, rootView);
        mPresenter = newInstance(0);
        mModel = newInstance(1);
        // The context is set before initPresenter, so subclasses can already use it there.
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
    }

    /** 布局 */
    protected abstract int getLayoutResource();

    /** 绑定 View 和 Presenter */
    public abstract void initPresenter();

    /** 初始化界面 */
    protected abstract void initView();

    @SuppressWarnings("unchecked")
    private <X> X newInstance(int i) {
        try {
            Class<?> c = getClass();
            // Walks up to the first superclass declared with type arguments. If there is none, c
            // ends as null, and the resulting exception is caught, so both members stay null.
            while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
                c = c.getSuperclass();
            }
            Type type = c.getGenericSuperclass();
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
            // Needs a concrete class with an accessible no-argument constructor. An interface, an
            // abstract class or a type variable makes the cast or the creation fail, and null is
            // returned.
            return ((Class<X>) arg).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
