/*
 * Lets the user configure one index category, identified by the id and name handed in through
 * startAction. A switch sets the category's show flag, and a list shows the category's items so
 * they can be added or removed. initView reads the extras, builds the views and asks the presenter
 * for both the switch state and the item list; the results come back through the HomeContract.View
 * callbacks. Item toggles arrive as RxManager events, which send an add-or-remove request and then
 * fetch the list again. On destroy the last toggled item is posted on INDEX_ADD_OR_DEL_SUCCESS.
 */
package com.wellatix.hootin.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqIndexParam;
import com.wellatix.hootin.ui.home.adapter.IndexConfigSingleAdapter;
import com.wellatix.hootin.ui.home.bean.IndexBean;
import com.wellatix.hootin.ui.home.bean.IndexConfigBean;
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

public class IndexSingleConfigActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {
    NormalTitleBar ntb;//标题栏
    RecyclerView rv_index_config_singe;//列表
    Switch switch_def;//开关
    /**
     * Category id from the "mIndexId" extra, sent with every request this screen makes.
     * getStringExtra replaces the "" default and yields null when the extra is missing.
     */
    private String indexId="";
    /**
     * The switch state requested by the last click. It is applied to the switch only when the
     * server confirms it in returnIndexOpenOrClose.
     */
    private boolean mflag;
    private String indexName="";
    /**
     * Last item received on INDEX_ADD_OR_DEL. It stays null if none arrived and is posted as it is
     * in onDestroy.
     */
    private IndexSingleItemBean mIndexSingleItemBean;
    /**
     * The adapter holds this same list from creation, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<IndexSingleBean> dataList=new ArrayList<>();
    private IndexConfigSingleAdapter indexConfigSingleAdapter;

    /**
     * These two extra keys must match the ones read back in initDatas.
     */
    public static void startAction(BaseActivity baseActivity, String indexId, String indexName) {
        Intent intent = new Intent(baseActivity, IndexSingleConfigActivity.class);
        intent.putExtra("mIndexId", indexId);
        intent.putExtra("mIndexName", indexName);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_config_single;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters here: initDatas sets indexId and indexName before initViews puts the name
        // in the title and before both requests send the id.
        initRxBus();
        initDatas();
        initViews();
        // The two loads pass the same id through different setters: setCategoryId for the switch
        // state and setQuotaCategoryId for the item list.
        ReqIndexParam reqIndexParam2=new ReqIndexParam();
        reqIndexParam2.setCategoryId(indexId);
        mPresenter.loadIndexInfoDetailRequest(reqIndexParam2, true);//获取头部开关状态接口
        ReqIndexParam reqIndexParam=new ReqIndexParam();
        reqIndexParam.setQuotaCategoryId(indexId);
        mPresenter.loadIndexSingleInfoRequest(reqIndexParam, true);//获取内部开关状态接口
    }

