/*
 * Shows the work-order page in the common web fragment by pointing it at the target URL of the
 * stored user's coreApp.
 */
package com.wellatix.hootin.ui.work.activity;

import com.wellatix.hootin.ui.h5.CommonH5Fragment;
import com.wellatix.hootin.ui.home.bean.DefaultAppBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;

/**
 * 工单：工作台应用（coreApp）的网页，与通用网页标签页相同
 */
public class WorkOrderFragment extends CommonH5Fragment {

    @Override
    protected void initView() {
        // If the saved "user_bean" JSON is blank, does not parse to a bean, or has no coreApp, no
        // URL is set here.
        String userBean = SPUtils.getSharedStringData(getActivity(), "user_bean");
        if (StringUtil.isNotBlank(userBean)) {
            UserInfoBean userInfoBean = JsonUtils.fromJson(userBean, UserInfoBean.class);
            if (userInfoBean != null) {
                DefaultAppBean coreApp = userInfoBean.getCoreApp();
                if (coreApp != null) {
                    setLoadUrl(coreApp.getTargetUrl());
                }
            }
        }
        // Runs last, so the URL is already set before the parent's initView runs.
        super.initView();
    }
}
