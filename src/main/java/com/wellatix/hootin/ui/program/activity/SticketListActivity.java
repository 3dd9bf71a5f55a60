/*
 * Shows a paged, searchable list of stores fetched through CctvPresenter, narrowed by five level
 * ids held in public static fields. Each request path builds a ReqCCTVParam from those ids and
 * calls loadProgramInfoRequest: the first load, pull-to-refresh, load-more, the search button and
 * the RxBus filter event. The reply arrives in returnCctvInfo. There isFreOrLoad picks replace or
 * append, and pageNo moves to the next page. onDestroy resets the static ids and the screen
 * activity's static lists, so the next visit starts unfiltered.
 */
package com.wellatix.hootin.ui.program.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqCCTVParam;
import com.wellatix.hootin.ui.program.adapter.SticketListAppAdapter;
import com.wellatix.hootin.ui.program.bean.CctvBean;
import com.wellatix.hootin.ui.program.bean.CctvSubBean;
import com.wellatix.hootin.ui.program.bean.CfactoryBean;
import com.wellatix.hootin.ui.program.bean.CfactorySubBean;
import com.wellatix.hootin.ui.program.bean.OrganizationBean;
import com.wellatix.hootin.ui.program.bean.PaginationBean;
import com.wellatix.hootin.ui.program.contract.CctvContract;
import com.wellatix.hootin.ui.program.model.CctvModel;
import com.wellatix.hootin.ui.program.presenter.CctvPresenter;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.WaterMarkBg;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SticketListActivity extends BaseActivity<CctvPresenter, CctvModel> implements CctvContract.View {

    /**
     * These six fields are filled by the generated view binder; they stay package-private because
     * the binder assigns them directly.
     */
    LinearLayout ll_layout;
    NormalTitleBar ntb;
    SmartRefreshLayout refreshLayout;
    RecyclerView rv_cctv_list;
    TextView tx_all_total_stores;
    EditText et_seach;

    private SticketListAppAdapter sticketListAppAdapter;
    /**
     * The one list instance that both this activity and the adapter work on; replies clear it or
     * append to it in place.
     */
    private List<CctvSubBean> dataList = new ArrayList<>();
    /**
     * The next page to request. A reply that brings items advances it, and refresh, search and
     * filter reset it to 1.
     */
    private Integer pageNo = 1;

    private String isFreOrLoad = "0"; //0为刷新，1为加载

    /**
     * Level filter ids read when each request is built. They are public static, so they can be set
     * from outside and outlive one request; a blank search and onDestroy reset them to empty.
     */
    public static String twoid = ""; //2级参数
    public static String threeid = ""; //3级参数
    public static String fourid = ""; //4级参数
    public static String fiveid = ""; //5级参数
    public static String sixid = ""; //6级参数

    private String title = "";
    private String mLoadUrl = "";
    private boolean mFlag = false;
    private String appId = "";

    /**
     * The extra keys written here must match those read in initDatas. The slide animation runs as
     * the new activity opens.
     */
    public static void startAction(BaseActivity context, String mLoadUrl, String mTitle, boolean flag, String appId) {
        Intent intent = new Intent(context, SticketListActivity.class);
        intent.putExtra("mTitle", mTitle);
        intent.putExtra("mLoadUrl", mLoadUrl);
        intent.putExtra("mFlag", flag);
        intent.putExtra("mAppId", appId);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cctv;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initDatas must run before initViews, which uses the title, load URL and flag. initViews
        // must run before the request, because the reply updates the adapter and the refresh
        // layout.
        initRxbus();
        initDatas();
        initViews();
        // The first load sends no store name and relies on the defaults isFreOrLoad "0" and pageNo
        // 1. A reply with items therefore replaces the list and sets pageNo to 2.
        ReqCCTVParam reqCCTVParam = new ReqCCTVParam();
        reqCCTVParam.setPage("1");
        reqCCTVParam.setSubsidiaryId(twoid);
        reqCCTVParam.setCauseId(threeid);
        reqCCTVParam.setCourseId(fourid);
        reqCCTVParam.setToBearId(fiveid);
        reqCCTVParam.setStoreId(sixid);
        mPresenter.loadProgramInfoRequest(reqCCTVParam);
    }

    private void initRxbus() {
        // Runs when the screen activity confirms a filter. It sends page 1 with the current search
        // text and level ids; the reply replaces the list.
        mRxManager.on(AppConstant.STICKET_SCREEN_SURE, new Action1<String>() {
            @Override
            public void call(String s) {
                isFreOrLoad = "0";
                pageNo = 1;
                // Load-more may have been switched off when an earlier list ran out, so a new
                // filter turns it back on.
                refreshLayout.setEnableLoadmore(true);
                String storeName = et_seach.getText().toString().trim();
                ReqCCTVParam reqCCTVParam = new ReqCCTVParam();
                reqCCTVParam.setPage("1");
                reqCCTVParam.setStoreName(storeName);
                reqCCTVParam.setSubsidiaryId(twoid);
                reqCCTVParam.setCauseId(threeid);
                reqCCTVParam.setCourseId(fourid);
                reqCCTVParam.setToBearId(fiveid);
                reqCCTVParam.setStoreId(sixid);
                mPresenter.loadProgramInfoRequest(reqCCTVParam);
            }
        });
    }

    private void initDatas() {
        title = getIntent().getStringExtra("mTitle");
        mLoadUrl = getIntent().getStringExtra("mLoadUrl");
        mFlag = getIntent().getBooleanExtra("mFlag", false);
        appId = getIntent().getStringExtra("mAppId");
    }

    private void initViews() {
        // The background watermark shows the username stored in shared preferences. setBackground
        // needs API 16 (JELLY_BEAN); older devices take the deprecated setBackgroundDrawable.
        List<String> watermarks = new ArrayList<>();
        watermarks.add(SPUtils.getSharedStringData(SticketListActivity.this, "username"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ll_layout.setBackground(new WaterMarkBg(this, watermarks, -30, 45));
        } else {
            ll_layout.setBackgroundDrawable(new WaterMarkBg(this, watermarks, -30, 45));
        }
        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        ntb.setTitleText("" + title);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager cctvLLM = new LinearLayoutManager(this);
        cctvLLM.setOrientation(OrientationHelper.VERTICAL);
        rv_cctv_list.setLayoutManager(cctvLLM);
        // The adapter gets dataList, the mLoadUrl and the mFlag passed in through the intent.
        sticketListAppAdapter = new SticketListAppAdapter(this, dataList, mLoadUrl, mFlag);
        rv_cctv_list.setAdapter(sticketListAppAdapter);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                isFreOrLoad = "0";
                pageNo = 1;
                String storeName = et_seach.getText().toString().trim();
                ReqCCTVParam reqCCTVParam = new ReqCCTVParam();
                // pageNo was just reset, so this always asks for page 1.
                reqCCTVParam.setPage(pageNo + "");
                reqCCTVParam.setStoreName(storeName);
                reqCCTVParam.setSubsidiaryId(twoid);
                reqCCTVParam.setCauseId(threeid);
                reqCCTVParam.setCourseId(fourid);
                reqCCTVParam.setToBearId(fiveid);
                reqCCTVParam.setStoreId(sixid);
                mPresenter.loadProgramInfoRequest(reqCCTVParam);
                // Re-enabled because an earlier load-more that reached the end of the list
                // switched it off.
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadmore(RefreshLayout layout) {
                // pageNo is not reset here. It already holds the page after the last one shown,
                // e.g. 2 after the first page arrived.
                isFreOrLoad = "1";
                String storeName = et_seach.getText().toString().trim();
                ReqCCTVParam reqCCTVParam = new ReqCCTVParam();
                reqCCTVParam.setStoreName(storeName);
                reqCCTVParam.setPage(pageNo + "");
                reqCCTVParam.setSubsidiaryId(twoid);
                reqCCTVParam.setCauseId(threeid);
                reqCCTVParam.setCourseId(fourid);
                reqCCTVParam.setToBearId(fiveid);
                reqCCTVParam.setStoreId(sixid);
                mPresenter.loadProgramInfoRequest(reqCCTVParam);
            }
        });
    }

    @Override
    public void returnCctvInfo(BaseRespose<CctvBean> cctvBeans) {
        // Both indicators are stopped, because the same callback answers refresh, search, filter
        // and load-more requests.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        String code = cctvBeans.status;
        if ("200".equals(code)) {
            CctvBean cctvBean = cctvBeans.result;
            if (cctvBean != null) {
                PaginationBean paginationBean = cctvBean.getPagination();
                if (paginationBean != null) {
                    // Shows the server's total store count under the label "总店数：".
                    tx_all_total_stores.setText("总店数：" + paginationBean.getTotal());
                }
                List<CctvSubBean> dataNew = cctvBean.getList(); //新获取的数据
                // Replace mode for the first load, refresh, search and filter. Items replace the
                // list and pageNo moves from 1 to 2. An empty result empties the list and leaves
                // pageNo at 1.
                if ("0".equals(isFreOrLoad)) {
                    if (dataNew != null && dataNew.size() > 0) {
                        pageNo = pageNo + 1;
                        dataList.clear();
                        dataList.addAll(dataNew);
                        sticketListAppAdapter.setDataList(dataList);
                    } else {
                        dataList.clear();
                        sticketListAppAdapter.setDataList(dataList);
                    }
                } else {
                    // Append mode. The compare uses the item count before appending. For example,
                    // with a total of 25 and 20 items shown, 20 < 25, so the 5 new items are
                    // appended and pageNo goes up. On the next load-more the count is 25, which is
                    // not < 25, so load-more is switched off and nothing is appended.
                    if (dataNew != null && dataNew.size() > 0) {
                        if (paginationBean != null) {
                            // The total is turned into an Integer through its string form before
                            // the compare.
                            if (sticketListAppAdapter.getItemCount() < Integer.valueOf(paginationBean.getTotal() + "")) {
                                pageNo = pageNo + 1;
                                dataList.addAll(dataNew);
                                sticketListAppAdapter.setDataList(dataList);
                            } else {
                                refreshLayout.finishLoadmore();
                                refreshLayout.setEnableLoadmore(false);
                            }
                        } else {
                            // With no pagination data the end of the list can't be checked, so
                            // load-more stops.
                            refreshLayout.finishLoadmore();
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        // An empty page means no more stores. Load-more is disabled until a
                        // refresh, search or filter turns it back on.
                        refreshLayout.finishLoadmore();
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }
        } else {
            // On a non-200 status the server message is shown, and the list and pageNo stay as
            // they were.
            ToastUitl.showShort(cctvBeans.message);
        }
    }

    @Override
    public void returnCctvByIdStoreId(BaseRespose<CctvBean> cctvBeans) {

    }

    @Override
    public void returnScreenInfo(BaseRespose<List<OrganizationBean>> organizationBeans) {

    }

    @Override
    public void returnCctvOfFactory(BaseRespose<List<CfactoryBean>> cfactoryBeans) {

    }

    @Override
    public void returnCctvOfFactoryBean(BaseRespose<CfactorySubBean> cfactorySubBean) {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore(false);
    }

    /**
     * Bound by the view binder to the search and screen buttons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_screen: //筛选
                // Opens the filter screen. Its confirmation comes back through the
                // STICKET_SCREEN_SURE RxBus event handled in initRxbus.
                SticketScreenActivity.startAction(this);
                break;
            case R.id.tx_search: //搜索
                String storeName = et_seach.getText().toString().trim();
                // A blank search clears every level filter and lists all stores. A non-blank
                // search keeps the current level filters.
                isFreOrLoad = "0";
                // Every search asks for page 1 in replace mode and turns load-more back on.
                pageNo = 1;
                refreshLayout.setEnableLoadmore(true);
                if (StringUtil.isBlank(storeName)) {
                    twoid = "";
                    threeid = "";
                    fourid = "";
                    fiveid = "";
                    sixid = "";
                    // The level ids are reset both in the static fields and in the request, so
                    // later refresh and load-more requests stay unfiltered too.
                    ReqCCTVParam reqCCTVParamSearch = new ReqCCTVParam();
                    reqCCTVParamSearch.setPage("1");
                    reqCCTVParamSearch.setStoreName(storeName);
                    reqCCTVParamSearch.setSubsidiaryId("");
                    reqCCTVParamSearch.setCauseId("");
                    reqCCTVParamSearch.setCourseId("");
                    reqCCTVParamSearch.setToBearId("");
                    reqCCTVParamSearch.setStoreId("");
                    mPresenter.loadProgramInfoRequest(reqCCTVParamSearch);
                } else {
                    ReqCCTVParam reqCCTVParamSearch = new ReqCCTVParam();
                    reqCCTVParamSearch.setPage("1");
                    reqCCTVParamSearch.setStoreName(storeName);
                    reqCCTVParamSearch.setSubsidiaryId(twoid);
                    reqCCTVParamSearch.setCauseId(threeid);
                    reqCCTVParamSearch.setCourseId(fourid);
                    reqCCTVParamSearch.setToBearId(fiveid);
                    reqCCTVParamSearch.setStoreId(sixid);
                    mPresenter.loadProgramInfoRequest(reqCCTVParamSearch);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Clearing the static ids and the screen activity's static level lists stops filters from
        // one visit carrying over to the next one.
        super.onDestroy();
        twoid = "";
        threeid = "";
        fourid = "";
        fiveid = "";
        sixid = "";
        // Each list is null-checked before it is cleared.
        if (SticketScreenActivity.oneList != null) {
            SticketScreenActivity.oneList.clear();
        }
        if (SticketScreenActivity.twoList != null) {
            SticketScreenActivity.twoList.clear();
        }
        if (SticketScreenActivity.threeList != null) {
            SticketScreenActivity.threeList.clear();
        }
        if (SticketScreenActivity.fourList != null) {
            SticketScreenActivity.fourList.clear();
        }
        if (SticketScreenActivity.fiveList != null) {
            SticketScreenActivity.fiveList.clear();
        }
        if (SticketScreenActivity.sixList != null) {
            SticketScreenActivity.sixList.clear();
        }
    }
}
