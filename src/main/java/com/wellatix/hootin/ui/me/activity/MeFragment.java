/*
 * Shows the signed-in user's profile page. On creation it reads the stored username, avatar, name,
 * department, position and a serialized user record from SharedPreferences. It draws a username
 * watermark behind the layout and shows or hides three menu rows and their dividers according to
 * the record's position class. Taps open the settings, version, analysis, privacy-policy or
 * feedback screens, or a logout confirmation dialog. Logout takes two steps: initRxbus subscribes
 * to APP_LOGIN_OUT and sends the request through MePresenter, then returnLoginOut clears stored
 * data and returns to LoginActivity on success.
 */
package com.wellatix.hootin.ui.me.activity;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.api.ApiConstants;
import com.wellatix.hootin.ui.LoginActivity;
import com.wellatix.hootin.ui.me.bean.PolicyBean;
import com.wellatix.hootin.ui.me.bean.QuotaBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.ui.me.contract.MeContract;
import com.wellatix.hootin.ui.me.model.MeModel;
import com.wellatix.hootin.ui.me.presenter.MePresenter;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.utils.ImageLoaderUtils;
import com.wellatix.hootin.utils.MaterialDialogUtils;
import com.wellatix.hootin.utils.ParamsUtils;
import com.wellatix.hootin.utils.ToastUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.WaterMarkBg;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

