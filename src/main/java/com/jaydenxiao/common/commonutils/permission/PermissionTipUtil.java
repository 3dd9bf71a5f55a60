/*
 * Checks whether one runtime permission is granted to the activity and, if it is not, asks for it.
 * When a fragment is given, the request goes through that fragment so its own permission callback
 * receives the result.
 */
package com.jaydenxiao.common.commonutils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionTipUtil {

    /**
     * Only activity and permission decide the answer; fragment and requestCode are accepted but
     * not read here.
     */
    public static boolean checkPermission(Fragment fragment, Activity activity, String permission, int requestCode) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Fragment fragment, Activity activity, String permission, int requestCode) {
        if (!checkPermission(fragment, activity, permission, requestCode)) {
            // A null fragment means the request is made from the activity, so its callback handles
            // the matching requestCode.
            if (fragment == null) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);// zhixing quanxian-----
            } else {
                fragment.requestPermissions(new String[]{permission}, requestCode);
            }


        }
    }
}
