/*
 * Shows a watermarked, searchable list of factories and opens a live camera player for the one
 * picked. At start it requests missing permissions and loads the list through the presenter, and
 * the search button reloads it filtered by name. A group id arriving on the Rx bus triggers a
 * single-factory request. If that factory passes the online, data-limit and Wi-Fi checks, its
 * reply opens one of two player screens and starts a timer. When the timer expires, the handler on
 * the main thread brings this screen back with a time-limit dialog. The timer field is shared
 * state: onResume and onDestroy cancel it, so leaving the player early ends the limit.
 */
package com.wellatix.hootin.ui.program.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.wellatix.hootin.ui.program.adapter.CctvFactoryListAdapter;
import com.wellatix.hootin.ui.program.bean.CctvBean;
import com.wellatix.hootin.ui.program.bean.CfactoryBean;
import com.wellatix.hootin.ui.program.bean.CfactorySubBean;
import com.wellatix.hootin.ui.program.bean.OrganizationBean;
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
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * 【程序】视频监控
 */

public class CctvFactoryListActivity extends BaseActivity<CctvPresenter, CctvModel> implements CctvContract.View {
    /**
     * Filled by the generated binder, so these views are null before bind and after unbind.
     */
    LinearLayout ll_layout;
    NormalTitleBar ntb;
    RecyclerView rv_cctv_list;
    TextView tx_all_total_stores;
    EditText et_seach;


    /**
     * Handed to the adapter at creation; replies reach the adapter through setDataList, and this
     * activity never adds to the list itself.
     */
    private List<CfactoryBean> dataList = new ArrayList<>();

    private CctvFactoryListAdapter cctvFactoryListAdapter;