public class MeFragment extends BaseFragment<MePresenter, MeModel> implements MeContract.View {

    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    @Bind(R.id.iv_me_head)
    ImageView iv_me_head;// 伊屋头像
    @Bind(R.id.tx_me_name)
    TextView tx_me_name;// 伊屋姓名
    @Bind(R.id.tx_me_depart)
    TextView tx_me_depart;// 伊屋部门
    @Bind(R.id.tx_me_occup)
    TextView tx_me_occup;// 伊屋职业
    @Bind(R.id.tx_version)
    TextView tx_version;// 版本号
    @Bind(R.id.rl_me_zbjx)
    RelativeLayout rl_me_zbjx;// 指标解析
    @Bind(R.id.rl_me_yszc)
    RelativeLayout rl_me_yszc;// 隐私政策
    @Bind(R.id.rl_me_yjfk)
    RelativeLayout rl_me_yjfk;// 意见反馈
    @Bind(R.id.rl_me_zbjx_line)
    View rl_me_zbjx_line;// 指标解析
    @Bind(R.id.rl_me_yszc_line)
    View rl_me_yszc_line;// 隐私政策
    @Bind(R.id.rl_me_yjfk_line)
    View rl_me_yjfk_line;// 意见反馈

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_me;
    }

    /**
     * 绑定View和Presenter的关系
     */
    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; the logout subscription in initRxbus calls
        // mPresenter, so this wiring must be in place by the time that event fires.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        initRxbus();
        initViews();
    }

    private void initRxbus() {
        // 订阅退出登录事件
        mRxManager.on(AppConstant.APP_LOGIN_OUT, new Action1<String>() {
            @Override
            public void call(String s) {
                mPresenter.loadLoginOutRequest();
            }
        });
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        // The list carries one entry, the stored username, which is handed to WaterMarkBg along
        // with the fixed numeric arguments and used as the layout background.
        List<String> texts = new ArrayList<>();
        texts.add(SPUtils.getSharedStringData(getActivity(), "username"));
        int sdk = android.os.Build.VERSION.SDK_INT;
        // View.setBackground exists only from API 16; older devices fall back to the deprecated
        // setBackgroundDrawable with an equivalent drawable.
        if (sdk >= 16) {
            ll_layout.setBackground(new WaterMarkBg(getActivity(), texts, -30, 45));
        } else {
            ll_layout.setBackgroundDrawable(new WaterMarkBg(getActivity(), texts, -30, 45));
        }
        tx_version.setText("版本号v4.1.11");
        // 获取伊屋首页个人中心的信息
        String user_head = SPUtils.getSharedStringData(getActivity(), "user_head");// 伊屋头像
        String name = SPUtils.getSharedStringData(getActivity(), "name");// 伊屋姓名
        String organization_name = SPUtils.getSharedStringData(getActivity(), "organization_name");// 伊屋部门
        String position = SPUtils.getSharedStringData(getActivity(), "position");// 伊屋职业

        // 赋值
        ImageLoaderUtils.displayCircle(getActivity(), iv_me_head, user_head);
        // Each label is prefixed with its caption, and the stored value passes through
        // StringUtil.isString before display.
        tx_me_name.setText("姓名：" + StringUtil.isString(name));
        tx_me_depart.setText("部门：" + StringUtil.isString(organization_name));
        tx_me_occup.setText("职业名称：" + StringUtil.isString(position));

        // 判断该账户的职业类别
        String user_bean = SPUtils.getSharedStringData(getActivity(), "user_bean");// 我的详细信息
        // Row visibility depends on the stored user record. A blank string or a null parse result
        // leaves the rows as the layout declares them. A positionClass of exactly "0" hides the
        // three menu rows and their three divider lines, while any other value, including null,
        // shows all six; for example, positionClass "2" shows them.
        if (StringUtil.isNotBlank(user_bean)) {
            UserInfoBean userInfoBean = JsonUtils.fromJson(user_bean, UserInfoBean.class);
            if (userInfoBean != null) {
                String positionClass = userInfoBean.getPositionClass();
                if ("0".equals(positionClass)) {
                    // 职业类别为0的账号隐藏指标解析、隐私政策、意见反馈
                    rl_me_zbjx.setVisibility(View.GONE);
                    rl_me_yszc.setVisibility(View.GONE);
                    rl_me_yjfk.setVisibility(View.GONE);
                    rl_me_zbjx_line.setVisibility(View.GONE);
                    rl_me_yszc_line.setVisibility(View.GONE);
                    rl_me_yjfk_line.setVisibility(View.GONE);
                } else {
                    // 其余账号
                    rl_me_zbjx.setVisibility(View.VISIBLE);
                    rl_me_yszc.setVisibility(View.VISIBLE);
                    rl_me_yjfk.setVisibility(View.VISIBLE);
                    rl_me_zbjx_line.setVisibility(View.VISIBLE);
                    rl_me_yszc_line.setVisibility(View.VISIBLE);
                    rl_me_yjfk_line.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 设置，版本号，指标解析，隐私政策，意见反馈，退出当前账号
    @OnClick({R.id.iv_me_setting, R.id.rl_me_bbh, R.id.rl_me_zbjx, R.id.rl_me_yszc, R.id.rl_me_yjfk
            , R.id.tx_login_out})
    public void onClick(View view) {
        // Dispatches on the clicked view's ID. Every navigation case casts the host activity to
        // BaseActivity, so the fragment must be hosted by a BaseActivity subclass or the cast
        // throws.
        switch (view.getId()) {
            case R.id.iv_me_setting:
                //进入设置页面
                String user_bean = SPUtils.getSharedStringData(getActivity(), "user_bean");// 我的详细信息
                // Settings opens only when a user record string is stored; with none, the tap does
                // nothing. Otherwise the parsed record is handed to MeSettingActivity.
                if (StringUtil.isNotBlank(user_bean)) {
                    UserInfoBean userInfoBean = JsonUtils.fromJson(user_bean, UserInfoBean.class);
                    MeSettingActivity.startAction((BaseActivity) getActivity(), userInfoBean);
                }
                break;
            case R.id.rl_me_bbh:
                //进入版本号页面
                MeVersionActivity.startAction((BaseActivity) getActivity());
                break;
            case R.id.rl_me_zbjx:
                //进入指标解析页面
                MeIndexAnalysisActivity.startAction((BaseActivity) getActivity());
                break;
            case R.id.rl_me_yszc:
                //进入隐私政策页面
                MePrivacyPolicyActivity.startAction((BaseActivity) getActivity());
                break;
            // Feedback opens the ApiConstants.ME_FEED_BACK page in H5CctvActivity with a fixed
            // title and fixed trailing arguments.
            case R.id.rl_me_yjfk:
                //进入意见反馈页面
                H5CctvActivity.startAction((BaseActivity) getActivity(), "意见反馈",
                        ApiConstants.ME_FEED_BACK, false, "1");
                break;
            // No request is sent here. The dialog receives mRxManager, the same manager that holds
            // the APP_LOGIN_OUT subscription whose callback sends the logout request.
            case R.id.tx_login_out:
                //退出当前账户
                MaterialDialogUtils.tipExitUserOut(getActivity(), "确定退出当前账户？", true, mRxManager);
                break;
        }
    }

    // 退出当前账户的接口数据
    @Override
    public void returnLoginOut(BaseRespose<String> respose) {
        // Only status "200" counts as success; any other status shows the server message in a
        // short toast and leaves the stored user data in place.
        if ("200".equals(respose.status)) {
            //清空存本地的用户信息
            ParamsUtils.cleanSpuParams(getActivity());
            //返回登录界面.
            LoginActivity.startAction((BaseActivity) getActivity());
            //关闭其余所有的页面
            Stack<Activity> activityStack = AppManager.getAppManager().getActivityStack();
            // LoginActivity is started first. Then every non-null activity on the AppManager stack
            // that is not a LoginActivity is finished, so of the tracked activities only login
            // screens stay open.
            for (int i = 0; i < activityStack.size(); i++) {
                if (null != activityStack.get(i)) {
                    if (!(activityStack.get(i) instanceof LoginActivity)) {
                        activityStack.get(i).finish();
                    }
                }
            }
        } else {
            ToastUitl.showShort(respose.message);
        }
    }

    /**
     * 返回我的详细信息
     */
    @Override
    public void returnMeInfo(BaseRespose<UserInfoBean> respose) {

    }

    /**
     * 返回我的指标解析信息
     */
    @Override
    public void returnMeQuotaInfo(BaseRespose<QuotaBean> respose) {

    }

    /**
     * 返回我的隐私政策信息
     */
    @Override
    public void returnMePolicyInfo(BaseRespose<PolicyBean> respose) {

    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter errors surface only as a toast on the host activity; no view state is changed.
        ToastUtils.showToast(getActivity(), msg);
    }
}
