/*
 * Gives each screen a lifecycle built in onCreate and undone in reverse in onDestroy: the screen
 * joins AppManager's stack first and leaves it last, and the RxManager made at creation is cleared
 * at destruction. Subclasses supply the layout id and both init hooks. The presenter and model
 * come from reflection over the subclass's declared type arguments, and any failure there leaves
 * the field null.
 */
package com.wellatix.hootin.utils.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxManager;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * The app's screens: lays out getLayoutId(), binds the views, makes the presenter P and the model
 * M from the type arguments, then runs initPresenter() and initView(). Each open screen stands in
 * the AppManager stack.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    public P mPresenter;
    public M mModel;
    public RxManager mRxManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        AppManager.getAppManager().getActivityStack().add(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        // Index 0 is P and index 1 is M, in the order the subclass declares them. Either may come
        // back null, which is why mPresenter is checked before use here and in onDestroy.
        mPresenter = newInstance(0);
        mModel = newInstance(1);
        if (mPresenter != null) {
            // The presenter gets its context before initPresenter runs, so that hook can rely on
            // it.
            mPresenter.mContext = this;
        }
        initPresenter();
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        AppManager.getAppManager().getActivityStack().remove(this);
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    /** Lets the content show under a translucent status bar. */
    public void SetTranslanteBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Colours the status bar. */
    public void SetStatusBarColorOhter(int color) {
        // setStatusBarColor only takes effect when the translucent status flag is off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, so both flags are set first.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    /** Closes every open screen. */
    public void exitApp() {
        // Loops over a copy, so screens leaving the stack while they are finished cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(AppManager.getAppManager().getActivityStack())) {
            activity.finish();
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T newInstance(int i) {
        try {
            // Reads the type arguments of the direct superclass as written in the subclass
            // declaration. A failed cast, an index out of range or a constructor that cannot be
            // called all land in the catch and yield null.
            return ((Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
