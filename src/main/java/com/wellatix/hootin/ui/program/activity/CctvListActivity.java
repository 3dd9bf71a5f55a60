/*
 * Shows a paged, searchable list of stores with CCTV and opens a live view for one store. Each
 * list request is built from the app id in the starting intent, the search box text and five
 * public static filter ids, then sent through the presenter. Its reply arrives in returnCctvInfo,
 * where the shared isFreOrLoad and pageNo fields decide whether the page replaces or extends
 * dataList. A CCTV_BY_STOREID bus event fetches one store's status; if it may be watched, one of
 * two player screens starts, along with a timer that brings this screen back when the store's
 * viewing time runs out.
 */
package com.wellatix.hootin.ui.program.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqCCTVParam;
import com.wellatix.hootin.ui.program.adapter.CctvListAppAdapter;
import com.wellatix.hootin.ui.program.bean.CctvBean;
import com.wellatix.hootin.ui.program.bean.CctvSubBean;
import com.wellatix.hootin.ui.program.bean.CfactoryBean;
import com.wellatix.hootin.ui.program.bean.CfactorySubBean;
import com.wellatix.hootin.ui.program.bean.OrganizationBean;
import com.wellatix.hootin.ui.program.bean.PaginationBean;
import com.wellatix.hootin.ui.program.contract.CctvContract;
import com.wellatix.hootin.ui.program.model.CctvModel;
import com.wellatix.hootin.ui.program.presenter.CctvPresenter;
import com.wellatix.hootin.utils.MaterialDialogUtils;
import com.wellatix.hootin.utils.PhoneInfoUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.dahua.ActivityGuideDevicePreview;
import com.hk.pelvania.demo.CctvActivity;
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
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class CctvListActivity extends BaseActivity<CctvPresenter, CctvModel> implements CctvContract.View {

    /**
     * Set by CctvListActivity$$ViewBinder.bind and cleared by its unbind; they are package-private
     * so the binder can assign them.
     */
    LinearLayout ll_layout;
    NormalTitleBar ntb;
    SmartRefreshLayout refreshLayout;
    RecyclerView rv_cctv_list;
    TextView tx_all_total_stores;
    EditText et_seach;

    private CctvListAppAdapter cctvListAppAdapter;
    /**
     * Handed to the adapter by reference: refresh replies clear and refill it, and load-more
     * replies append to it.
     */
    private List<CctvSubBean> dataList = new ArrayList<>();
    /**
     * Next page to request. Refresh, search and filter confirm reset it to 1, and each non-empty
     * page accepted by returnCctvInfo increments it, so once page 1 has arrived a load-more asks
     * for page 2.
     */
    private Integer pageNo = 1;
    /**
     * "0" makes returnCctvInfo replace the list and "1" makes it append. The first request from
     * initView goes out while it still holds its initial "0".
     */
    private String isFreOrLoad = "0"; // 0刷新 1加载
    private String title = "";
    private String appId = "";

    //需要授权的权限
    private static final String[] ALL_PERMISSIONS_NEED = {
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    //权限请求码
    private static final int REQUEST_CODE_PERMISSON = 88;
    /**
     * Non-null only while a viewing-time countdown is pending. toPlayCCTV creates it only when it
     * is null; the handler, onResume and onDestroy cancel it and set it back to null.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Filter ids sent with every list request as subsidiary, cause, course, to-bear and store id.
     * Being public static, they are shared by all instances and outlive this one; a blank search
     * and onDestroy reset all five to empty.
     */
    public static String twoid = "";
    public static String threeid = "";
    public static String fourid = "";
    public static String fiveid = "";
    public static String sixid = "";


    /**
     * 初始Activity权限
     */
    protected void checkAllNeedPermissions() {
        // 版本判断
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23, permissions are granted at install time, so there is nothing to
            // request at run time.
            return;
        }
        // Only permissions not yet granted are requested, so no dialog appears when all are
        // granted.
        List<String> needRequestPermissonList = getDeniedPermissions(ALL_PERMISSIONS_NEED);
        if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]),
                    REQUEST_CODE_PERMISSON);
        }
    }

    /**
     * The title and app id travel as the extras "mtitle" and "mAppId", which initDatas reads back;
     * the screen slides in from the right.
     */
    public static void startAction(BaseActivity context, String title, String appId) {
        Intent intent = new Intent(context, CctvListActivity.class);
        intent.putExtra("mtitle", title);
        intent.putExtra("mAppId", appId);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        // Builds a new list, in input order, of the permissions ContextCompat reports as not
        // granted; it is empty when all are granted and is never null.
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    @Override
    public void initPresenter() {
        // Links presenter, view and model so that presenter replies reach the return callbacks
        // below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: initDatas must run before initViews, which shows title, and before the
        // first request, which needs appId. That request asks for page 1 with no store name and
        // the current static filters.
        initRxbus();
        checkAllNeedPermissions();
        initDatas();
        initViews();
        ReqCCTVParam reqCCTVParam = new ReqCCTVParam();
        reqCCTVParam.setAppId(appId);
        reqCCTVParam.setPage("1");
        reqCCTVParam.setSubsidiaryId(twoid);
        reqCCTVParam.setCauseId(threeid);
        reqCCTVParam.setCourseId(fourid);
        reqCCTVParam.setToBearId(fiveid);
        reqCCTVParam.setStoreId(sixid);
        mPresenter.loadProgramInfoRequest(reqCCTVParam);

    }

    /**
     * Both subscriptions go through mRxManager, the same manager initViews hands to the adapter.
     */
    private void initRxbus() {
        mRxManager.on(AppConstant.CCTV_SCREEN_SURE, new Action1<String>() {
            @Override
            public void call(String s) {
                // Sent when the filter screen is confirmed. It reloads page 1 with the current
                // search text and the static ids; the reply replaces the list.
                isFreOrLoad = "0";
                pageNo = 1;
                // Load-more may have been switched off when an earlier result ran out; a fresh
                // first page turns it back on.
                refreshLayout.setEnableLoadmore(true);
                String et_sea = et_seach.getText().toString().trim();
                ReqCCTVParam reqCCTVParam = new ReqCCTVParam();
                reqCCTVParam.setPage("1");
                reqCCTVParam.setAppId(appId);
                reqCCTVParam.setStoreName(et_sea);
                reqCCTVParam.setSubsidiaryId(twoid);
                reqCCTVParam.setCauseId(threeid);
                reqCCTVParam.setCourseId(fourid);
                reqCCTVParam.setToBearId(fiveid);
                reqCCTVParam.setStoreId(sixid);
                mPresenter.loadProgramInfoRequest(reqCCTVParam);
            }
        });
        //根據门店id获取cctv信息
        mRxManager.on(AppConstant.CCTV_BY_STOREID, new Action1<String>() {
            @Override
            public void call(String storeId) {
                // Only the app id and store number are sent; the reply arrives in
                // returnCctvByIdStoreId.
                ReqCCTVParam reqCCTVParam = new ReqCCTVParam();
                reqCCTVParam.setAppId(appId);
                reqCCTVParam.setStoreNo("" + storeId);
                mPresenter.loadByIdStoreIdRequest(reqCCTVParam);
            }
        });
    }

    private void initDatas() {
        // getStringExtra returns null for a key that startAction did not write.
        title = getIntent().getStringExtra("mtitle");
        appId = getIntent().getStringExtra("mAppId");
    }

    private void initViews() {
        List<String> waterTexts = new ArrayList<>();
        // The background of the whole layout is a WaterMarkBg built from the user name stored
        // under "username".
        waterTexts.add(SPUtils.getSharedStringData(this, "username"));
        // setBackground exists from API 16 onward; older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            ll_layout.setBackground(new WaterMarkBg(this, waterTexts, -30, 45));
        } else {
            ll_layout.setBackgroundDrawable(new WaterMarkBg(this, waterTexts, -30, 45));
        }
        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        // Concatenating with "" shows the text "null" rather than failing when no title extra was
        // passed.
        ntb.setTitleText("" + title);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager systemLayoutManager = new LinearLayoutManager(CctvListActivity.this);
        systemLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_cctv_list.setLayoutManager(systemLayoutManager);
        // The adapter holds dataList itself, so later clear and addAll calls change what it shows
        // once setDataList is called.
        cctvListAppAdapter = new CctvListAppAdapter(CctvListActivity.this, dataList, mRxManager);
        rv_cctv_list.setAdapter(cctvListAppAdapter);
        //创建默认的ClassicsFooter
        refreshLayout.setRefreshFooter(new ClassicsFooter(CctvListActivity.this));
        // Pull-to-refresh asks for page 1 with the current search text and filters; load-more asks
        // for pageNo, which already points one past the last page received.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isFreOrLoad = "0";
                pageNo = 1;
                String et_sea = et_seach.getText().toString().trim();
                ReqCCTVParam reqCCTVParam = new ReqCCTVParam();
                reqCCTVParam.setPage("" + String.valueOf(pageNo));
                reqCCTVParam.setAppId(appId);
                reqCCTVParam.setStoreName(et_sea);
                reqCCTVParam.setSubsidiaryId(twoid);
                reqCCTVParam.setCauseId(threeid);
                reqCCTVParam.setCourseId(fourid);
                reqCCTVParam.setToBearId(fiveid);
                reqCCTVParam.setStoreId(sixid);
                mPresenter.loadProgramInfoRequest(reqCCTVParam);
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is not advanced here; returnCctvInfo advances it only when it appends a
                // page, so a failed load-more asks for the same page again.
                isFreOrLoad = "1";
                String et_sea = et_seach.getText().toString().trim();
                ReqCCTVParam reqCCTVParam = new ReqCCTVParam();
                reqCCTVParam.setStoreName(et_sea);
                reqCCTVParam.setAppId(appId);
                reqCCTVParam.setPage("" + String.valueOf(pageNo));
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
    public void returnCctvOfFactory(BaseRespose<List<CfactoryBean>> data) {

    }

    @Override
    public void returnCctvOfFactoryBean(BaseRespose<CfactorySubBean> factoryBeanBaseRespose) {

    }

    @Override
    public void returnCctvInfo(BaseRespose<CctvBean> data) {
        // Both spinners stop first, whichever request this reply answers and whatever its status.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Any status other than "200" only shows the server message and leaves the list and pageNo
        // unchanged.
        if ("200".equals(data.status)) {
            CctvBean result = data.result;
            if (result != null) {
                PaginationBean pagination = result.getPagination();
                if (pagination != null) {
                    // The total in the header is updated from every successful reply, refresh or
                    // load-more.
                    tx_all_total_stores.setText("总店数：" + pagination.getTotal());
                }
                List<CctvSubBean> list = result.getList();
                // Refresh path: a non-empty page replaces the list and advances pageNo from 1 to
                // 2; an empty page clears the list and leaves pageNo at 1.
                if ("0".equals(isFreOrLoad)) {
                    if (list != null && list.size() > 0) {
                        pageNo++;
                        dataList.clear();
                        dataList.addAll(list);
                        cctvListAppAdapter.setDataList(dataList);
                    } else {
                        dataList.clear();
                        cctvListAppAdapter.setDataList(dataList);
                    }
                } else {
                    // Load-more path: the count compared is what is already shown, before this
                    // page is added. With 20 shown and a total of 25, the page is appended and
                    // pageNo advances; once 25 are shown, the next page is dropped and load-more
                    // is switched off. An empty page or missing pagination also switches it off.
                    if (list != null && list.size() > 0) {
                        if (pagination != null) {
                            int itemCounts = cctvListAppAdapter.getItemCount();
                            // The total is parsed from its text form, whatever type getTotal
                            // returns.
                            int total = Integer.valueOf(String.valueOf(pagination.getTotal())).intValue();
                            if (itemCounts >= total) {
                                refreshLayout.finishLoadmore();
                                refreshLayout.setEnableLoadmore(false);
                            } else {
                                pageNo++;
                                dataList.addAll(list);
                                cctvListAppAdapter.setDataList(dataList);
                            }
                        } else {
                            refreshLayout.finishLoadmore();
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        refreshLayout.finishLoadmore();
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }
        } else {
            ToastUitl.showShort(data.message);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cctv;
    }

    /**
     * Wired by the generated binder to tx_search and tx_screen, behind a debouncing listener.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_search:
                isFreOrLoad = "0";
                pageNo = 1;
                refreshLayout.setEnableLoadmore(true);
                String et_sea = et_seach.getText().toString().trim();
                // A blank search clears every filter id and lists all stores; a non-blank search
                // keeps the current filters.
                if (StringUtil.isBlank(et_sea)) {
                    twoid = "";
                    threeid = "";
                    fourid = "";
                    fiveid = "";
                    sixid = "";
                    ReqCCTVParam reqCCTVParam1 = new ReqCCTVParam();
                    reqCCTVParam1.setPage("1");
                    reqCCTVParam1.setAppId(appId);
                    reqCCTVParam1.setStoreName(et_sea);
                    reqCCTVParam1.setSubsidiaryId("");
                    reqCCTVParam1.setCauseId("");
                    reqCCTVParam1.setCourseId("");
                    reqCCTVParam1.setToBearId("");
                    reqCCTVParam1.setStoreId("");
                    mPresenter.loadProgramInfoRequest(reqCCTVParam1);
                } else {
                    ReqCCTVParam reqCCTVParam2 = new ReqCCTVParam();
                    reqCCTVParam2.setPage("1");
                    reqCCTVParam2.setAppId(appId);
                    reqCCTVParam2.setStoreName(et_sea);
                    reqCCTVParam2.setSubsidiaryId(twoid);
                    reqCCTVParam2.setCauseId(threeid);
                    reqCCTVParam2.setCourseId(fourid);
                    reqCCTVParam2.setToBearId(fiveid);
                    reqCCTVParam2.setStoreId(sixid);
                    mPresenter.loadProgramInfoRequest(reqCCTVParam2);
                }
                break;
            case R.id.tx_screen:
                // Any later CCTV_SCREEN_SURE event received here reloads page 1 with the static
                // filters (see initRxbus).
                CctvScreenActivity.startAction(CctvListActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void returnScreenInfo(BaseRespose<List<OrganizationBean>> data) {
    }

    @Override
    public void returnCctvByIdStoreId(BaseRespose<CctvBean> data) {
        // Only status "200" with a result can open a player. A netstatus of "1" counts as online,
        // and anything else shows the offline notice. When online, monitoring "Y" allows viewing;
        // any other value shows the notice that this month's mobile data limit is reached.
        if ("200".equals(data.status)) {
            CctvBean cctvBean = data.result;
            if (cctvBean != null) {
                //cctv正常运行
                if ("1".equals(cctvBean.getNetstatus())) {
                    //是否可以监控
                    if ("Y".equals(cctvBean.getMonitoring())) {
                        // On Wi-Fi the player opens at once. Otherwise a dialog warns about mobile
                        // data charges, and the player opens only from its confirm button.
                        if (PhoneInfoUtils.isWifi(CctvListActivity.this)) {//处于wifi网络
                            toPlayCCTV(cctvBean);
                        } else {
                            MaterialDialogUtils.commonDialog(CctvListActivity.this,
                                    false, "温馨提示", true, "您当前处于非wifi网络环境下，可能产生流量费用，是否继续使用？", "取消",
                                    true, "确定", true, new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            toPlayCCTV(cctvBean);
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    } else {//超过上限，停止监控
                        MaterialDialogUtils.commonDialog(CctvListActivity.this,
                                true, "温馨提示", true, "本月该门店4G流量已超过上限，已停止使用", "", false, "确定",
                                true, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                } else {//cctv异常,提示不在线
                    MaterialDialogUtils.commonDialog(CctvListActivity.this,
                            true, "温馨提示", true, "该门店不在线", "", false, "确定",
                            true, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        } else {
            ToastUitl.showShort(data.message);
        }
    }

    //根据cctvType，判断使用哪套sdk
    private void toPlayCCTV(CctvBean cctvBean) {
        // Type "0" opens CctvActivity and "1" opens ActivityGuideDevicePreview, each with the
        // store's IP address, a fixed login and port, and the store name as title. Any other type
        // opens no player but still reaches the timer below.
        String cctvType = cctvBean.getCctvType();
        if ("0".equals(cctvType)) {
            Intent intent = new Intent(CctvListActivity.this, CctvActivity.class);
            intent.putExtra("ip", "" + cctvBean.getIpAddress());
            intent.putExtra("username", "admin");
            intent.putExtra("password", "<device-password>");
            intent.putExtra("port", "8000");
            intent.putExtra("title", "" + cctvBean.getStoreName());
            startActivity(intent);
        } else if ("1".equals(cctvType)) {//1-大华
            Intent intent = new Intent(CctvListActivity.this, ActivityGuideDevicePreview.class);
            intent.putExtra("ip", "" + cctvBean.getIpAddress());
            intent.putExtra("username", "admin");//admin
            intent.putExtra("password", "<device-password>");
            intent.putExtra("port", "34567");//34567
            intent.putExtra("title", "" + cctvBean.getStoreName());
            startActivity(intent);
        }
        // A new countdown starts only when none is pending. Its first run waits getDuration()
        // minutes, e.g. 5 gives 5 * 60 * 1000 = 300000 ms, and then repeats every second until
        // cancelled. run() executes on the timer's own thread, so it only posts a message carrying
        // the minutes to the handler.
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                public void run() {
                    Message message = Message.obtain();
                    message.what = 0;
                    message.arg1 = cctvBean.getDuration();
                    handler.sendMessage(message);
                }
            };
            timer.schedule(task, cctvBean.getDuration() * 60 * 1000, 1000);
        }
    }

    /**
     * Created with the activity on the main thread, so it may start activities and show dialogs.
     * The timer check drops ticks that arrive after the countdown was already cancelled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (CctvListActivity.this.timer != null) {
                    // Brings this same screen back to the front, closing the player opened above
                    // it.
                    Intent intent = new Intent(CctvListActivity.this, CctvListActivity.class);
                    // CLEAR_TOP removes the activities above this one, and SINGLE_TOP reuses this
                    // instance instead of creating a new one, so the list and its state survive.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    MaterialDialogUtils.commonDialog(CctvListActivity.this,
                            false, "温馨提示", true, "监控一次只能观看" + msg.arg1 + "分钟！", "", false, "确定",
                            true, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                    // Clearing here makes the dialog appear once per viewing and lets the next
                    // toPlayCCTV start a fresh countdown.
                    CctvListActivity.this.timer.cancel();
                    CctvListActivity.this.timer = null;
                }
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen before the time is up, for example by leaving the player,
        // cancels the countdown, so the limit only counts while another screen covers this one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // finishLoadmore(false) ends the load-more animation as failed.
        ToastUitl.showShort(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown so that no tick is posted once the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The static filter ids and CctvScreenActivity's static lists outlive this activity;
        // clearing them makes the next opening start unfiltered.
        twoid = "";
        threeid = "";
        fourid = "";
        fiveid = "";
        sixid = "";
        if (CctvScreenActivity.oneList != null) {
            CctvScreenActivity.oneList.clear();
        }
        if (CctvScreenActivity.twoList != null) {
            CctvScreenActivity.twoList.clear();
        }
        if (CctvScreenActivity.threeList != null) {
            CctvScreenActivity.threeList.clear();
        }
        if (CctvScreenActivity.fourList != null) {
            CctvScreenActivity.fourList.clear();
        }
        if (CctvScreenActivity.fiveList != null) {
            CctvScreenActivity.fiveList.clear();
        }
        if (CctvScreenActivity.sixList != null) {
            CctvScreenActivity.sixList.clear();
        }
    }
}
