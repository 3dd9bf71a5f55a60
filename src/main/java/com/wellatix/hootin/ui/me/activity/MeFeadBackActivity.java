/*
 * Feedback screen. The user picks one of four suggestion categories, writes a description of at
 * least 10 characters, and may attach pictures chosen through PictureSelector. On submit, the
 * category, the trimmed text and the collected picture paths are put in a ReqFeadBackParam and
 * passed to FeadBackPresenter. The result comes back in viewToFeadBackData, which closes the
 * screen on status "200". Each onResume checks camera and storage permissions until one request is
 * denied; a denial shows a dialog that either closes the screen or opens the app's system settings
 * page.
 */
package com.wellatix.hootin.ui.me.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqFeadBackParam;
import com.wellatix.hootin.ui.me.adapter.FullyGridLayoutManager;
import com.wellatix.hootin.ui.me.adapter.GridImageAdapter;
import com.wellatix.hootin.ui.me.contract.FeadBackContract;
import com.wellatix.hootin.ui.me.model.FeadBackModel;
import com.wellatix.hootin.ui.me.presenter.FeadBackPresenter;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.WaterMarkBg;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：意见反馈
 */

public class MeFeadBackActivity extends BaseActivity<FeadBackPresenter, FeadBackModel> implements FeadBackContract.View {
    /**
     * The bound fields are filled by MeFeadBackActivity$$ViewBinder and must not be private, since
     * the binder assigns them directly.
     */
    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    @Bind(R.id.ntb)
    NormalTitleBar ntb;

    @Bind(R.id.rv_fj)
    RecyclerView rv_fj;
    @Bind(R.id.iv_check_one)
    ImageView iv_check_one;
    @Bind(R.id.iv_check_two)
    ImageView iv_check_two;
    @Bind(R.id.iv_check_three)
    ImageView iv_check_three;
    @Bind(R.id.iv_check_four)
    ImageView iv_check_four;
    @Bind(R.id.et_quest)
    EditText et_quest;
    /**
     * 权限相关
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Grows by one item per picture chosen and is the list shown by mCompanyAdapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//已选图片
    /**
     * Paths sent with the feedback; a path is added when a picture is chosen and removed when the
     * adapter reports a delete.
     */
    private List<String> picPath = new ArrayList<>();//已选图片路径
    protected String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Cleared after a denied permission request, so onResume stops asking again each time the
     * screen returns.
     */
    private boolean isNeedCheck = true;

    /**
     * Opens the screen from another BaseActivity and slides it in from the right.
     */
    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, MeFeadBackActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; presenterToFeadBackData depends on this
        // having run.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initDatas is empty, so only initViews sets up the screen.
        initDatas();


