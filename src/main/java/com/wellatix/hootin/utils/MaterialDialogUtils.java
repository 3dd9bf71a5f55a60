/*
 * Builds and shows the app's MaterialDialog prompts: generic confirm dialogs, an exit prompt,
 * logout prompts, and version-update and install-permission prompts. The generic dialogs replace a
 * blank title or button text with a built-in default. Their cancel button only dismisses, and
 * their confirm button runs the caller's callback. The version and permission dialogs read the
 * shared AppConstant.APP_VERSION_MUST_UPDATE flag to decide whether the user may back out. Both
 * logout helpers build on commonDialog: one clears stored login data and jumps to the login screen
 * itself, the other only posts a logout event through an RxManager.
 */
package com.wellatix.hootin.utils;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.LoginActivity;
import com.wellatix.hootin.ui.me.bean.VersionBean;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;

import java.util.Stack;

/**
 * describe MaterialDialog 通用工具类
 */
public class MaterialDialogUtils {

    /**
     * common dialog
     * <p>
     * cancelable 是否允许用户点击返回键取消对话框
     * <p>
     * title 对话框标文字
     * <p>
     * showTitle 是否显示标题
     * <p>
     * content 对话框内容文字
     * <p>
     * cancelText 对话框取消按钮文字
     * <p>
     * showCancel 是否显示取消
     * <p>
     * confirmText 对话框确定按钮文字
     * <p>
     * showConfirm 是否显示确定按钮
     */
    public static MaterialDialog.Builder commonDialog(final Context context, boolean cancelable, String title, boolean showTitle,
                                                      String content, String cancelText, boolean showCancel, String confirmText,
                                                      boolean showConfirm, MaterialDialog.SingleButtonCallback callback) {
        // Content is set even when null or empty; only the title and the button texts get
        // defaults.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(content);
        builder.cancelable(cancelable);
        if (showTitle) {
            // A null, empty or blank title with showTitle true becomes the default text;
            // tipExitUser passes "" and still gets a title this way.
            if (!StringUtil.isNotBlank(title))
                title = "提示";
            builder.title(title);
        }
        if (showCancel) {
            builder.negativeColor(context.getResources().getColor(R.color.day_three_text_color));
            if (!StringUtil.isNotBlank(cancelText))
                cancelText = "取消";
            builder.negativeText(cancelText);
            // The caller's callback is never attached to the cancel button, so cancel only closes
            // the dialog.
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
        }
        if (showConfirm) {
            builder.positiveColor(context.getResources().getColor(R.color.red));
            if (!StringUtil.isNotBlank(confirmText))
                confirmText = "确定";
            builder.positiveText(confirmText);
            // The callback is bound to the confirm button only. Whether the dialog closes after it
            // depends on the builder's auto-dismiss default, which this method leaves unchanged.
            builder.onPositive(callback);
        }
        // show() builds and displays a new dialog, but the builder is returned, not that dialog.
        // Calling show() on the result again opens a second dialog.
        builder.show();
        return builder;
    }


