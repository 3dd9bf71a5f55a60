/*
 * Helpers for Android 6.0 runtime permissions: check the API level, check one permission, or
 * request a list of them.
 */
package com.jaydenxiao.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * 运行时权限（6.0 以上）
 */
public class PermissionUtil {

    public static boolean isOverMarshmallow() {
        // API 23 is where dangerous permissions are granted at run time; below it they are granted
        // at install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isPermissionValid(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, int requestCode, List<String> permissions) {
        // The result arrives in the activity's onRequestPermissionsResult with this requestCode,
        // which tells apart the callbacks of different requests.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), requestCode);
    }
}