        initViews();
    }

    /**
     * Matches the first row, which counts as selected until another row is tapped.
     */
    private String suggestionType = "01";//默认是01

    private void initViews() {
        List<String> nameList = new ArrayList<>();
        // The watermark background is drawn from a single entry, the stored username.
        nameList.add(SPUtils.getSharedStringData(this, "username"));
        // setBackground exists only from API 16, so older devices use the older
        // setBackgroundDrawable call with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ll_layout.setBackground(new WaterMarkBg(this, nameList, -30, 45));
        } else {
            ll_layout.setBackgroundDrawable(new WaterMarkBg(this, nameList, -30, 45));
        }
        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        ntb.setTitleText("意见反馈");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The picture grid shows three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mCompanyAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Tapping the add tile opens the picture selector, whose result comes back in
                // onActivityResult.
                configChoosePic();
            }
        }, false, "");

        mCompanyAdapter.setmOnDelPicClickListener(new GridImageAdapter.onDelPicClickListener() {
            @Override
            public void onDelPicClick(String path) {
                // Only the first path equal to the deleted one is removed, so if the same picture
                // was added twice, one copy of its path stays.
                for (int i = 0; i < picPath.size(); i++) {
                    if (path.equals(picPath.get(i))) {
                        picPath.remove(i);
                        break;
                    }
                }
            }
        });
        rv_fj.setLayoutManager(manager);
        rv_fj.setAdapter(mCompanyAdapter);
        // Asks for storage access once on setup; if it is granted, the picture library's cache
        // folder is deleted, and if it is refused, a toast is shown and the screen stays open.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(MeFeadBackActivity.this);
                } else {
                    Toast.makeText(MeFeadBackActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private GridImageAdapter mCompanyAdapter;

    private void configChoosePic() {
        // Single selection mode with the camera button shown; the request code given to forResult
        // is the one onActivityResult switches on.
        PictureSelectionModel firstConfig = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_styles)// 主题样式设置
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步false或异步true 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false);// 是否开启点击声音
        firstConfig.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Single mode returns at most one item, so only the first entry is used.
                        LocalMedia imgBean = selectList.get(0);
                        if (imgBean != null) {
                            String path = imgBean.getPath();
                            // A blank path drops the pick entirely: it is neither shown in the
                            // grid nor sent with the feedback.
                            if (StringUtil.isNotBlank(path)) {
                                imgBean.setPath(path);
                                this.selectList.add(imgBean);
                                if (mCompanyAdapter != null && this.selectList != null && this.selectList.size() > 0) {
                                    // The adapter is given the whole accumulated list and redrawn,
                                    // so earlier picks stay visible.
                                    mCompanyAdapter.setList(this.selectList);
                                    mCompanyAdapter.notifyDataSetChanged();
                                }
                                picPath.add(path);
                            }
                        }
                    }
                    break;

            }
        }
    }

    @OnClick({R.id.tx_feadback_sure, R.id.rl_check_one, R.id.rl_check_two, R.id.rl_check_three, R.id.rl_check_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_feadback_sure:
                // The text is trimmed before both checks, so spaces at either end do not count.
                // For example, "  abcdefghij  " trims to 10 characters and passes, while a
                // 9-character text gets the second toast and nothing is sent.
                String quest = et_quest.getText().toString().trim();
                if (StringUtil.isBlank(quest)) {
                    Toast.makeText(this, "请填写问题和意见", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (quest.length() < 10) {
                        Toast.makeText(this, "问题和意见描述必须10字以上", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ReqFeadBackParam feadBackParam = new ReqFeadBackParam();
                    feadBackParam.setSuggestionType(suggestionType);
                    feadBackParam.setDescription(quest);
                    // The picture list may be empty, since attaching pictures is optional.
                    feadBackParam.setPictures(picPath);
                    mPresenter.presenterToFeadBackData(feadBackParam);
                }
                break;
            case R.id.rl_check_one:
                // Each row sets its own code, "01" to "04", and swaps the four icons so that only
                // the tapped row shows the selected image.
                suggestionType = "01";
                iv_check_one.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_selected));
                iv_check_two.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                iv_check_three.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                iv_check_four.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                break;
            case R.id.rl_check_two:
                suggestionType = "02";
                iv_check_one.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                iv_check_two.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_selected));
                iv_check_three.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                iv_check_four.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                break;
            case R.id.rl_check_three:
                suggestionType = "03";
                iv_check_one.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                iv_check_two.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                iv_check_three.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_selected));
                iv_check_four.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                break;
            case R.id.rl_check_four:
                suggestionType = "04";
                iv_check_one.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                iv_check_two.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                iv_check_three.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_normal_select));
                iv_check_four.setImageDrawable(getResources().getDrawable(R.mipmap.iv_me_selected));
                break;
            default:
                break;
        }
    }

    /**
     * 权限申请闭环
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The runtime check runs only when both the device and the app's target SDK are 23 or
        // higher, the level at which runtime permissions apply.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                if (isNeedCheck) {
                    checkPermissions(needPermissions);
                }
            }
        }
    }

    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                // Only the permissions that still need asking are requested. For example, if the
                // camera is already granted but storage is not, the array holds the two storage
                // permissions.
                List<String> needRequestPermissionList = findDeniedPermissions(permissions);
                if (null != needRequestPermissionList
                        && needRequestPermissionList.size() > 0) {
                    String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                    // requestPermissions is looked up and called by reflection; any failure is
                    // caught and only printed, so no request is made in that case.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    private List<String> findDeniedPermissions(String[] permissions) {
        // On lower SDK levels the list is returned empty, so nothing is requested.
        List<String> needRequestPermissionList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission is listed when it is not granted, or when the system reports
                    // that a rationale should be shown for it.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(
                            this, perm)) {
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
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array passes the loop and counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(paramArrayOfInt)) {
                showMissingPermissionDialog();
                // This is set only after a denial, so a full grant keeps the check running on
                // later resumes.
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

        builder.setPositiveButton("去开启",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // The dialog cannot be dismissed with back or an outside tap, so the user must choose one
        // of the two buttons.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own detail page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 意见反馈结果回调
     *
     * @param repose
     */
    @Override
    public void viewToFeadBackData(BaseRespose<String> repose) {
        // Status is compared as a string, with the constant first, so a null status falls to the
        // else branch and shows the message without closing.
        if ("200".equals(repose.status)) {
            ToastUitl.showShort(repose.message);
            finish();
        } else {
            // On any other status the screen stays open, keeping the text and pictures so the user
            // can try again.
            ToastUitl.showShort(repose.message);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // Errors from the presenter are shown as a short toast and leave the screen open.
        ToastUitl.showShort(msg);
    }

    private void initDatas() {

    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; its ids must match the ones the binder looks up.
        return R.layout.activity_me_feadback;
    }
}