    private void initRxBus() {
        // Shows a fixed toast whenever a string is posted on INDEX_ADD_OR_DEL_TOAST; the posted
        // string itself is ignored.
        mRxManager.on(AppConstant.INDEX_ADD_OR_DEL_TOAST,new Action1<String>() {
            @Override
            public void call(String s) {
                ToastUitl.showShort("该指标仅能显示3个数据");
            }
        });
        mRxManager.on(AppConstant.INDEX_ADD_OR_DEL,new Action1<IndexSingleItemBean>() {
            @Override
            public void call(IndexSingleItemBean indexSingleItemBean) {
                mIndexSingleItemBean=indexSingleItemBean;
                // The two requests differ only in quotaStatus: a chosen item sends 0 and an
                // unchosen one sends 1. The quota id and type id become strings by concatenation
                // with "".
                if (indexSingleItemBean.isChoosed()){
                    ReqIndexParam reqIndexParam =new ReqIndexParam();
                    reqIndexParam.setCategoryId(indexId);
                    reqIndexParam.setQuotaStatus(0);
                    reqIndexParam.setQuotaId(indexSingleItemBean.getQuotaId()+"");
                    reqIndexParam.setTypeId(indexSingleItemBean.getCategoryTypeId()+"");
                    mPresenter.loadIndexAddOrDelInfoRequest(reqIndexParam);
                }else {
                    ReqIndexParam reqIndexParam =new ReqIndexParam();
                    reqIndexParam.setCategoryId(indexId);
                    reqIndexParam.setQuotaStatus(1);
                    reqIndexParam.setQuotaId(indexSingleItemBean.getQuotaId()+"");
                    reqIndexParam.setTypeId(indexSingleItemBean.getCategoryTypeId()+"");
                    mPresenter.loadIndexAddOrDelInfoRequest(reqIndexParam);
                }
            }
        });
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    private void initDatas() {
        indexId=getIntent().getStringExtra("mIndexId");
        indexName=getIntent().getStringExtra("mIndexName");
    }
    private void initViews() {
        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        // A null name from the intent prints as "null" here, because of string concatenation.
        ntb.setTitleText(indexName+"指标配置");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //1.创建线性布局管理器，需要传递上下文对象
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //2.设置vertical，默认值为VERTICAL(垂直方向)，可以不设置
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //3.关联RecyclerView布局管理器
        rv_index_config_singe.setLayoutManager(linearLayoutManager);
        // The adapter gets mRxManager, the same manager that initRxBus subscribed on.
        indexConfigSingleAdapter = new IndexConfigSingleAdapter(this,dataList,mRxManager);
        //6.关联RecyclerView适配器
        rv_index_config_singe.setAdapter(indexConfigSingleAdapter);
        switch_def.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the click listener runs, the switch has already toggled, so isChecked gives
                // the new state. Unchecked sends show flag 0 and checked sends 1, and mflag keeps
                // that choice until the reply arrives.
                if (!switch_def.isChecked()) {
                    mflag=false;
                    ReqIndexParam reqIndexParam2=new ReqIndexParam();
                    reqIndexParam2.setCategoryId(indexId);
                    reqIndexParam2.setHomepageShowflag(0);
                    mPresenter.loadIndexInfoOpenOrCloseRequest(reqIndexParam2);//点击开关接口
                    //没选中
                } else {
                    mflag=true;
                    ReqIndexParam reqIndexParam2=new ReqIndexParam();
                    reqIndexParam2.setCategoryId(indexId);
                    reqIndexParam2.setHomepageShowflag(1);
                    mPresenter.loadIndexInfoOpenOrCloseRequest(reqIndexParam2);//点击开关接口
                    //选中
                }
            }
        });
    }
    @Override
    public void returnIndexSingeInfo(BaseRespose<List<IndexSingleBean>> indexSingleBeans) {
        // Status is compared with the string "200". Any other value, null included, shows the
        // server message instead.
        if ("200".equals(indexSingleBeans.status)) {
            List<IndexSingleBean> listResult=indexSingleBeans.result;
            // A null or empty list leaves the previous rows on screen.
            if (listResult!=null&&listResult.size()>0){
                dataList.clear();
                dataList.addAll(listResult);
                indexConfigSingleAdapter.setDataList(dataList);
            }
            //请求成功
        } else {
            ToastUitl.showShort(indexSingleBeans.message);
        }
    }

    @Override
    public void returnIndexAddOrDel(BaseRespose<String> indexSingleBeans) {
        if ("200".equals(indexSingleBeans.status)) {
           //成功后重新获取

            ReqIndexParam reqIndexParam=new ReqIndexParam();
            reqIndexParam.setQuotaCategoryId(indexId);
            // After a successful add or remove, the item list is fetched again, this time passing
            // false instead of true.
            mPresenter.loadIndexSingleInfoRequest(reqIndexParam, false);
            //请求成功
        } else {
            ToastUitl.showShort(indexSingleBeans.message);
        }
    }

    @Override
    public void returnIndexDetailInfo(BaseRespose<IndexConfigBean> indexConfigBean) {
        if ("200".equals(indexConfigBean.status)) {
            IndexConfigBean indexConfig = indexConfigBean.result;
            if(indexConfig!=null){
                // Only a flag of exactly 1 checks the switch. A flag of 0 or any other number, a
                // null result, or a failed status all leave it unchecked.
                if (indexConfig.getHomepageShowflag()==1){
                    switch_def.setChecked(true);
                }else {
                    switch_def.setChecked(false);
                }
            }else {
                //数据为空
                switch_def.setChecked(false);
            }
            //请求成功
        } else {
            switch_def.setChecked(false);
            ToastUitl.showShort(indexConfigBean.message);
        }
    }

    @Override
    public void returnIndexOpenOrClose(BaseRespose<String> indexConfigBean) {
        if ("200".equals(indexConfigBean.status)) {
            // On a non-200 status only the message is shown, and the switch keeps the state the
            // click gave it.
            switch_def.setChecked(mflag);
            //请求成功
        } else {
            ToastUitl.showShort(indexConfigBean.message);
        }
    }

    /**
     * Empty bodies: HomeContract.View requires these callbacks, and this screen requests none of
     * this data.
     */
    @Override
    public void returnIndexInfo(BaseRespose<List<IndexBean>> indexBeans) {

    }

    @Override
    public void returnScreenInfo(BaseRespose<ScreenBaseBean> screenBaseBeans) {

    }

    @Override
    public void returnWeatherInfo(BaseRespose<List<WeatherBean>> weatherBeans) {

    }

    @Override
    public void returnNoticeInfo(BaseRespose<NoticesBaseBean> noticesBaseBean) {

    }
    @Override
    public void returnBurPoint(BaseRespose<List<String>> burPoint) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy. It carries null when no item was toggled during this
        // visit.
        mRxManager.post(AppConstant.INDEX_ADD_OR_DEL_SUCCESS,mIndexSingleItemBean);
    }
}
