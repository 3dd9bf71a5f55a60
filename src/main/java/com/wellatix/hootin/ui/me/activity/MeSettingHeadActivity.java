/*
 * Lets the user replace their avatar. It shows the current head portrait from the passed
 * UserInfoBean, and the photograph and album buttons open PictureSelector for a camera shot
 * (request 909) or a gallery pick (CHOOSE_REQUEST). onActivityResult takes the first returned path
 * and hands it to the presenter for upload. The presenter answers through
 * viewToFileAppendUploadData, which shows the new URL and saves it under user_head, or through
 * showErrorTip. onResume runs a runtime check for camera and storage on API 23+, and a denial
 * shows a dialog that either closes the screen or opens the app's settings page.
 */
package com.wellatix.hootin.ui.me.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.ui.me.contract.PicUploadContract;
import com.wellatix.hootin.ui.me.model.PicUploadModel;
import com.wellatix.hootin.ui.me.presenter.PicUploadPresenter;
import com.wellatix.hootin.utils.ImageLoaderUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.WaterMarkBg;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements PicUploadContract.View so the presenter can report upload results back through
 * viewToFileAppendUploadData and showErrorTip.
 */
public class MeSettingHeadActivity extends BaseActivity<PicUploadPresenter, PicUploadModel> implements PicUploadContract.View {
    LinearLayout ll_layout;
    NormalTitleBar ntb;

    ImageView iv_me_head;

    /**
     * Matched in onRequestPermissionsResult; checkPermissions passes the same value as the literal
     * 0.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Every permission here that is missing, or whose rationale flag is set, is requested together
     * in one call.
     */
    protected String[] needPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Cleared after a denial so onResume stops re-requesting; otherwise each resume after the
     * system dialog closes would ask again.
     */
    private boolean isNeedCheck = true;

    private UserInfoBean mUserInfoBean;

    public static void startAction(BaseActivity activity, UserInfoBean userInfoBean) {
        Intent intent = new Intent(activity, MeSettingHeadActivity.class);
        intent.putExtra("mUserInfoBean", userInfoBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_setting_head;
    }

    @Override
    public void initPresenter() {
        // Links this view and the model to the presenter; the upload calls in onActivityResult
        // rely on this link.
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initDatas must run before initViews, which reads the bean's head portrait URL.
        initDatas();

        initViews();

    }

    private void initDatas() {

        mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra("mUserInfoBean");

    }

    private void initViews() {
        List<String> textLists = new ArrayList<>();
        // Uses the same single-entry username watermark and the same -30 and 45 arguments as the
        // profile screen.
        String phoneNum = SPUtils.getSharedStringData(this, "username");
        textLists.add(phoneNum);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ll_layout.setBackground(new WaterMarkBg(this, textLists, -30, 45));
        } else {
            ll_layout.setBackgroundDrawable(new WaterMarkBg(this, textLists, -30, 45));
        }

        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        ntb.setTitleText("设置个人头像");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeSettingHeadActivity.this.finish();
            }
        });


        //个人信息
        String inspection = mUserInfoBean.getHeadPortraitUrl();

        // Appending an empty string turns a null URL into the text "null" rather than passing null
        // to the loader.
        ImageLoaderUtils.display(this, iv_me_head, inspection + "");

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_me_photograph://拍照
                // 909 is the request code that onActivityResult checks for camera results.
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).
                        forResult(909);
                break;
            case R.id.tx_me_album://相册
                // CHOOSE_REQUEST marks a gallery result; although up to 9 may be chosen, only
                // the first is uploaded.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_styles)
                        .maxSelectNum(9)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(1)
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(false)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// glide 加载宽高
                        .hideBottomControls(false)// 是否显示uCrop工具栏
                        .isGif(true)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back with another result code and is ignored, so nothing is
        // uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {// 图片选择结果回调
                // obtainMultipleResult turns the returned intent into the selected media list;
                // both branches take index 0 and upload its path only when that path is not blank.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    if (null != media) {
                        String picUrl = media.getPath();
                        if (StringUtil.isNotBlank(picUrl)) {//上传服务器，然后更新状态
                            // The upload goes through the presenter, and its reply arrives in
                            // viewToFileAppendUploadData.
                            mPresenter.presenterToFileAppendUploadData(picUrl);
                        }
                    }
                }
            } else if (requestCode == 909) {
                // Camera capture result, handled exactly like the gallery branch.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    if (null != media) {
                        String picUrl = media.getPath();
                        if (StringUtil.isNotBlank(picUrl)) {//上传服务器，然后更新状态
                            mPresenter.presenterToFileAppendUploadData(picUrl);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void viewToFileAppendUploadData(BaseRespose<String> t) {
        // The status is compared as the string "200"; any other value, null included, leads to a
        // toast with the server message.
        if ("200".equals(t.status)) {
            String result = t.result;
            if (StringUtil.isNotBlank(result)) {
                // On success the new URL is shown at once and stored under user_head in shared
                // preferences; a blank result changes nothing.
                ImageLoaderUtils.display(this, iv_me_head, result);

                SPUtils.setSharedStringData(this, "user_head", result);
            }
        } else {
            ToastUitl.showShort(t.message);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // Error messages from the presenter are shown as a short toast.
        ToastUitl.showShort(msg);
    }
    /*** ================================== 动态获取权限 开始 ================================ ***/

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions apply only when both the device and the app's target SDK are 23 or
        // higher; below that, the install-time grant covers them.
        if(Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            if(isNeedCheck){
                checkPermissions(needPermissions);
            }
        }
    }


    /**
     * Calls requestPermissions by reflection, looking it up by name on the runtime class. Any
     * Throwable, including a reflection failure, is printed and swallowed, and no request is made.
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> needRequestPermissionList = findDeniedPermissions(permissions);
                if (null != needRequestPermissionList
                        && needRequestPermissionList.size() > 0) {
                    // The sized array gives a String[] of the denied permissions, which is passed
                    // to requestPermissions with request code 0.
                    String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // Starts empty, so below API 23 the caller gets no permission to request. On a reflection
        // error, the permissions gathered so far are returned.
        List<String> needRequestPermissionList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission is added when it is not granted, or when
                    // shouldShowRequestPermissionRationale returns true after an earlier denial.
                    // Example: with CAMERA granted and both storage permissions denied earlier,
                    // the list holds only the two storage entries.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissionList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissionList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns true for an empty array, which Android delivers when the request is interrupted,
        // so that case is treated as granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only results for request code 0 are handled; on any denial the dialog is shown and later
        // checks in onResume are turned off.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {//没有授权
                showMissingPermissionDialog();
                isNeedCheck = false;
            }
        }
    }


    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("开启定位");
        builder.setMessage("稽核报告需开启定位才能填写; 此位置将作为您填写报告的位置;");

        // 拒绝, 关闭当前页面
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        // The dialog cannot be dismissed, so the user must choose: cancel finishes the activity,
        // and the other button opens settings and leaves this screen open.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's details page in system settings, where the permissions can be granted
        // by hand. isNeedCheck stays false, so returning here does not ask again.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme plus the package name targets this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /*** ================================== 动态获取权限 结束 ================================ ***/

}
