/*
 * Shows the store, organisation, checker and check time for a questionnaire record before the
 * questionnaire starts. The record arrives serialized in the intent; the organisation is looked up
 * by the record's SQCOrganId, and the checker name comes from the stored user. The next button
 * chooses a native or a web questionnaire from the record's layout flag and passes the record on
 * either way.
 */
package com.hk.pelvania.sqc;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.sqLite.SQCOrganBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.WaterMarkBg;
import com.hk.pelvania.web.H5CctvActivity;
import com.hk.pelvania.web.SqcH5UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityConfirmation extends BaseActivity{

    FragmentManager childFragMang;
    TitleBarView titleBar;
    private SubmitQuestionnaireBean submitQuestionnaireBean;


    @Override
    public int getLayoutId() {
        childFragMang = getSupportFragmentManager();
        return R.layout.activity_confirmation;
    }

    @Override
    protected void initView() {
        submitQuestionnaireBean = (SubmitQuestionnaireBean) getIntent().getSerializableExtra("SubmitQuestionnaireBean");
        titleBar = (TitleBarView) findViewById(R.id.titlebarview);
        TextView stores_name = findViewById(R.id.tv_stores_name);
        TextView next = findViewById(R.id.tv_next);
        TextView tv_stores_dd_name = findViewById(R.id.tv_stores_dd_name);
        TextView tv_stores_number = findViewById(R.id.tv_stores_number);
        TextView tv_stores_adress= findViewById(R.id.tv_stores_adress);
        TextView tv_stores_dj_name= findViewById(R.id.tv_stores_dj_name);
        TextView tv_stores_time = findViewById(R.id.tv_stores_time);
        //沉浸式状态栏
        View view = findViewById(R.id.view);
        ImmersionBar.with(this).statusBarView(view).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        if (submitQuestionnaireBean != null) {
            // unique returns null when no organ matches, leaving the four organ text views unset;
            // more than one match makes greenDAO throw instead.
            SQCOrganBean sqcOrganBean = DaoUtils.getInstance().getSQCOrganBeanDao().queryBuilder().where(SQCOrganBeanDao.Properties.Id.eq(submitQuestionnaireBean.getSQCOrganId())).unique();
            titleBar.setTitle(submitQuestionnaireBean.getStoreName());
            // The check time is shown exactly as stored, with no formatting.
            tv_stores_time.setText(submitQuestionnaireBean.getCheckTime());
            if (sqcOrganBean!=null){
                //机构
                tv_stores_number.setText(sqcOrganBean.getGroupId());
                stores_name.setText(sqcOrganBean.getName());
                tv_stores_dd_name.setText(sqcOrganBean.getToBearName());
                tv_stores_adress.setText(sqcOrganBean.getAddress());
            }
            User user = DaoUtils.getInstance().getUser();
            if (user!=null){
                tv_stores_dj_name.setText(user.getNickname());
            }
        }

        // Unlike the photo screen, this screen sets up the title bar style and both buttons even
        // when no bean arrived.
        titleBar.setBackground(ActivityConfirmation.this, ContextCompat.getColor(ActivityConfirmation.this, R.color.title_blue));
        titleBar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // layoutFlag 0 opens the native ActivityQuestionnaire with the same bean; any
                // other value opens the web layout page built from the store id and exam id.
                if (submitQuestionnaireBean.getLayoutFlag() == 0) {
                    Intent intent = new Intent(ActivityConfirmation.this, ActivityQuestionnaire.class);
                    intent.putExtra("SubmitQuestionnaireBean", submitQuestionnaireBean);
                    startActivity(intent);
                } else {
                    //跳转h5页面
                    String sqcAreaLayoutUrl = SqcH5UrlUtil.getSqcAreaLayoutUrl(submitQuestionnaireBean.getStoreId(), submitQuestionnaireBean.getExamId());
                    // Opens the page in H5CctvActivity with a fixed "title" string, the built URL
                    // and the bean; the two false flags and the empty string are passed as they
                    // stand.
                    H5CctvActivity.startAction(ActivityConfirmation.this, "title", sqcAreaLayoutUrl, false, "", submitQuestionnaireBean, false);
                }
            }
        });

    }

    @Override
    public void initData() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_background);
        // As on the photo screen, the watermarked background carries only the user's emid and is
        // skipped when no user is stored.
        User user = DaoUtils.getInstance().getUser();
        if (user!=null){
            List<String> strings = new ArrayList();
            strings.add(user.getEmid());
            //背景适配API  去除Android  16兼容性问题
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                linearLayout.setBackground(new WaterMarkBg(this, strings, -30, 30));
            } else {
                linearLayout.setBackgroundDrawable(new WaterMarkBg(this, strings, -30, 30));
            }
        }

    }
}
