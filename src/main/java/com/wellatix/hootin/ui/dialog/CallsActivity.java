/*
 * Places a phone call to a fixed number when tx_now_call is clicked, gated on the CALL_PHONE
 * runtime permission. On API 23 and up, when the app also targets 23 or higher, onResume requests
 * the permission through reflection. A refusal reaches onRequestPermissionsResult, which opens a
 * dialog and stops further automatic requests. findDeniedPermissions serves both the click path
 * and the request path, so both judge a permission missing the same way.
 */
package com.wellatix.hootin.ui.dialog;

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

import com.wellatix.hootin.R;
import com.wellatix.hootin.utils.base.BaseActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CallsActivity extends BaseActivity {

    public static void startAction(BaseActivity act) {
        Intent intent = new Intent(act, CallsActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SetStatusBarColorOhter(0);
        setTitle(null);
    }

    /**
     * Only tx_now_call is handled. ACTION_CALL dials at once and needs CALL_PHONE, hence the
     * permission check comes first, and finish closes this screen after the call intent is sent.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tx_now_call) {
            // Without CALL_PHONE the user is sent to the settings page instead.
            if (findDeniedPermissions(needPermissions).size() > 0) {
                showMissingPermissionDialog();
                return;
            }
            // Reached whenever findDeniedPermissions returns an empty list, which it always does
            // below API 23 or when the app targets below 23.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+"4000000000"));
            startActivity(intent);
            finish();
        }

    }

    private static final int PERMISSON_REQUESTCODE = 0;
    protected String[] needPermissions = {
            Manifest.permission.CALL_PHONE
    };
    /**
     * 判断是否需要检测，防止不停的弹框
     */
    private boolean isNeedCheck = true;

    /**
     * Also runs after the system permission prompt closes. Because isNeedCheck turns false after a
     * refusal, the prompt is not reopened on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 23
                && getApplicationInfo().targetSdkVersion >= 23 ) {
           if (isNeedCheck) {
                    checkPermissions(needPermissions);
                }
            }
    }
    /**
     * Requests only what findDeniedPermissions reports. requestPermissions is found by reflection,
     * and if that fails the error is printed and no request is made.
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= 23
                    && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A permission is listed when checkSelfPermission does not report it granted, or when
     * shouldShowRequestPermissionRationale returns true. For example, CALL_PHONE granted with no
     * rationale pending gives an empty list. Both methods are called by reflection, and a failure
     * ends the loop and returns what was added so far.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23
                && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    if ((Integer) checkSelfMethod.invoke(CallsActivity.this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(CallsActivity.this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissonList;
    }
    /**
     * Returns false at the first result that is not granted; an empty array yields true.
     */
    private boolean verifyPermissions(int[] paramArrayOfInt) {
        for (int i : paramArrayOfInt) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] paramArrayOfInt) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(paramArrayOfInt)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            }
        }
    }
    /**
     * Not cancelable, so back or an outside tap cannot dismiss it. The negative button finishes
     * the screen, and the positive one opens this app's system details page while leaving this
     * screen open underneath.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("开启定位");
        builder.setMessage("稽核报告需开启定位才能填写; 此位置将作为您填写报告的位置;");

        // 拒绝, 关闭当前页面
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        builder.setPositiveButton("去开启",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        builder.setCancelable(false);

        builder.show();
    }
    private void startAppSettings() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
