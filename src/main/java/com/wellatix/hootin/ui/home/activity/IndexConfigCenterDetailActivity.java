/*
 * Shows one index category's items in a four-column grid, with a switch that sets whether the
 * category appears on the home page. initView reads the category id and name from the launch
 * extras, builds the views, subscribes to the bus and loads the category detail.
 * returnIndexDetailInfo turns that detail into grid items and the switch state. Toggling the
 * switch sends an open-or-close request, which returnIndexOpenOrClose confirms by setting the
 * switch and posting INDEX_ADD_TO_HOME.
 */
package com.wellatix.hootin.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqIndexParam;
import com.wellatix.hootin.ui.home.adapter.HomeIndexDataAdapter;
import com.wellatix.hootin.ui.home.bean.IndexBean;
import com.wellatix.hootin.ui.home.bean.IndexConfigBean;
import com.wellatix.hootin.ui.home.bean.IndexConfigQuoBean;
import com.wellatix.hootin.ui.home.bean.IndexSingleBean;
import com.wellatix.hootin.ui.home.bean.IndexSingleItemBean;
import com.wellatix.hootin.ui.home.bean.NoticesBaseBean;
import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.wellatix.hootin.ui.home.bean.WeatherBean;
import com.wellatix.hootin.ui.home.contract.HomeContract;
import com.wellatix.hootin.ui.home.model.HomeModel;
import com.wellatix.hootin.ui.home.presenter.HomePresenter;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class IndexConfigCenterDetailActivity extends BaseActivity<HomePresenter, HomeModel>  implements HomeContract.View{
    NormalTitleBar ntb;
    TextView tx_name;
    RecyclerView rv_index_config_detail;
    Switch switch_def;
    private String indexId="";
    private String indexName="";
    /**
     * Both values travel as the extras "mIndexId" and "mIndexName", which initDatas reads back;
     * the screen slides in from the right.
     */
    public static void startAction(BaseActivity act, String indexId, String indexName) {
        Intent intent = new Intent(act, IndexConfigCenterDetailActivity.class);
        intent.putExtra("mIndexId",indexId);
        intent.putExtra("mIndexName",indexName);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    private List<IndexConfigQuoBean> indexList = new ArrayList<>();
    private HomeIndexDataAdapter homeIndexDataAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_config_center_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initDatas must run before initViews, which shows indexName and passes indexId to the
        // adapter.
        initDatas();
        initViews();
        initRxBus();
        ReqIndexParam reqIndexParam = new ReqIndexParam();
        reqIndexParam.setCategoryId(indexId);
        mPresenter.loadIndexInfoDetailRequest(reqIndexParam,true);
    }

    /**
     * Set by an INDEX_ADD_OR_DEL event and cleared by onResume after it starts a reload.
     */
    private boolean loadingData;
    private void initRxBus() {
        // The event content is ignored. The reload is deferred to onResume, so it happens when
        // this screen is visible again rather than while another screen is in front.
        mRxManager.on(AppConstant.INDEX_ADD_OR_DEL, new Action1<IndexSingleItemBean>() {
            @Override
            public void call(IndexSingleItemBean entity) {
                loadingData = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Several events before one resume still cause a single detail request.
        if (loadingData){
            ReqIndexParam reqIndexParam = new ReqIndexParam();
            reqIndexParam.setCategoryId(indexId);
            mPresenter.loadIndexInfoDetailRequest(reqIndexParam,true);
            loadingData = false;
        }
    }

    private void initDatas() {
        indexId = getIntent().getStringExtra("mIndexId");
        indexName = getIntent().getStringExtra("mIndexName");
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
        tx_name.setText(indexName);
        // Four cells per row; for example, nine entries, including the appended trailing one, fill
        // three rows.
        GridLayoutManager manager = new GridLayoutManager(this,4);
        rv_index_config_detail.setLayoutManager(manager);
        rv_index_config_detail.setNestedScrollingEnabled(false);
        homeIndexDataAdapter = new HomeIndexDataAdapter(this, indexList,indexId,indexName,false);
        rv_index_config_detail.setAdapter(homeIndexDataAdapter);
        // A Switch toggles itself before its click listener runs, so isChecked already holds the
        // new state: unchecked sends homepage flag 0, checked sends 1. mflag keeps the requested
        // state for returnIndexOpenOrClose to apply once the server confirms.
        switch_def.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!switch_def.isChecked()) {
                    mflag = false;
                    ReqIndexParam reqIndexParam = new ReqIndexParam();
                    reqIndexParam.setCategoryId(indexId);
                    reqIndexParam.setHomepageShowflag(0);
                    mPresenter.loadIndexInfoOpenOrCloseRequest(reqIndexParam);
                } else {
                    mflag = true;
                    ReqIndexParam reqIndexParam = new ReqIndexParam();
                    reqIndexParam.setCategoryId(indexId);
                    reqIndexParam.setHomepageShowflag(1);
                    mPresenter.loadIndexInfoOpenOrCloseRequest(reqIndexParam);
                }
            }
        });

    }

    /**
     * Home page state last requested through the switch; read only in returnIndexOpenOrClose.
     */
    private boolean mflag;
    /**
     * On status "200" the list is rebuilt from scratch. The switch is checked only when
     * homepageShowflag is 1, and the oneList entries are copied in. One extra item with item type
     * 1 is always appended at the end, even when result is null. For example, three entries in
     * oneList give four grid cells, the last being the type-1 item. Any other status shows the
     * server message and leaves the grid as it was.
     */
    @Override
    public void returnIndexDetailInfo(BaseRespose<IndexConfigBean> response) {
        if ("200".equals(response.status)) {
            indexList.clear();
            IndexConfigBean result = response.result;
            if (result!=null) {
                //默认首页开启状态 1：开启，其他：不开启
                int homePageShowFlag = result.getHomepageShowflag();
                if (homePageShowFlag==1) {
                    switch_def.setChecked(true);
                }else{
                    switch_def.setChecked(false);
                }
                List<IndexConfigQuoBean> oneList = response.result.getOneList();
                if (oneList!=null&&oneList.size()>0) {
                    indexList.addAll(oneList);
                }
            }
            //增加一条数据
            IndexConfigQuoBean indexQuatoBean = new IndexConfigQuoBean();
            indexQuatoBean.setItemType(1);
            indexList.add(indexQuatoBean);
            //设置基础数据
            homeIndexDataAdapter.setDataList(indexList);
            homeIndexDataAdapter.notifyDataSetChanged();
        } else {
            ToastUitl.showShort(response.message);
        }
    }

    /**
     * Does nothing here, since this screen never requests the full category list.
     */
    @Override
    public void returnIndexInfo(BaseRespose<List<IndexBean>> response) {

    }

    /**
     * On success the switch is set to the requested state and that boolean is posted on
     * INDEX_ADD_TO_HOME. On failure only a toast appears, and the switch keeps whatever state the
     * click left it in.
     */
    @Override
    public void returnIndexOpenOrClose(BaseRespose<String> response) {
        if ("200".equals(response.status)) {
            switch_def.setChecked(mflag);
            mRxManager.post(AppConstant.INDEX_ADD_TO_HOME,mflag);
        } else {
            ToastUitl.showShort(response.message);
        }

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
