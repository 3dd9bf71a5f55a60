/*
 * Shows a login error message passed in by the caller and closes when tx_kown is clicked.
 * startAction puts the message under the "mMsg" extra, and initView reads it before writing it
 * into tx_error_msg, so the reading step must come first.
 */
package com.wellatix.hootin.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.utils.base.BaseActivity;

public class LoginErrorActivity extends BaseActivity {

    public static void startAction(BaseActivity act,String msg) {
        Intent intent = new Intent(act, LoginErrorActivity.class);
        intent.putExtra("mMsg",msg);
        act.startActivity(intent);
    }
    private String mMsg = "";
    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_error;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SetStatusBarColorOhter(0);
        setTitle(null);
        initDatas();
        initViews();
    }

    /**
     * If the launching intent has no "mMsg" extra, getStringExtra returns null and that replaces
     * the empty default.
     */
    private void initDatas() {
        mMsg = getIntent().getStringExtra("mMsg");
    }

    private void initViews() {
        tx_error_msg.setText(mMsg);
    }

    TextView tx_error_msg;

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tx_kown:
                finish();
        }

    }
}
