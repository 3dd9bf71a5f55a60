/*
 * Shows the signed-in user's profile. startAction packs a UserInfoBean into the intent under the
 * key mUserInfoBean and opens the screen with a slide animation. initView reads the bean back
 * first, then fills the views: a watermark background drawn from the stored username, a title bar
 * whose back button finishes the activity, and the name, position and grade texts. Tapping the
 * rl_me_zbjx row hands the same bean to MeSettingHeadActivity.
 */
package com.wellatix.hootin.ui.me.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.WaterMarkBg;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MeSettingActivity extends BaseActivity {
    LinearLayout ll_layout;
    NormalTitleBar ntb;
    TextView tx_me_name;
    TextView tx_me_depart;
    TextView tx_me_occup;

    private UserInfoBean mUserInfoBean;

    /**
     * The extra key must match the one read in initDatas; the bean travels as a Serializable
     * extra.
     */
    public static void startAction(BaseActivity activity, UserInfoBean userInfoBean) {
        Intent intent = new Intent(activity, MeSettingActivity.class);
        intent.putExtra("mUserInfoBean", userInfoBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public int getLayoutId() {
        return R.layout.activity_me_setting;
    }

    /**
     * This screen uses no presenter, so nothing is linked here.
     */
    public void initPresenter() {


    }

    /**
     * initDatas must run first because initViews reads mUserInfoBean; without a bean in the intent
     * the getter calls in initViews throw a NullPointerException.
     */
    public void initView(Bundle savedInstanceState) {

        initDatas();

        initViews();

    }

    private void initDatas() {

        mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra("mUserInfoBean");

    }

    private void initViews() {
        List<String> textLists = new ArrayList<>();
        // The watermark carries a single line of text, the username kept in shared preferences.
        String phoneNum = SPUtils.getSharedStringData(this, "username");
        textLists.add(phoneNum);
        // setBackground exists only from API 16 (JELLY_BEAN); older devices take the deprecated
        // setBackgroundDrawable with an identical drawable.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The -30 and 45 are passed straight to WaterMarkBg; the same values are used on the
            // avatar screen so both pages draw the watermark alike.
            ll_layout.setBackground(new WaterMarkBg(this, textLists, -30, 45));
        } else {
            ll_layout.setBackgroundDrawable(new WaterMarkBg(this, textLists, -30, 45));
        }

        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        ntb.setTitleText("个人信息");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeSettingActivity.this.finish();
            }
        });


        //个人信息
        String name = mUserInfoBean.getName();
        tx_me_name.setText(StringUtil.isString(name));
        // tx_me_depart shows the bean's position and tx_me_occup its grade; each value passes
        // through StringUtil.isString before display.
        String depart = mUserInfoBean.getPosition();
        tx_me_depart.setText(StringUtil.isString(depart));

        String occup = mUserInfoBean.getGrade();
        tx_me_occup.setText(StringUtil.isString(occup));


    }

    /**
     * Reached through the debounced listener from the view binder; only rl_me_zbjx is wired, so
     * any other id falls to default and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_me_zbjx:
                // Passes the same bean on so the avatar screen can show the current head portrait
                // URL.
                MeSettingHeadActivity.startAction(this, mUserInfoBean);
                break;
            default:
                break;
        }
    }

}
