/*
 * Hosts the app's bottom-tab shell. It builds the tab bar and one fragment per tab from the user
 * JSON saved in shared preferences, then shows one fragment at a time by hiding the rest. A tab's
 * position doubles as its index into fragmentList, so tab data and fragments are appended in the
 * same order. Server replies come back through the VersionContract.View callbacks, which drive a
 * version check, an install-permission prompt, an update download dialog and a badge count on the
 * tab at index 2. Local broadcasts from push notifications open H5 pages or jump to a tab, and
 * push messages trigger a vibration, a sound and a notification. Most of the static refresh flags
 * shared with other code are set back to true when the activity is destroyed.
 */
package com.wellatix.hootin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqVersionParam;
import com.wellatix.hootin.ui.data.activity.DataFragment;
import com.wellatix.hootin.ui.data.activity.StoreFragment;
import com.wellatix.hootin.ui.h5.CommonH5Fragment;
import com.wellatix.hootin.ui.home.activity.HomeFragment;
import com.wellatix.hootin.ui.home.bean.DefaultAppBean;
import com.wellatix.hootin.ui.home.bean.MessageBean;
import com.wellatix.hootin.ui.home.bean.TabBean;
import com.wellatix.hootin.ui.me.activity.MeFragment;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.ui.me.bean.VersionBean;
import com.wellatix.hootin.ui.me.contract.VersionContract;
import com.wellatix.hootin.ui.me.model.VersionModel;
import com.wellatix.hootin.ui.me.presenter.VersionPresenter;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.ui.program.activity.ProgramFragment;
import com.wellatix.hootin.ui.work.activity.WorkOrderFragment;
import com.hk.pelvania.activity.AndroidBug5497Workaround;
import com.wellatix.hootin.utils.GlobalConfigHttpHandler;
import com.wellatix.hootin.utils.MaterialDialogUtils;
import com.wellatix.hootin.utils.NetBroadcastReceiver;
import com.wellatix.hootin.utils.NotificationUtil;
import com.wellatix.hootin.utils.ParamsUtils;
import com.wellatix.hootin.utils.PlaySoundUtil;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.wellatix.hootin.weight.CustomizeTabLayout;
import com.wellatix.jpush.ExampleUtil;
import com.wellatix.jpush.ExtrasBean;
import com.wellatix.jpush.LocalBroadcastManager;
import com.hk.pelvania.utils.SPUtilsCCTV;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @apiNote:主界面
 */

public class MainActivity extends BaseActivity<VersionPresenter, VersionModel> implements VersionContract.View {

    /**
     * Tab titles, filled in the same order as mTabbeans in the fixed-layout path of initTab.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Tab data handed to tabLayout; entry i here must match entry i of fragmentList, because
     * switchTo uses the tab position to pick the fragment.
     */
    private ArrayList<TabBean> mTabbeans = new ArrayList<>();
    CustomizeTabLayout tabLayout;

    /**
     * Changed only when a notification jumps to index 2; written out by onSaveInstanceState.
     */
    private int currentTabPosition = 0;
    /**
     * Last tab tapped in the fixed-layout path; returnWorkNotACInfo redraws the tab bar with this
     * tab still selected so a badge update does not move the selection.
     */
    private int currentTabPositionClick = 0;//点击当前的tab
    /**
     * Raised when an H5 page sends a work-order value; returnWorkNotACInfo then selects tab index
     * 2 once and lowers it again.
     */
    private boolean isH5ToAppMethos = false;


    /**
     * Kept as fields so the receivers, network listener and result handlers can reach them; each
     * stays null when its tab was not built for this user.
     */
    private HomeFragment homeFragment;
    private WorkOrderFragment workOrderFragment;
    private ProgramFragment programFragment;
    private DataFragment dataFragment;
    private MeFragment meFragment;
    private StoreFragment mStoreFragment;


    //用户信息
    private UserInfoBean userInfoBean;


    /**
     * Fragments added to fl_body, in tab order; switchTo hides all of them and shows the one at
     * the chosen index.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Copied from the user info in the fixed-layout path; "0" builds only the data tab before the
     * shared store and self tabs, and any other value builds the index, default, core and
     * extension tabs.
     */
    private String positionClass = "1";