    /**
     * Asks for confirmation before calling the activity's exitApp(). The cancel button has no
     * callback and relies on the builder's default dismissal.
     */
    public static void exitAppToMain(final BaseActivity baseActivity) {
        new MaterialDialog.Builder(baseActivity)
                .title("温馨提示")
                .content("你确定退出当前应用？")
                .negativeText("取消")
                .negativeColor(baseActivity.getResources().getColor(R.color.day_three_text_color))
                .positiveText("确定")
                .positiveColor(baseActivity.getResources().getColor(R.color.main_color_bar))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (baseActivity != null){
                            baseActivity.exitApp();
                        }
                    }
                }).show();
    }

    /**
     * common dialog
     * <p>
     * cancelable 是否允许用户点击返回键取消对话框
     * <p>
     * title 对话框标文字
     * <p>
     * showTitle 是否显示标题
     * <p>
     * content 对话框内容文字
     * <p>
     * cancelText 对话框取消按钮文字
     * <p>
     * showCancel 是否显示取消
     * <p>
     * confirmText 对话框确定按钮文字
     * <p>
     * showConfirm 是否显示确定按钮
     */
    public static MaterialDialog.Builder commonDialogs(final Context context, RxManager mRxManager, boolean cancelable, String title, boolean showTitle,
                                                      String content, String cancelText, boolean showCancel, String confirmText,
                                                      boolean showConfirm, MaterialDialog.SingleButtonCallback callback) {
        // Works the same way as commonDialog, except that the confirm button keeps the library's
        // default colour instead of red.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(content);
        builder.cancelable(cancelable);
        if (showTitle) {
            if (!StringUtil.isNotBlank(title))
                title = "提示";
            builder.title(title);
        }
        if (showCancel) {
            builder.negativeColor(context.getResources().getColor(R.color.day_three_text_color));
            if (!StringUtil.isNotBlank(cancelText))
                cancelText = "取消";
            builder.negativeText(cancelText);
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
        }
        if (showConfirm) {
            if (!StringUtil.isNotBlank(confirmText))
                confirmText = "确定";
            builder.positiveText(confirmText);
            builder.onPositive(callback);
        }
        builder.show();
        return builder;
    }

    /**
     * 版本更新对话框
     * @param context
     * @param versionBean
     * @param callback
     * @return
     */
    public static MaterialDialog versionUpdate(final Context context, VersionBean versionBean, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // When APP_VERSION_MUST_UPDATE is true, outside taps, the back key and auto-dismiss are
        // all off and no cancel button is added. The dialog then stays up even after the upgrade
        // button is tapped, and the callback must close it if needed. When the flag is false, the
        // user can leave in any of these ways.
        builder.canceledOnTouchOutside(!AppConstant.APP_VERSION_MUST_UPDATE);
        builder.cancelable(!AppConstant.APP_VERSION_MUST_UPDATE);
        // Prefixing "" turns a null update text into the string "null" instead of passing null.
        builder.content("" + versionBean.getUpdateInfo());
        builder.title("温馨提示");
        builder.autoDismiss(!AppConstant.APP_VERSION_MUST_UPDATE);
        if (!AppConstant.APP_VERSION_MUST_UPDATE) {
            builder.negativeText("狠心放弃");
            builder.negativeColor(context.getResources().getColor(R.color.day_three_text_color));
        }
        builder.positiveText("立即升级");
        builder.positiveColor(context.getResources().getColor(R.color.main_color_bar));
        builder.onPositive(callback);
        // Unlike commonDialog, this returns the shown dialog itself, so the caller can dismiss it;
        // that matters when auto-dismiss is off.
        return builder.show();
    }


    /**
     * 安装权限设置对话框
     * @param context
     * @param content
     * @param callback
     * @return
     */
    public static MaterialDialog haveInstallPermission(final Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Reuses the version-update flag, so a forced update also leaves this permission prompt
        // with no way out except its settings button.
        builder.canceledOnTouchOutside(!AppConstant.APP_VERSION_MUST_UPDATE);
        builder.cancelable(!AppConstant.APP_VERSION_MUST_UPDATE);
        builder.content("" + content);
        builder.title("温馨提示");
        builder.autoDismiss(!AppConstant.APP_VERSION_MUST_UPDATE);
        if (!AppConstant.APP_VERSION_MUST_UPDATE) {
            builder.negativeText("取消");
            builder.negativeColor(context.getResources().getColor(R.color.day_three_text_color));
        }
        builder.positiveText("设置");
        builder.positiveColor(context.getResources().getColor(R.color.main_color_bar));
        builder.onPositive(callback);
        return builder.show();
    }

    /**
     * 提示后清空登录信息并跳转登录页
     * @param context
     * @param content
     * @param showCancel
     */
    public static void tipExitUser(final Context context, String content, boolean showCancel) {
        // The dialog ignores the back key, and the blank strings pick up commonDialog's defaults.
        commonDialog(context, false, "", true, content, "", showCancel, "", true,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Order matters here: stored session data is wiped first, then the login
                        // screen is launched, then every other activity on the AppManager stack is
                        // finished.
                        ParamsUtils.cleanSpuParams(context);
                        // The context must be a BaseActivity; any other Context throws
                        // ClassCastException when confirm is tapped.
                        LoginActivity.startAction((BaseActivity) context);
                        Stack<Activity> activityStack = AppManager.getAppManager().getActivityStack();
                        // Null entries and LoginActivity instances are skipped; every other
                        // activity on the stack is finished.
                        for (int i = 0; i < activityStack.size(); i++) {
                            if (null != activityStack.get(i) && !(activityStack.get(i) instanceof LoginActivity))
                                activityStack.get(i).finish();
                        }
                    }
                });
    }

    /**
     * 提示后发送退出登录事件
     * @param context
     * @param content
     * @param showCancel
     * @param mRxManager
     */
    public static void tipExitUserOut(final Context context, String content, boolean showCancel,RxManager mRxManager) {
        commonDialog(context, false, "", true, content, "", showCancel, "", true,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only posts APP_LOGIN_OUT with an empty payload; clearing data and
                        // navigating are left to whatever subscribed on that RxManager.
                        mRxManager.post(AppConstant.APP_LOGIN_OUT,"");
                    }
                });
    }
}
