/*
 * Tells whether the active network is Wi-Fi and builds a model-and-OS label from Build.
 */
package com.wellatix.hootin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * The phone's network and model.
 */
public class PhoneInfoUtils {

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as not Wi-Fi, so the method returns
        // false when offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** e.g. "Pixel 7 Android 14" */
    public static String getPhoneModelAndOS() {
        return Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
