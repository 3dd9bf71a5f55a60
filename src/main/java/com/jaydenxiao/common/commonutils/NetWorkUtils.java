/*
 * Tells whether the app's own process is in the foreground by scanning the process list the
 * ActivityManager reports; it checks no network state.
 */
package com.jaydenxiao.common.commonutils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用状态
 */
public class NetWorkUtils {

    /** 本应用的进程是否在前台 */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The service or its process list can be null, and either case counts as not in the
        // foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package matches, so a separate process such
            // as "pkg:remote" is ignored; a visible but not foreground process also gives false.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
