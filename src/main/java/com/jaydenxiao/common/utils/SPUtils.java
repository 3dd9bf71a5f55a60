/*
 * Reads and writes settings in one private preferences file named "config", fetched again on each
 * call; Android caches the file after its first load.
 */
package com.jaydenxiao.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（SharedPreferences）
 */
public class SPUtils {
    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 没有时返回 "" */
    public static String getSharedStringData(Context context, String key) {
        // A missing key and a stored empty string both come back as "".
        return getSp(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }
}
