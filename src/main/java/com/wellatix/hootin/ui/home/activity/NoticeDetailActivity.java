/*
 * Shows one notice handed over through startAction as a Serializable extra. Its title and
 * last-modified time go into text views, and its HTML content goes into a WebView. No presenter is
 * set up, and all the work happens once in initView.
 */
package com.wellatix.hootin.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.bean.NoticesBean;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.jaydenxiao.common.view.NormalTitleBar;

public class NoticeDetailActivity extends BaseActivity {
    NormalTitleBar ntb;//标题栏
    TextView tx_notice_title;//标题
    TextView tx_notice_time;//时间
    WebView wv_webview;

    private NoticesBean mNoticesBean;

    public static void startAction(BaseActivity baseActivity, NoticesBean mNoticesBean) {
        Intent intent = new Intent(baseActivity, NoticeDetailActivity.class);
        // The extra key must match the one read back in initDatas, and the cast there expects the
        // same NoticesBean.
        intent.putExtra("mNoticesBean", mNoticesBean);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initDatas();
        initViews();
    }

    private void initDatas() {
        mNoticesBean= (NoticesBean) getIntent().getSerializableExtra("mNoticesBean");
    }
    private void initViews() {
        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        ntb.setTitleText("公告");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a notice, the title bar still shows, but the texts and the WebView keep their
        // layout defaults.
        if (mNoticesBean!=null){
            // String.valueOf turns a null title or time into the text "null".
            tx_notice_title.setText(String.valueOf(mNoticesBean.getTitle()));
            tx_notice_time.setText(String.valueOf(mNoticesBean.getLastModifiedTime()));
            WebSettings webSettings=wv_webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            // The content loads as HTML with no base URL, prefixed by two full-width spaces that
            // indent its start. A null content would render as "null".
            wv_webview.loadDataWithBaseURL(null,"　　"+mNoticesBean.getContent(), "text/html", "utf-8", null);
        }
    }
}
