/*
 * Shows the full list of index categories in a vertical list, with a title bar whose back action
 * closes the screen. initView first sets up the title bar and adapter, then asks the presenter to
 * load all categories. The presenter answers through returnIndexInfo, which fills the list the
 * adapter was built with. Of the HomeContract callbacks, only returnIndexInfo and showErrorTip act
 * here, since this screen issues only that one request.
 */
package com.wellatix.hootin.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqIndexParam;
import com.wellatix.hootin.ui.home.adapter.IndexConfigCenterAdapter;
import com.wellatix.hootin.ui.home.bean.IndexBean;
import com.wellatix.hootin.ui.home.bean.IndexConfigBean;
import com.wellatix.hootin.ui.home.bean.IndexSingleBean;
import com.wellatix.hootin.ui.home.bean.NoticesBaseBean;
import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.wellatix.hootin.ui.home.bean.WeatherBean;
import com.wellatix.hootin.ui.home.contract.HomeContract;
import com.wellatix.hootin.ui.home.model.HomeModel;
import com.wellatix.hootin.ui.home.presenter.HomePresenter;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标配置中心
 */

public class IndexConfigCenterActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {
    NormalTitleBar ntb;
    RecyclerView rv_index_config_list;


    /**
     * Opens the screen with a slide-in-from-right transition; overridePendingTransition must
     * follow startActivity for it to apply to that launch.
     */
    public static void startAction(BaseActivity act) {
        Intent intent = new Intent(act, IndexConfigCenterActivity.class);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * The same list instance is handed to the adapter in initViews and later filled by
     * returnIndexInfo.
     */
    private List<IndexBean> indexList = new ArrayList<>();
    private IndexConfigCenterAdapter indexConfigCenterAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_config_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views must be ready before the request, because the response handler uses the adapter
        // created here.
        initViews();
        ReqIndexParam reqIndexParam = new ReqIndexParam();
        reqIndexParam.setQueryType("ALL");
        reqIndexParam.setFlag(false);
        mPresenter.loadIndexInfoRequest(reqIndexParam);
    }

    private void initViews() {
        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        ntb.setTitleText("配置中心");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_index_config_list.setLayoutManager(manager);
        // Nested scrolling is disabled, so the list does not dispatch nested scroll events to a
        // scrolling parent.
        rv_index_config_list.setNestedScrollingEnabled(false);
        indexConfigCenterAdapter = new IndexConfigCenterAdapter(this, indexList);
        rv_index_config_list.setAdapter(indexConfigCenterAdapter);
    }

    /**
     * A status of "200" counts as success; a null or empty result then leaves the list unchanged.
     * Any other status shows the server's message as a short toast. Results are appended to what
     * indexList already holds, so a second successful response would be added after the first.
     */
    @Override
    public void returnIndexInfo(BaseRespose<List<IndexBean>> response) {
        if ("200".equals(response.status)) {
            List<IndexBean> result = response.result;
            if (result != null && result.size() > 0) {
                indexList.addAll(result);
                indexConfigCenterAdapter.setDataList(indexList);
            }
        } else {
            ToastUitl.showShort(response.message);
        }
    }

    @Override
    public void returnIndexDetailInfo(BaseRespose<IndexConfigBean> response) {

    }

    @Override
    public void returnIndexOpenOrClose(BaseRespose<String> response) {

    }

    @Override
    public void returnScreenInfo(BaseRespose<ScreenBaseBean> response) {

    }

    @Override
    public void returnWeatherInfo(BaseRespose<List<WeatherBean>> response) {

    }

    @Override
    public void returnNoticeInfo(BaseRespose<NoticesBaseBean> response) {

    }

    @Override
    public void returnIndexAddOrDel(BaseRespose<String> response) {

    }

    @Override
    public void returnIndexSingeInfo(BaseRespose<List<IndexSingleBean>> response) {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnBurPoint(BaseRespose<List<String>> response) {

    }
}