    /**
     * Read from the launch intent in initDatas, using the extra keys that startAction writes.
     */
    private String title = "", appId = "";
    /**
     * Non-null only while a viewing limit is running. toPlayCCTV creates it only when null, and
     * the handler, onResume and onDestroy each cancel it and reset it to null.
     */
    private Timer timer;
    private TimerTask task;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cctv_factory;
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there even though the
     * timer task posts from its own thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread once the viewing limit has elapsed. The null check drops the
            // repeat messages that the one-second period may queue before cancel takes effect, so
            // the screen is brought back and the dialog shown only once.
            if (msg.what == 0) {
                if (timer != null) {
                    // Brings this same screen back to the front, closing the player opened
                    // above it.
                    Intent intent = new Intent(CctvFactoryListActivity.this, CctvFactoryListActivity.class);
                    // CLEAR_TOP with SINGLE_TOP finishes the screens above the existing instance
                    // and reuses that instance instead of creating a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    // arg1 carries the minutes value set in toPlayCCTV, so a duration of 5 makes
                    // the dialog say each viewing is limited to 5 minutes.
                    MaterialDialogUtils.commonDialog(CctvFactoryListActivity.this, false, "温馨提示", true, "监控一次只能观看" + msg.arg1 + "分钟！", "", false, "确定", true, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    // Reset here, so the onResume that follows the return finds null, and a later
                    // playback may start a fresh timer.
                    timer.cancel();
                    timer = null;
                }
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // The bus subscription is set up before the first request, and initDatas runs before
        // initViews because the title bar needs the title.
        initRxbus();
        checkAllNeedPermissions();
        initDatas();
        initViews();

        ReqCCTVParam param = new ReqCCTVParam();
        // Initial load with no group name set, unlike the search in onClick, which fills one in.
        mPresenter.loadCctvCctvOfFactoryRequest(param);


    }

    private void initRxbus() {
        // Each event carries a group id, which is sent as a separate single-factory request rather
        // than a list reload.
        mRxManager.on(AppConstant.CCTV_FACTORY_BY_STOREID, new Action1<String>() {
            @Override
            public void call(String id) {
                ReqCCTVParam param = new ReqCCTVParam();
                param.setGroupId(id);
                mPresenter.loadCctvCctvOfFactoryBeanRequest(param);
            }
        });
    }

    private void initDatas() {
        // If the extra is missing, title is null and the title bar shows the text "null", because
        // of the string concatenation in initViews.
        title = getIntent().getStringExtra("mtitle");
        appId = getIntent().getStringExtra("mAppId");

    }

    private void initViews() {

        List<String> list = new ArrayList<String>();
        // The stored "username" preference is the only watermark text.
        list.add(SPUtils.getSharedStringData(this, "username"));
        //设置水印的背景
        if (Build.VERSION.SDK_INT < 16) {
            ll_layout.setBackgroundDrawable(new WaterMarkBg(
                    this, list, -30, 45));
        } else {
            ll_layout.setBackground(new WaterMarkBg(this,
                    list, -30, 45));
        }

        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        ntb.setTitleText("" + title);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_cctv_list.setLayoutManager(linearLayoutManager);
        // The adapter gets the shared dataList and this activity's mRxManager, and it shows
        // nothing until a reply arrives.
        cctvFactoryListAdapter = new CctvFactoryListAdapter(this, dataList, mRxManager);
        rv_cctv_list.setAdapter(cctvFactoryListAdapter);

    }

    /**
     * Wired by the binder to tx_search only. The input is trimmed, so "  abc " searches for "abc",
     * and an empty field sends an empty group name.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_search:
                String facName = et_seach.getText().toString().trim();
                ReqCCTVParam cctvParam = new ReqCCTVParam();
                cctvParam.setGroupName(facName);
                mPresenter.loadCctvCctvOfFactoryRequest(cctvParam);
                break;
        }

    }


    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnScreenInfo(BaseRespose<List<OrganizationBean>> baseRespose) {

    }

    @Override
    public void returnCctvInfo(BaseRespose<CctvBean> baseRespose) {

    }

    @Override
    public void returnCctvOfFactory(BaseRespose<List<CfactoryBean>> baseRespose) {
        // Only status "200" counts as success. A null or empty result changes nothing on screen,
        // while any other status shows the server message.
        if ("200".equals(baseRespose.status)) {
            List<CfactoryBean> list = baseRespose.result;
            if (list != null && list.size() > 0) {
                cctvFactoryListAdapter.setDataList(list);
                // Shows the number of returned factories, e.g. 12 rows give a count of 12.
                tx_all_total_stores.setText("工厂数：" + list.size());
            }
        } else {
            ToastUitl.showShort(baseRespose.message);
        }
    }

    @Override
    public void returnCctvOfFactoryBean(BaseRespose<CfactorySubBean> baseRespose) {
        // Checks run in order: any netstatus other than "1" shows the offline dialog, and any
        // monitoring value other than "Y" shows the monthly data-limit dialog. Only then is the
        // network type considered.
        if ("200".equals(baseRespose.status)) {
            final CfactorySubBean cfactorySubBean = baseRespose.result;
            if (cfactorySubBean != null) {
                if ("1".equals(cfactorySubBean.getNetstatus())) {
                    if ("Y".equals(cfactorySubBean.getMonitoring())) {
                        if (!PhoneInfoUtils.isWifi(this)) {
                            // On mobile data, playback starts only from this dialog's callback, so
                            // nothing plays or starts a timer until the user responds.
                            MaterialDialogUtils.commonDialog(this, false, "温馨提示", true, "您当前处于非wifi网络环境下，可能产生流量费用，是否继续使用？", "取消", true, "确定", true, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    toPlayCCTV(cfactorySubBean);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            toPlayCCTV(cfactorySubBean);
                        }
                    } else {
                        MaterialDialogUtils.commonDialog(this, true, "温馨提示", true, "本月该工厂4G流量已超过上限，已停止使用", "", false, "确定", true, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        });

                    }
                } else {
                    MaterialDialogUtils.commonDialog(this, true, "温馨提示", true, "该工厂不在线", "", false, "确定", true, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        } else {
            ToastUitl.showShort(baseRespose.message);
        }

    }

    @Override
    public void returnCctvByIdStoreId(BaseRespose<CctvBean> baseRespose) {

    }

    /**
     * cctvType "0" opens CctvActivity and "1" opens ActivityGuideDevicePreview. Any other type
     * opens no player, yet the timer below is still set up.
     */
    private void toPlayCCTV(final CfactorySubBean cfactorySubBean) {
        String cctvType = cfactorySubBean.getCctvType();
        if ("0".equals(cctvType)) {//海康
            Intent intent = new Intent(this, CctvActivity.class);
            intent.putExtra("ip", "" + cfactorySubBean.getIp());
            intent.putExtra("username", "admin");
            intent.putExtra("password", "HIK_DEVICE_PASSWORD_PLACEHOLDER");
            String port = cfactorySubBean.getPort();
            // A blank port falls back to 8000 for this player, and the other player uses 34567
            // instead.
            if (StringUtil.isNotBlank(port)) {
                intent.putExtra("port", "" + port);
            } else {
                intent.putExtra("port", "8000");
            }
            intent.putExtra("title", "" + cfactorySubBean.getName());
            startActivity(intent);
        } else if ("1".equals(cctvType)) {//大华
            Intent intent = new Intent(this, ActivityGuideDevicePreview.class);
            intent.putExtra("ip", "" + cfactorySubBean.getIp());
            intent.putExtra("username", "admin");
            intent.putExtra("password", "DAHUA_DEVICE_PASSWORD_PLACEHOLDER");
            String port = cfactorySubBean.getPort();
            if (StringUtil.isNotBlank(port)) {
                intent.putExtra("port", "" + port);
            } else {
                intent.putExtra("port", "34567");
            }
            intent.putExtra("title", "" + cfactorySubBean.getName());
            startActivity(intent);

        }

        // A second playback while a limit is running keeps the first timer, so the limit still
        // counts from the earlier start.
        if (timer == null) { //防止同时启用多个timer
            timer = new Timer();
            task = new TimerTask() {//定义一个任务
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 0;
                    // getDuration is read on the timer thread at every tick and is shown as
                    // minutes in the dialog.
                    message.arg1 = cfactorySubBean.getDuration();
                    handler.sendMessage(message);
                }
            };
            // Delay is the duration in minutes converted to milliseconds, e.g. 5 gives 5*1000*60 =
            // 300000 ms. After that the task repeats every 1000 ms until the handler cancels it.
            timer.schedule(task, cfactorySubBean.getDuration() * 1000 * 60, 1000);//根据时间（分钟，毫秒，秒）值，执行操作，每隔1秒执行一次

        }

    }

