/*
 * Shows the privacy-policy text as server-supplied HTML in a WebView under a title bar with a back
 * button. startAction launches the screen with a slide transition. initView configures the title
 * bar and requests the policy through MePresenter, and returnMePolicyInfo loads the PolicyBean
 * content into the WebView. The remaining MeContract.View callbacks do nothing here.
 */
package com.wellatix.hootin.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.me.bean.PolicyBean;
import com.wellatix.hootin.ui.me.bean.QuotaBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.ui.me.contract.MeContract;
import com.wellatix.hootin.ui.me.model.MeModel;
import com.wellatix.hootin.ui.me.presenter.MePresenter;
import com.wellatix.hootin.utils.ToastUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.view.NormalTitleBar;

import butterknife.Bind;

/**
 * 我的隐私政策
 */

public class MePrivacyPolicyActivity extends BaseActivity<MePresenter, MeModel> implements MeContract.View {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.wv_webview)
    WebView wv_webview;

    /**
     * Launches this screen from any BaseActivity with a right-to-left slide transition. No extras
     * are passed, so the policy text comes only from the request made in initView.
     */
    public static void startAction(BaseActivity mActivity) {
        Intent mIntent = new Intent(mActivity, MePrivacyPolicyActivity.class);
        mActivity.startActivity(mIntent);
        mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The policy request goes out after the title bar is set up; the page stays empty until a
        // successful response reaches returnMePolicyInfo.
        initDatas();
        initViews();
        // 获取我的隐私政策信息
        mPresenter.loadPolicyInfoRequest();
    }

    private void initViews() {
        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        ntb.setTitleText("隐私政策");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MePrivacyPolicyActivity.this.finish();
            }
        });
    }

    /**
     * 返回我的隐私政策
     */
    @Override
    public void returnMePolicyInfo(BaseRespose<PolicyBean> respose) {
        // Content loads only on status "200" with a non-null result. Other statuses toast the
        // server message, and a null result leaves the WebView untouched.
        if ("200".equals(respose.status)) {
            PolicyBean result = respose.result;
            if (result != null) {
                // The settings are reapplied on every successful response, right before the HTML
                // is loaded.
                WebSettings set = wv_webview.getSettings();
                //这句话不设置页面上的js无效
                set.setJavaScriptEnabled(true);
                //不支持缩放
                set.setSupportZoom(false);
                //隐藏webview缩放按钮
                set.setBuiltInZoomControls(false);
                set.setDisplayZoomControls(false);
                // With a null base URL the HTML loads as about:blank, so relative links in the
                // policy do not resolve against a server. Two full-width spaces are prepended to
                // indent the opening line.
                wv_webview.loadDataWithBaseURL(null, "　　" + result.getContent(),
                        "text/html", "utf-8", null);
            }
        } else {
            ToastUitl.showShort(respose.message);
        }
    }

    // 以下的都是用不上的
    @Override
    public void returnMeInfo(BaseRespose<UserInfoBean> respose) {

    }

    @Override
    public void returnMeQuotaInfo(BaseRespose<QuotaBean> respose) {

    }

    @Override
    public void returnLoginOut(BaseRespose<String> respose) {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtils.showToast(this, msg);
    }

    private void initDatas() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_privacy_policy;
    }

}
