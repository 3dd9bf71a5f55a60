/*
 * Shows the app's version, asks the presenter for the server's version info and offers an update
 * when the names differ. initView draws a watermark and title bar, then sends a version request
 * carrying "4.1.11". The presenter answers through returnVersionInfo, which stores the result and
 * switches between the "latest" label and the update row. Tapping update opens a dialog whose
 * confirm button hands the download URL and forced flag to a GlobalConfigHttpHandler. The global
 * forced-update flag is shared state that onDestroy resets to false.
 */
package com.wellatix.hootin.ui.me.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqVersionParam;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.bean.VersionBean;
import com.wellatix.hootin.ui.me.contract.VersionContract;
import com.wellatix.hootin.ui.me.model.VersionModel;
import com.wellatix.hootin.ui.me.presenter.VersionPresenter;
import com.wellatix.hootin.utils.GlobalConfigHttpHandler;
import com.wellatix.hootin.utils.MaterialDialogUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.WaterMarkBg;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MeVersionActivity extends BaseActivity<VersionPresenter, VersionModel> implements VersionContract.View {

    /**
     * Assigned by MeVersionActivity$$ViewBinder and set back to null by its unbind.
     */
    LinearLayout ll_layout;
    NormalTitleBar ntb;
    TextView tx_version;
    TextView tx_is_new;
    TextView tx_versions;
    TextView tx_update;
    /**
     * Kept so that a dialog still showing can be dismissed before a new one is created.
     */
    private MaterialDialog version_materialDialog;
    /**
     * Stays null until the dialog's confirm button is pressed, which is why the permission
     * callback checks it.
     */
    private GlobalConfigHttpHandler gloBean;
    /**
     * Null until a successful version response arrives; while it is null, tapping update does
     * nothing.
     */
    private VersionBean versionBean;

    /**
     * Opens this screen from another BaseActivity with a slide-in-from-right transition.
     */
    public static void startAction(BaseActivity act) {
        act.startActivity(new Intent(act, MeVersionActivity.class));
        act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so its version request can use the model
        // and report back here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_version;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initDatas();
        initViews();
        ReqVersionParam reqVersionParam = new ReqVersionParam();
        // The request carries the same hard-coded version name that returnVersionInfo compares
        // against and the labels display.
        reqVersionParam.setVersionName("4.1.11");
        mPresenter.loadVersionInfoRequest(reqVersionParam, true);
    }

    private void initViews() {
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        //水印内容文字集合
        List<String> lists = new ArrayList<>();
        String userName = SPUtils.getSharedStringData(this, "username");
        lists.add(userName);
        // setBackground exists only from API 16, so older devices get the same drawable through
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) { //图片水印
            ll_layout.setBackground(new WaterMarkBg(MeVersionActivity.this, lists, -30, 45));
        } else {
            ll_layout.setBackgroundDrawable(new WaterMarkBg(MeVersionActivity.this, lists, -30, 45));
        }
        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        ntb.setTitleText("版本号");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both labels show the hard-coded version, so they must change together with the name sent
        // in initView.
        tx_version.setText("版本号v4.1.11");
        tx_versions.setText("4.1.11");
    }

    /**
     * The view binder routes update taps here; a tap before a successful response arrives is
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_update:
                if (versionBean != null) {
                    downloadApkRequest(versionBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void returnRefreshTokenInfo(BaseRespose<UserBaseBean> model) {

    }

    @Override
    public void returnJpusIdInfo(BaseRespose<String> model) {

    }

    @Override
    public void returnWorkNotACInfo(BaseRespose<String> model) {

    }

    @Override
    public void returnVersionInfo(BaseRespose<VersionBean> model) {
        // Only the status "200" counts as success; any other status shows the server message and
        // leaves visibility unchanged.
        if ("200".equals(model.status)) {
            versionBean = model.result;
            if (versionBean != null) {
                // Any name other than "4.1.11", higher or lower, shows the update row. For
                // example, "4.1.12" hides the latest label and shows the version and update views.
                // "4.1.11", or a null result, shows only the latest label.
                if (!"4.1.11".equals(versionBean.getVersionName())) {
                    tx_is_new.setVisibility(View.GONE);
                    tx_versions.setVisibility(View.VISIBLE);
                    tx_update.setVisibility(View.VISIBLE);
                } else {
                    tx_is_new.setVisibility(View.VISIBLE);
                    tx_versions.setVisibility(View.GONE);
                    tx_update.setVisibility(View.GONE);
                }
            } else {
                tx_is_new.setVisibility(View.VISIBLE);
                tx_versions.setVisibility(View.GONE);
                tx_update.setVisibility(View.GONE);
            }
        } else {
            ToastUitl.showShort(model.message);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
    private void downloadApkRequest(VersionBean versionBean) {
        // Closes any dialog left open from an earlier tap, so only one update dialog is shown.
        if (version_materialDialog != null && version_materialDialog.isShowing()) {
            version_materialDialog.dismiss();
        }
        final String apkUrl = versionBean.getUrl();
        // If the URL is blank, no dialog is shown at all, even though returnVersionInfo already
        // showed the update row.
        boolean isUpdate = StringUtil.isNotBlank(apkUrl);
        if (isUpdate) {
            // Only the exact string "0" makes the update optional; any other value, null included,
            // marks it forced.
            if ("0".equals(versionBean.getIsUpdateForced())) {
                AppConstant.APP_VERSION_MUST_UPDATE = false;
            } else {
                AppConstant.APP_VERSION_MUST_UPDATE = true;
            }

            version_materialDialog = MaterialDialogUtils
                    .versionUpdate(MeVersionActivity.this, versionBean,
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The handler is built on confirm and kept in gloBean, so the
                                    // permission callback can send message 0 to it again.
                                    gloBean = new GlobalConfigHttpHandler(MeVersionActivity.this);
                                    gloBean.setUpdateUrl(apkUrl);
                                    gloBean.setIsForceUpdate(AppConstant.APP_VERSION_MUST_UPDATE);
                                    gloBean.handler.sendEmptyMessage(0);
                                }
                            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 re-triggers the handler, and it does so without reading
        // grantResults.
        if (requestCode == 1) {
            if (gloBean != null && gloBean.handler != null) {
                gloBean.handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared forced-update flag so a forced state set here does not stay in
        // AppConstant after the screen closes.
        AppConstant.APP_VERSION_MUST_UPDATE = false;
    }

    private void initDatas() {
    }


}