    /*************************************************
     * 运行时权限申请
     * *********************************************
     */
    private static final int REQUEST_CODE_PERMISSON = 88;
    /**
     * Checked one by one by getDeniedPermissions. INTERNET and the network and Wi-Fi state
     * permissions are normal permissions granted at install, so usually only phone state and
     * storage are requested.
     */
    private static final String[] ALL_PERMISSIONS_NEED =
            {
                    Manifest.permission.INTERNET,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

    protected void checkAllNeedPermissions() {
        /****************************************************************
         * 版本判断，如果小于23，一般属于6.0以下版本，这时所有权限都已经获取并不需要做额外的工作
         ******************************************************************/
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        /*****************************开始检查*******************************/

        /**
         * 找出所有还没有被授予的权限
         */
        List<String> deniedPermissions = getDeniedPermissions(ALL_PERMISSIONS_NEED);

        /**
         * 如果含有未授予的权限
         */
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            // Asks only for the permissions still denied, converted to an array of exactly their
            // count, under request code 88.
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CODE_PERMISSON);
        }
    }


    /**
     * Writes the extras that initDatas reads, then plays a slide-in-from-right transition on the
     * calling screen.
     */
    public static void startAction(BaseActivity act, String title, String appId) {
        Intent intent = new Intent(act, CctvFactoryListActivity.class);
        intent.putExtra("mtitle", title);
        intent.putExtra("mAppId", appId);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    @NonNull
    private List<String> getDeniedPermissions(String[] needPermissions) {
        List<String> deniedPermissions = new ArrayList<>();
        //遍历，如果没有授权则保存前来
        for (String permission : needPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Any return to this screen cancels a running limit, whether the user pressed back in the
        // player or the handler relaunched it, so the limit only counts while the player is in
        // front.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishes this screen when NetWorkUtils.isAppOnForeground reports false, and keeps it
        // otherwise.
        if (!NetWorkUtils.isAppOnForeground(this)) {
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer thread from posting messages after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The six static lists are shared with CctvScreenActivity, so their contents are emptied
        // for any later use, and each null check skips a list that was never created.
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
