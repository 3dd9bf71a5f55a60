/*
 * Views are inflated without attaching to the container and are returned only after initView and
 * initData have run on them. The loading helpers do nothing when the host is not a BaseActivity.
 */
package com.hk.pelvania.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The module's fragments: the layout from getLayoutId, then initView and initData; the loading
 * dialog is the host screen's.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, which precedes onCreateView, so initView and initData can use it; it is
     * never cleared.
     */
    protected Context mContext;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        initData();
        return view;
    }

    protected void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    protected void cancelLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).cancelLoading();
        }
    }
}
