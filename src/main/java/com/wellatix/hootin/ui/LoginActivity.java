/*
 * Login screen. It pre-fills the saved user name and enables the login button only while both
 * trimmed inputs are non-blank. A tap builds a login request that the presenter sends. Replies
 * come back through returnLoginInfo, which on status "200" with a non-null result saves the user
 * data and opens the main screen, and otherwise opens the error screen; showErrorTip also goes to
 * the error screen. returnSecretInfo keeps the secret on success, then offers to open the
 * notification settings if notifications are off, and the back key shows an exit dialog instead of
 * closing.
 */
package com.wellatix.hootin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqLoginParam;
import com.wellatix.hootin.ui.dialog.LoginErrorActivity;
import com.wellatix.hootin.ui.me.bean.SecretBean;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.contract.LoginContract;
import com.wellatix.hootin.ui.me.model.LoginModel;
import com.wellatix.hootin.ui.me.presenter.LoginPresenter;
import com.wellatix.hootin.utils.MaterialDialogUtils;
import com.wellatix.hootin.utils.ParamsUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;

/**
 * <pre>
 *     @describe : 登录界面
 * </pre>
 */

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    /**
     * ButterKnife fills these view fields from the layout; they are package-private because the
     * binder assigns them directly.
     */
    @Bind(R.id.ed_user_name)
    EditText ed_user_name;
    @Bind(R.id.ed_user_pwd)
    EditText ed_user_pwd;
    @Bind(R.id.iv_pwd_show)
    ImageView iv_pwd_show;
    @Bind(R.id.tx_login_btn)
    TextView tx_login_btn;

    /**
     * Last trimmed name and password read from the inputs, refreshed by both text watchers and by
     * the login click.
     */
    private String loginNames = "";
    private String loginPwd = "";
    /**
     * When true, the next toggle click reveals the password; when false, it masks it again.
     */
    private boolean isShow = true;

    /**
     * Opens the login screen from any BaseActivity with a slide-in-from-right transition.
     */
    public static void startAction(BaseActivity mContext) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model before the presenter handles any request.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: initDatas fills in the saved name before initViews reads both fields to
        // set the button's first state.
        SetTranslanteBar();
        initDatas();
        initViews();
    }


    private void initDatas() {
        // Reads the name stored under "username"; a blank value leaves the field as the layout set
        // it.
        String userName = SPUtils.getSharedStringData(LoginActivity.this, "username");
        if (StringUtil.isNotBlank(userName)) {
            ed_user_name.setText(userName);
        }
    }

    private void initViews() {
        //做判断 并且 改变button 的颜色
        loginNames = ed_user_name.getText().toString().trim();
        loginPwd = ed_user_pwd.getText().toString().trim();
        // Both values must be non-blank after trimming, so "  " counts as empty; with a saved name
        // and an empty password the button starts disabled with the other background.
        if (StringUtil.isNotBlank(loginNames) && StringUtil.isNotBlank(loginPwd)) {
            tx_login_btn.setEnabled(true);
            tx_login_btn.setClickable(true);
            tx_login_btn.setBackground(getResources().getDrawable(R.drawable.radius_008eda_30_bg));
        } else {
            tx_login_btn.setEnabled(false);
            tx_login_btn.setClickable(false);
            tx_login_btn.setBackground(getResources().getDrawable(R.drawable.radius_008cd6_30_bg));
        }

        // The two watchers run the same check after every edit, so the button state follows
        // whichever field changes; only afterTextChanged does any work.
        ed_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //做判断 并且 改变button 的颜色
                loginNames = ed_user_name.getText().toString().trim();
                loginPwd = ed_user_pwd.getText().toString().trim();
                if (StringUtil.isNotBlank(loginNames) && StringUtil.isNotBlank(loginPwd)) {
                    tx_login_btn.setEnabled(true);
                    tx_login_btn.setClickable(true);
                    tx_login_btn.setBackground(getResources().getDrawable(R.drawable.radius_008eda_30_bg));
                } else {
                    tx_login_btn.setEnabled(false);
                    tx_login_btn.setClickable(false);
                    tx_login_btn.setBackground(getResources().getDrawable(R.drawable.radius_008cd6_30_bg));
                }
            }
        });

        // Mirrors the name watcher, so typing the password alone can enable the button once the
        // name is filled.
        ed_user_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //做判断 并且 改变button 的颜色
                loginNames = ed_user_name.getText().toString().trim();
                loginPwd = ed_user_pwd.getText().toString().trim();
                if (StringUtil.isNotBlank(loginNames) && StringUtil.isNotBlank(loginPwd)) {
                    tx_login_btn.setEnabled(true);
                    tx_login_btn.setClickable(true);
                    tx_login_btn.setBackground(getResources().getDrawable(R.drawable.radius_008eda_30_bg));
                } else {
                    tx_login_btn.setEnabled(false);
                    tx_login_btn.setClickable(false);
                    tx_login_btn.setBackground(getResources().getDrawable(R.drawable.radius_008cd6_30_bg));
                }
            }
        });
    }


    @OnClick({R.id.tx_login_btn, R.id.ll_pwd_show})
    public void onClick(View v) {
        // One handler serves both bound ids: the login button and the password-visibility row.
        switch (v.getId()) {
            case R.id.tx_login_btn:
                //登录
                loginNames = ed_user_name.getText().toString().trim();
                loginPwd = ed_user_pwd.getText().toString().trim();
                // These checks repeat the rule that enables the button, so a click that comes in
                // while a field is blank shows a toast and sends nothing.
                if (StringUtil.isBlank(loginNames)) {
                    Toast.makeText(LoginActivity.this, "请输入正确的账号和密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isBlank(loginPwd)) {
                    Toast.makeText(LoginActivity.this, "请输入正确的账号和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request carries an empty key, the trimmed name and password, and remember-me
                // set to true; this method does not wait for the reply.
                ReqLoginParam reqLoginParam = new ReqLoginParam();
                reqLoginParam.setKey("");
                reqLoginParam.setUsername(loginNames);
                reqLoginParam.setPassword(loginPwd);
                reqLoginParam.setRememberMe(true);
                mPresenter.loadLoginInfoRequest(reqLoginParam);
                break;
            case R.id.ll_pwd_show:
                //密码明文显示
                ed_user_pwd.requestFocus();
                // This local shadows the loginPwd field, so toggling visibility leaves the stored
                // password value as it was.
                String loginPwd = ed_user_pwd.getText().toString().trim();
                // With an empty password the toggle only shows a toast, so neither isShow nor the
                // eye icon changes.
                if (StringUtil.isNotBlank(loginPwd)) {
                    //如果是点亮状态
                    if (isShow) {
                        isShow = false;
                        // Reveals the text and sets the default typeface for the now-visible
                        // characters.
                        ed_user_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        ed_user_pwd.setTypeface(Typeface.DEFAULT);
                        iv_pwd_show.setImageDrawable(getResources().getDrawable(R.mipmap.iv_login_eye));
                    } else {
                        isShow = true;
                        // Combining the text class with the password variation masks the
                        // characters again.
                        ed_user_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        iv_pwd_show.setImageDrawable(getResources().getDrawable(R.mipmap.iv_login_eyed));
                    }
                    //光标移到末尾
                    ed_user_pwd.setSelection(loginPwd.length());
                } else {
                    ToastUitl.showShort("请输入密码");
                }
                break;
        }
    }

    @Override
    public void returnSecretInfo(BaseRespose<SecretBean> baseRespose) {
        // Status is compared as the string "200"; openNotication runs on both branches, so the
        // notification prompt appears even when the secret request fails.
        if ("200".equals(baseRespose.status)) {
            secretBean = baseRespose.result;
        } else {
            ToastUitl.showShort(baseRespose.message);
        }
        openNotication();
    }

    /**
     * Set only by a successful returnSecretInfo; it stays null until then.
     */
    private SecretBean secretBean;

    /**
     * 跳转到设置通知打开界面
     */
    private void openNotication() {
        // When notifications are already enabled nothing is shown; otherwise a dialog offers to
        // open the system settings.
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("温馨提示")
                    .setMessage("通知权限未打开，请在“通知”中打开通知权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            //跳转到通知界面
                            Intent intent = new Intent();
                            // The settings intent depends on the API level. 26 and above use the
                            // app notification screen with the standard package extra, 21 to 25
                            // use the same action with "app_package" and "app_uid" extras, and 19
                            // opens the app details page. API 20 fails the first two checks and
                            // the ==19 check, so it takes the last branch, as 15 to 18 do.
                            if (Build.VERSION.SDK_INT >= 26) {//版本8.0高
                                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
                            } else if (Build.VERSION.SDK_INT >= 21) {//5.0-8.0
                                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra("app_package", getPackageName());
                                intent.putExtra("app_uid", getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT == 19) {//4.4
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                            } else if (Build.VERSION.SDK_INT >= 15) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            }
                            startActivity(intent);
                        }
                    }).create();
            // The button colors are set after show because getButton returns the dialog's buttons
            // only once it has been shown.
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
        }
    }




    @Override
    public void returnLoginInfo(BaseRespose<UserBaseBean> baseRespose) {
        // Success needs status "200" and a non-null result; a "200" reply with a null result is
        // handled like a failure and shows the server message on the error screen.
        if ("200".equals(baseRespose.status)) {
            //登录成功
            UserBaseBean userBaseBean = baseRespose.result;
            if (userBaseBean != null) {
                saveParams(userBaseBean);
                MainActivity.startAction(LoginActivity.this);
            } else {
                // Prefixing "" makes a null message show as the text "null" instead of passing
                // null on.
                LoginErrorActivity.startAction(LoginActivity.this, "" + baseRespose.message);
            }
        } else {
            //登录失败
            LoginErrorActivity.startAction(LoginActivity.this, "" + baseRespose.message);
        }

    }

    private void saveParams(UserBaseBean userBaseBean) {
        // Hands the logged-in user's data to ParamsUtils to be stored before the main screen
        // opens.
        ParamsUtils.setSpuParams2Http(this, userBaseBean);
    }

    @Override
    public void showErrorTip(String msg) {
        // Every error the presenter reports opens the error screen with that message.
        LoginErrorActivity.startAction(LoginActivity.this, "" + msg);
    }

    //用作退出APP到桌面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //弹系统对话框
            MaterialDialogUtils.exitAppToMain(LoginActivity.this);
            // Returning true consumes the back key, so the default back action never closes this
            // screen; the exit dialog decides what happens.
            return true;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
