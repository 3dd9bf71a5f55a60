package com.hk.pelvania;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.hk.pelvania.utils.SPUtilsCCTV;

import java.util.List;

/**
 * Gets callbacks for notifications from every app once the user grants notification access. Posted
 * notifications from the listed packages are only logged, and a removed notification affects the
 * badge only for one package.
 */
public class NotificationCollectorService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return;
        }
        Bundle extras = notification.extras;
        String notificationTitle = "";
        String notificationText = "";
        if (extras != null) {
            // Missing extras fall back to "" instead of null, so the log calls and the switches
            // never see a null title or text.
            notificationTitle = extras.getString("android.title", ""); // 标题
            notificationText = extras.getString("android.text", "");   // 内容

            Log.i("包名：", sbn.getPackageName() + "标题:" + notificationTitle + "内容:" + notificationText);
        }

        // A switch on a null String throws NullPointerException, so a missing or empty package
        // name has to return before the switch.
        if (sbn == null || TextUtils.isEmpty(sbn.getPackageName())) {
            return;
        }
        switch (sbn.getPackageName()) {
            case "com.android.mms":

                Log.i("短信信", notificationText);
                break;
            case "com.android.incallui":

                Log.i("电话", notificationText);
                break;
            case "com.tencent.mm":

                Log.i("微信", notificationText);
                break;
            case "com.tencent.mqq":

                Log.i("qq", notificationText);
                break;
            case "com.tencent.tim":

                Log.i("tim", notificationText);
                break;
            case "cn.com.chinafamilymart.fmapp.v2":
                Log.i("chinafamilymart", notificationText);
                break;
        }
    }

    static int count;

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("后台", appProcess.processName);
                    return true;
                } else {
                    Log.i("前台", appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        Notification notification = sbn.getNotification();

        if (notification == null) {
            return;
        }
        Bundle extras = notification.extras;
        String notificationTitle = "";
        String notificationText = "";
        if (extras != null) {
            notificationTitle = extras.getString("android.title", ""); // 标题
            notificationText = extras.getString("android.text", "");   // 内容
        }
        // Stays -1 for any package not listed below, and the second switch does nothing for -1.
        int appType = -1;
        if (sbn == null || TextUtils.isEmpty(sbn.getPackageName())) {
            return;
        }
        switch (sbn.getPackageName()) {
            case "com.android.mms":
                appType = 1;
                break;
            case "com.android.incallui":
                appType = 4;
                break;
            case "com.tencent.mm":
                appType = 0;
                break;
            case "com.tencent.mqq":
                appType = 2;
                break;
            case "com.tencent.tim":
                appType = 3;
                break;
            case "cn.com.chinafamilymart.fmapp.v2":
                appType = 5;
                break;
        }
        // Only type 5 changes the badge, setting it to the stored count minus one when that count
        // is 1 to 5. For example, "3" sets the badge to 2, while "0" or "6" leaves it alone. The
        // stored "badgeCount" value is not rewritten here.
        switch (appType) {
            case 5:
                String countStr = SPUtilsCCTV.getString("badgeCount", "0");
                if (!TextUtils.isEmpty(countStr)) {
                    int count = Integer.parseInt(countStr);
                    if (count > 0 && count <= 5) {
                        BadgerUtil.addBadger(this, count - 1);
                    }
                }
                break;
        }
    }
}