    //点击通知消息打开activity
    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(AppConstant.NOTIFICATION_OPEN_TO_ACTIVITY)) {
                String url_type = intent.getStringExtra("url_type");
                String url = intent.getStringExtra("url");
                // Only url_type "01" with a non-blank url opens anything; any other value in this
                // first form is ignored.
                if (StringUtil.isNotBlank(url) && "01".equals(url_type)) {//H5
                    String push_type = intent.getStringExtra("push_type");
                    // For push_type "03" the saved auth token is appended to the url with its
                    // "Bearer" prefix and surrounding spaces removed, e.g. token "Bearer abc" adds
                    // "abc" to the end of the url; other push types open the url as it is.
                    if ("03".equals(push_type)) {
                        String app_auth_token = SPUtils.getSharedStringData(MainActivity.this, "app_auth_token");
                        H5CctvActivity.startAction(MainActivity.this, "", url + app_auth_token.replace("Bearer", "").trim(), true, "");
                    } else {
                        H5CctvActivity.startAction(MainActivity.this, "", url, true, "");
                    }
                }
            } else if (action.equals(AppConstant.NOTIFICATION_OPEN_TO_ACTIVITY_NORMAL)) {
                String notifi_extras = intent.getStringExtra("notifi_extras");
                if (StringUtil.isNotBlank(notifi_extras)) {
                    // A blank extras string or a parse that yields null leaves the tap with no
                    // effect.
                    ExtrasBean extrasBean = JsonUtils.fromJson(notifi_extras, ExtrasBean.class);
                    if (extrasBean != null) {
                        String url_type = extrasBean.getUrl_type();
                        if ("01".equals(url_type)) {//跳转html
                            String url = extrasBean.getUrl();
                            if (StringUtil.isNotBlank(url)) {
                                String push_typ = extrasBean.getPush_typ();
                                if ("03".equals(push_typ)) {
                                    String app_auth_token = SPUtils.getSharedStringData(MainActivity.this, "app_auth_token");
                                    H5CctvActivity.startAction(MainActivity.this, "", url + app_auth_token.replace("Bearer", "").trim(), true, "");
                                } else {
                                    H5CctvActivity.startAction(MainActivity.this, "", url, true, "");
                                }
                            }
                        } else if ("02".equals(url_type)) {//跳转工单待处理
                            // The "02" case stores work_state, moves both the tab bar and the
                            // shown fragment to index 2 (they are updated separately here), then
                            // posts work_state so the H5 page can refresh; a null work_state is
                            // stored and posted as the text "null" because of the string
                            // concatenation.
                            String work_state = extrasBean.getWork_state();
                            SPUtils.setSharedStringData(context, "work_state", "" + work_state);
                            currentTabPosition = 2;
                            tabLayout.setCurrentTab(currentTabPosition);
                            switchTo(currentTabPosition);
                            //发通知刷新H5
                            mRxManager.post(AppConstant.PUST_TO_H5_WORK, "" + work_state);
                        }
                    }
                }
            }

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        // Wires the presenter to this view and to the model before any request in initView is
        // made.
        mPresenter.setVM(this, mModel);
    }


    /**
     * Opens this activity from another BaseActivity with a slide-in-right, slide-out-left
     * transition.
     */
    public static void startAction(BaseActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //解决软键盘bug
        AndroidBug5497Workaround.assistActivity(this);
        // On recreation the fragment manager brings back the fragments that were in fl_body, while
        // initTab below always adds new ones; removing the restored ones first keeps one set in
        // the container and keeps it in step with fragmentList.
        if (null != savedInstanceState) {
            FragmentManager restoredManager = getSupportFragmentManager();
            List<Fragment> restoredFragments = restoredManager.getFragments();
            if (null != restoredFragments) {
                FragmentTransaction removeTransaction = restoredManager.beginTransaction();
                for (Fragment fragment : restoredFragments) {
                    if (null != fragment && fragment.getId() == R.id.fl_body) {
                        removeTransaction.remove(fragment);
                    }
                }
                removeTransaction.commitAllowingStateLoss();
            }
        }
        // From API 24 this replaces the VM policy with one built with no detections enabled.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // Order matters: initTab loads userInfoBean, which the push-id upload below needs, and the
        // receivers that touch tabs and fragments are registered only after those exist.
        initRxBus();
        initDatas();
        initTab();
        // Measures the tab bar with unspecified size specs, since 0 is MeasureSpec.UNSPECIFIED
        // with a size of 0.
        tabLayout.measure(0, 0);
        registerMessageReceiver();
        regiestNotificationBroadcastReceiver();
        //获取版本信息
        ReqVersionParam reqVersionParam = new ReqVersionParam();
        reqVersionParam.setVersionName("4.1.11");
        mPresenter.loadVersionInfoRequest(reqVersionParam, true);
        //获取jpushId信息
        String jpushId = JPushInterface.getRegistrationID(MainActivity.this);
        if (StringUtil.isNotBlank(jpushId) && null != userInfoBean) {
            Log.e("===jpushId===", "" + jpushId);
            mPresenter.loadJpusIdInfoRequest(userInfoBean.getId(), jpushId);
        }
        //给界面注册网络监听的广播
        NetBroadcastReceiver receiver = new NetBroadcastReceiver();
        //注册广播接收者，监听网络
        this.registerReceiver(receiver, new IntentFilter(ConnectivityManager
                .CONNECTIVITY_ACTION));
        // Network changes feed the static refresh flags: losing the connection marks the home and
        // program tabs as stale, and regaining it reloads whichever of those two is visible and
        // still marked; the flags are not cleared here.
        receiver.setNetConnectedListener(new NetBroadcastReceiver.NetConnectedListener() {
            @Override
            public void netContent(boolean isNetWorkAvailable) {
                if (isNetWorkAvailable) {
                    if (null != homeFragment && homeFragment.isVisible()) {
                        if (homefragment_data_refresh) {
                            homeFragment.getData();
                        }
                    }
                    if (null != programFragment && programFragment.isVisible()) {
                        if (programFragment_web_refresh) {
                            programFragment.getData();
                        }
                    }
                } else {
                    homefragment_data_refresh = true;
                    programFragment_web_refresh = true;
                }
            }

        });
    }


    /**
     * Registers two RxBus handlers: one for H5 pages asking to go home, which shows fragment 0 and
     * selects tab 0, and one carrying a work-order value that triggers a fresh pending count
     * request.
     */
    private void initRxBus() {
        mRxManager.on(AppConstant.H5_GO_FINISH_TO_HOME, new Action1<String>() {
            @Override
            public void call(String s) {
                switchTo(0);
                if (null != tabLayout) tabLayout.setCurrentTab(0);
            }
        });
        //接收h5传来的工单值，刷新待处理工单数
        mRxManager.on(AppConstant.TOUR_TOBEAR_WORK_FROM_H5, new Action1<String>() {
            @Override
            public void call(String s) {
                // Raised before the request so the reply in returnWorkNotACInfo selects tab index
                // 2.
                isH5ToAppMethos = true;
                mPresenter.loadtWorkNotACRequest("" + s);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadtWorkNotACRequest("");
        if (AppConstant.APP_VERSION_MUST_UPDATE) {
            //获取版本信息
            ReqVersionParam reqVersionParam = new ReqVersionParam();
            reqVersionParam.setVersionName("4.1.11");
            mPresenter.loadVersionInfoRequest(reqVersionParam, false);
        }
    }

    /**
     * Registers myNetReceiver for both notification-tap actions on the local broadcast manager;
     * unRegiestNetWork removes it in onDestroy.
     */
    private void regiestNotificationBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstant.NOTIFICATION_OPEN_TO_ACTIVITY);
        intentFilter.addAction(AppConstant.NOTIFICATION_OPEN_TO_ACTIVITY_NORMAL);
        LocalBroadcastManager.getInstance(this).registerReceiver(myNetReceiver, intentFilter);
    }

    /**
     * 初始化本地数据
     */
    private void initDatas() {
        // Marks an account login in preferences and stores the same hard-coded version string in
        // SPUtilsCCTV under "APP_VERSION".
        SPUtils.setSharedBooleanData(this, "is_account_login", true);
        SPUtilsCCTV.setString("APP_VERSION", "4.1.11");
    }


    /**
     * Builds tabs and fragments from the "user_bean" JSON; blank JSON builds nothing and leaves
     * fragmentList empty. When the user has no tabApps list, a fixed layout is chosen by
     * positionClass and each fragment is added in the same step as its tab. Otherwise tabs come
     * from tabApps and initFragment creates the fragments by tab id.
     */
    private void initTab() {

        String app_User_Info = SPUtils.getSharedStringData(this, "user_bean");
        if (StringUtil.isNotBlank(app_User_Info)) {
            userInfoBean = JsonUtils.fromJson(app_User_Info, UserInfoBean.class);
            List<DefaultAppBean> tabApps = userInfoBean.getTabApps();
            if (null == tabApps) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                positionClass = userInfoBean.getPositionClass();
                if ("0".equals(positionClass)) {
                    DefaultAppBean profitApp = userInfoBean.getProfitApp();
                    if (null != profitApp) {
                        // Appending "" turns a null name or icon url into the text "null" instead
                        // of passing null to TabBean.
                        mTabbeans.add(new TabBean(profitApp.getName() + "", profitApp.getSelectIconUrl() + "", profitApp.getIconUrl() + "", ""));
                        mTitles.add(profitApp.getName() + "");
                        dataFragment = new DataFragment();
                        fragmentTransaction.add(R.id.fl_body, dataFragment, "dataFragment");
                        fragmentList.add(dataFragment);
                    }
                } else {
                    // Each app that is present adds its tab and its fragment together, keeping tab
                    // index and fragmentList index equal; e.g. positionClass "1" with only index,
                    // core and self apps gives tabs 0, 1 and 2 backed by the home, work order and
                    // me fragments.
                    DefaultAppBean indexApp = userInfoBean.getIndexApp();
                    if (null != indexApp) {
                        mTabbeans.add(new TabBean(indexApp.getName() + "", indexApp.getSelectIconUrl() + "", indexApp.getIconUrl() + "", ""));
                        mTitles.add(indexApp.getName() + "");
                        homeFragment = new HomeFragment();
                        fragmentTransaction.add(R.id.fl_body, homeFragment, "homeFragment");
                        fragmentList.add(homeFragment);
                    }
                    DefaultAppBean defaultApp = userInfoBean.getDefaultApp();
                    if (null != defaultApp) {
                        mTabbeans.add(new TabBean(defaultApp.getName() + "", defaultApp.getSelectIconUrl() + "", defaultApp.getIconUrl() + "", ""));
                        mTitles.add(defaultApp.getName() + "");
                        dataFragment = new DataFragment();
                        fragmentTransaction.add(R.id.fl_body, dataFragment, "dataFragment");
                        fragmentList.add(dataFragment);
                    }
                    DefaultAppBean coreApp = userInfoBean.getCoreApp();
                    if (null != coreApp) {
                        mTabbeans.add(new TabBean(coreApp.getName() + "", coreApp.getSelectIconUrl() + "", coreApp.getIconUrl() + "", ""));
                        mTitles.add(coreApp.getName() + "");
                        workOrderFragment = new WorkOrderFragment();
                        fragmentTransaction.add(R.id.fl_body, workOrderFragment, "workOrderFragment");
                        fragmentList.add(workOrderFragment);
                    }
                    DefaultAppBean extApp = userInfoBean.getExtApp();
                    if (null != extApp) {
                        mTabbeans.add(new TabBean(extApp.getName() + "", extApp.getSelectIconUrl() + "", extApp.getIconUrl() + "", ""));
                        mTitles.add(extApp.getName() + "");
                        programFragment = new ProgramFragment();
                        fragmentTransaction.add(R.id.fl_body, programFragment, "programFragment");
                        fragmentList.add(programFragment);
                    }
                }

                // The store and self tabs follow either branch, so when present they are always
                // the last two tabs.
                DefaultAppBean storeManageApp = userInfoBean.getStoreManageApp();
                if (null != storeManageApp) {
                    mTabbeans.add(new TabBean(storeManageApp.getName() + "", storeManageApp.getSelectIconUrl() + "", storeManageApp.getIconUrl() + "", ""));
                    mTitles.add(storeManageApp.getName() + "");
                    mStoreFragment = new StoreFragment();
                    fragmentTransaction.add(R.id.fl_body, mStoreFragment, "storeManageFragment");
                    fragmentList.add(mStoreFragment);
                }
                DefaultAppBean selfApp = userInfoBean.getSelfApp();
                if (null != selfApp) {
                    mTabbeans.add(new TabBean(selfApp.getName() + "", selfApp.getSelectIconUrl() + "", selfApp.getIconUrl() + "", ""));
                    mTitles.add(selfApp.getName() + "");
                    meFragment = new MeFragment();
                    fragmentTransaction.add(R.id.fl_body, meFragment, "meFragment");
                    fragmentList.add(meFragment);
                }

                // Selects tab 0 in the bar, matching the switchTo(0) after the commit.
                tabLayout.setTabDate(mTabbeans, 0);
                tabLayout.setmListener(new CustomizeTabLayout.OnTabSelectListener() {
                    @Override
                    public void onTabSelect(final int position) {
                        // A tap records the position, then after 200 ms on the main thread posts
                        // it to RxBus as the shown tab and switches the fragment.
                        currentTabPositionClick = position;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRxManager.post(AppConstant.CURRENT_SHOW_APP_TAB, position);
                                switchTo(position);
                            }
                        }, 200);

                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
                // All fragments are added in this one transaction before switchTo(0) hides and
                // shows them in a second one; switchTo(0) expects at least one app to have been
                // present.
                fragmentTransaction.commitAllowingStateLoss();
                switchTo(0);
            } else {
                // Each tabApps entry becomes a TabBean that also carries its id and target url,
                // which initFragment reads to choose the fragment.
                if (null != tabApps && tabApps.size() > 0) {
                    for (DefaultAppBean bean : tabApps) {
                        mTabbeans.add(new TabBean(bean.getName() + "", bean.getSelectIconUrl() + "", bean.getIconUrl() + "", "", bean.getId(), bean.getTargetUrl()));
                    }
                }

                if (null != mTabbeans && mTabbeans.size() > 0) {
                    tabLayout.setTabDate(mTabbeans, 0);
                    tabLayout.setmListener(new CustomizeTabLayout.OnTabSelectListener() {
                        @Override
                        public void onTabSelect(final int position) {
                            // In this path a tap neither updates currentTabPositionClick nor posts
                            // CURRENT_SHOW_APP_TAB; it only switches the fragment after 200 ms.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    switchTo(position);
                                }
                            }, 200);

                        }

                        @Override
                        public void onTabReselect(int position) {

                        }
                    });
                }

                initFragment();

            }
        }
    }

    /**
     * Creates one fragment per TabBean, in tab order, choosing the class by tab id: the three ids
     * with their own cases get native fragments, and any other id gets a CommonH5Fragment that
     * loads that tab's target url. For example, tabs with ids "9001", an unlisted id, then "9003"
     * give home, an H5 fragment tagged "commonH5Fragment1", then me.
     */
    private void initFragment() {
        if (null != mTabbeans && mTabbeans.size() > 0) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (int i = 0; i < mTabbeans.size(); i++) {
                TabBean tabBean = mTabbeans.get(i);
                switch (tabBean.getId()) {
                    case "9001"://首页
                        homeFragment = new HomeFragment();
                        fragmentTransaction.add(R.id.fl_body, homeFragment, "homeFragment");
                        fragmentList.add(homeFragment);
                        break;
                    case "9002"://方案
                        programFragment = new ProgramFragment();
                        fragmentTransaction.add(R.id.fl_body, programFragment, "programFragment");
                        fragmentList.add(programFragment);
                        break;
                    case "9003"://我的
                        // Unlike the fixed-layout path, the fragment here is a local, so the
                        // meFragment field stays null.
                        MeFragment mineFragment = new MeFragment();
                        fragmentTransaction.add(R.id.fl_body, mineFragment, "meFragment");
                        fragmentList.add(mineFragment);
                        break;
                    default://h5
                        CommonH5Fragment commonFragment = new CommonH5Fragment();
                        commonFragment.setLoadUrl(tabBean.getTargetUrl());
                        // The index in the tag keeps tags distinct when several H5 tabs exist.
                        fragmentTransaction.add(R.id.fl_body, commonFragment, "commonH5Fragment" + i);
                        fragmentList.add(commonFragment);
                        break;
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
            switchTo(0);
        }
    }

    /**
     * Calls SetTranslanteBar, then in one transaction hides every fragment and shows the one at
     * position; position must be a valid index into fragmentList, which is why tabs and fragments
     * are kept in the same order.
     */
    private void switchTo(int position) {
        SetTranslanteBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            BaseFragment baseFragment = fragmentList.get(i);
            transaction.hide(baseFragment);
        }
        BaseFragment homeFragment = fragmentList.get(position);
        transaction.show(homeFragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves currentTabPosition under "home_current_tab_position", but only once the tab bar
        // field is set.
        if (null != tabLayout) {
            outState.putInt("home_current_tab_position", currentTabPosition);
        }
    }


    @Override
    public void returnVersionInfo(BaseRespose<VersionBean> versionBean) {
        // A 200 reply stores its result for checkApkInstallPermission, onActivityResult and the
        // download dialog; any version name other than "4.1.11", higher or lower, counts as an
        // update. Other statuses only show the server message.
        if ("200".equals(versionBean.status)) {
            this.versionBean = versionBean.result;
            if (null == this.versionBean) return;
            if (!"4.1.11".equals(this.versionBean.getVersionName())) {
                //检测是否有未知来源权限
                checkApkInstallPermission();
            }
        } else {
            ToastUitl.showShort(versionBean.message);
        }
    }

    @Override
    public void returnJpusIdInfo(BaseRespose<String> jpushResp) {
        // The upload result is only logged; neither outcome changes any state.
        if ("200".equals(jpushResp.status)) {
            Log.e("===jpushId===", "SUCCESS");
        } else {
            Log.e("===jpushId===", "ERROR");
        }
    }

    @Override
    public void returnWorkNotACInfo(BaseRespose<String> workNotACResp) {
        // Only a positive count changes anything, so a count of 0 leaves the earlier badge
        // showing; the badge goes on tab index 2 and needs at least three tabs. Example: "5" with
        // isH5ToAppMethos raised sets the badge to "5", selects tab 2 and lowers the flag; without
        // the flag the bar is redrawn with currentTabPositionClick still selected.
        if ("200".equals(workNotACResp.status)) {//待处理工单
            if (StringUtil.isNotBlank(workNotACResp.result) && Integer.valueOf(workNotACResp.result) > 0) {
                if (null != mTabbeans && mTabbeans.size() > 2) {
                    mTabbeans.get(2).setItemCount("" + workNotACResp.result);
                    if (isH5ToAppMethos) {
                        tabLayout.setCurrentTab(2);
                        tabLayout.setTabDate(mTabbeans, 2);
                        isH5ToAppMethos = false;
                    } else {
                        tabLayout.setTabDate(mTabbeans, currentTabPositionClick);
                    }
                }
            }
        }
    }

    /**
     * Update dialog, replaced each time downloadApkRequest runs and dismissed in onDestroy.
     */
    private MaterialDialog version_materialDialog;
    /**
     * Latest version reply, set by returnVersionInfo and read again after the permission settings
     * screen returns.
     */
    private VersionBean versionBean;
    /**
     * Created when the user accepts the update dialog; onRequestPermissionsResult sends it the
     * start message again.
     */
    private GlobalConfigHttpHandler gloBean;
    /**
     * Unknown-sources permission dialog, replaced on each check and dismissed in onDestroy.
     */
    private MaterialDialog haveInstall_materialDialog;

    /**
     * On API 26 and up, without permission to install from unknown sources, a dialog sends the
     * user to this app's settings page with request code 10086 and stops; onActivityResult
     * continues from there. With the permission, or below API 26, isUpdateForced "0" or "1" sets
     * the global forced flag and shows the download dialog, and any other value does nothing.
     */
    public void checkApkInstallPermission() {
        //判断是否为Android 8.0 以上版本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //判断是否拥有未知来源应用安装权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                // An older permission dialog is dismissed first, so repeated checks (each resume
                // while an update is forced) do not stack dialogs.
                if (null != haveInstall_materialDialog && haveInstall_materialDialog.isShowing()) {
                    haveInstall_materialDialog.dismiss();
                }
                haveInstall_materialDialog = MaterialDialogUtils.haveInstallPermission(this, "未知来源应用权限未打开，请打开设置？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction whichButton) {
                        //去要求用户开启权限
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, 10086);
                    }
                });
                return;
            }
            //拥有权限
            if (null != versionBean) {
                String isUpdateForced = versionBean.getIsUpdateForced();
                if ("0".equals(isUpdateForced)) {
                    AppConstant.APP_VERSION_MUST_UPDATE = false;
                    downloadApkRequest(versionBean);
                } else if ("1".equals(isUpdateForced)) {
                    AppConstant.APP_VERSION_MUST_UPDATE = true;
                    downloadApkRequest(versionBean);
                }
            }
        } else {
            if (null != versionBean) {
                String isUpdateForced = versionBean.getIsUpdateForced();
                if ("0".equals(isUpdateForced)) {
                    AppConstant.APP_VERSION_MUST_UPDATE = false;
                    downloadApkRequest(versionBean);
                } else if ("1".equals(isUpdateForced)) {
                    AppConstant.APP_VERSION_MUST_UPDATE = true;
                    downloadApkRequest(versionBean);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled: if a download handler already exists, it gets the same
        // empty message 0 that the update dialog's button sends.
        switch (requestCode) {
            case 1:
                if (null != gloBean && gloBean.handler != null) {
                    gloBean.handler.sendEmptyMessage(0);
                }
                break;
        }
    }

    /**
     * A blank download url shows no dialog. Accepting the dialog builds a new
     * GlobalConfigHttpHandler with the url and the forced flag, then sends it message 0 to start.
     */
    private void downloadApkRequest(VersionBean versionBean) {
        final String apkUrl = versionBean.getUrl();
        if (StringUtil.isNotBlank(apkUrl)) {
            if (null != version_materialDialog && version_materialDialog.isShowing()) {
                version_materialDialog.dismiss();
            }
            version_materialDialog = MaterialDialogUtils.versionUpdate(this, versionBean, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction whichButton) {
                    gloBean = new GlobalConfigHttpHandler(MainActivity.this);
                    gloBean.setUpdateUrl(apkUrl);
                    // The forced flag is read when the button is tapped, not when the dialog is
                    // built.
                    gloBean.setIsForceUpdate(AppConstant.APP_VERSION_MUST_UPDATE);
                    //通知开始下载
                    gloBean.handler.sendEmptyMessage(0);
                }
            });
        }
    }

    @Override
    public void returnRefreshTokenInfo(BaseRespose<UserBaseBean> userBaseBeanBaseRespose) {
        // Only a 200 reply with a non-null result is passed to ParamsUtils; other replies are
        // ignored.
        if ("200".equals(userBaseBeanBaseRespose.status)) {
            UserBaseBean userBaseBean = userBaseBeanBaseRespose.result;
            if (null == userBaseBean) return;
            ParamsUtils.setSpuParams2Http(this, userBaseBean);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always shows the exit dialog and consumes the event, so back never finishes
        // this activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MaterialDialogUtils.exitAppToMain(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the settings page opened by checkApkInstallPermission; with RESULT_OK it
        // applies the same isUpdateForced rules and reopens the download dialog.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            if (null != versionBean) {
                String isUpdateForced = versionBean.getIsUpdateForced();
                if ("0".equals(isUpdateForced)) {
                    AppConstant.APP_VERSION_MUST_UPDATE = false;
                    downloadApkRequest(versionBean);
                } else if ("1".equals(isUpdateForced)) {
                    AppConstant.APP_VERSION_MUST_UPDATE = true;
                    downloadApkRequest(versionBean);
                }
            }

        } else {
            // The group id and name are forwarded only while the home fragment is visible;
            // otherwise they are dropped.
            if (requestCode == 1001 && resultCode == 1002) {
                //区域筛选（同步到首页）
                String mGroudId = data.getStringExtra("mGroudId");
                String mGroudName = data.getStringExtra("mGroudName");
                if (null == homeFragment) return;
                if (homeFragment.isVisible()) {
                    homeFragment.toHttpByScreenCheck(mGroudId, mGroudName);
                }
            }

        }
    }

    /**
     * Action that MessageReceiver matches; KEY_EXTRAS names the extra it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Registers on the jpush package's LocalBroadcastManager; onDestroy unregisters
     * mMessageReceiver on that same manager.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    private MessageReceiver mMessageReceiver;

    /**
     * Passes a non-empty extras string to the handler as message 0, so the alert work below runs
     * on the handler's thread.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_EXTRAS);
                if (!ExampleUtil.isEmpty(messge)) {
                    Message mess = Message.obtain();
                    mess.obj = messge;
                    mess.what = 0;
                    handler.sendMessage(mess);
                }

            }
        }
    }

    /**
     * Created without a Looper, so it is bound to the thread that builds this activity. The
     * pattern waits 1000 ms, vibrates 1000 ms, waits 1000 ms and vibrates 50 ms, and -1 means it
     * does not repeat; then a sound plays and the JSON becomes a MessageBean shown as a
     * notification.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ((Vibrator) MainActivity.this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{1000, 1000, 1000, 50}, -1);
                PlaySoundUtil.playMp3(MainActivity.this);
                MessageBean messageBean = JsonUtils.fromJson((String) msg.obj, MessageBean.class);
                NotificationUtil notificationUtil = new NotificationUtil(MainActivity.this, messageBean);
                notificationUtil.showNotification();
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown: removes the notification receivers, clears WebView cookies, closes dialogs,
        // lowers the forced-update flag, empties work_state and sets five refresh flags back to
        // true so the next launch reloads those pages.
        unRegiestNetWork();

        //清除webView的cookie
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // API 21 and up use the callback-taking removals with null callbacks and flush to persist
        // the change; older devices use removeAllCookie and CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Asks the home fragment to clear its web cache, if it was built.
        if (null != homeFragment) {
            homeFragment.clearHomeWebCache();
        }
        if (null != version_materialDialog) {
            version_materialDialog.dismiss();
        }
        if (null != haveInstall_materialDialog) {
            haveInstall_materialDialog.dismiss();
        }
        // The flag is static, so without this reset a later instance would keep re-checking the
        // version on every resume.
        AppConstant.APP_VERSION_MUST_UPDATE = false;//删除APP下载状态
        SPUtils.setSharedStringData(this, "work_state", "");
        //重置各页面的刷新标记
        datafragment_web_refresh = true;
        workfragment_web_refresh = true;
        programFragment_web_refresh = true;
        meFragment_web_refresh = true;
        storefragment_web_refresh = true;

    }

    private void unRegiestNetWork() {
        // Removes only myNetReceiver; mMessageReceiver is unregistered separately in onDestroy.
        if (null != myNetReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myNetReceiver);
        }
    }


    //刷新页面
    public static boolean homefragment_data_refresh = true;//首页
    /**
     * Static, so shared by every instance and kept for the life of the process; true means the
     * page should reload. onDestroy sets these five back to true, and the home flag changes in
     * this class only through the network listener.
     */
    public static boolean datafragment_web_refresh = true;//数据
    public static boolean workfragment_web_refresh = true;//工单
    public static boolean programFragment_web_refresh = true;//方案
    public static boolean meFragment_web_refresh = true;//我的
    public static boolean storefragment_web_refresh = true;//门店




}
