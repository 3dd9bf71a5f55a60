package com.hk.pelvania.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hk.pelvania.BaseApplication;

/**
 * The module's own settings (token, questionnaire dates, app version), kept in one preferences file.
 */
public class SPUtilsCCTV {

    private static final String FILE = "cctv_settings";

    /**
     * The preferences are looked up on every call, so BaseApplication's context must be set before
     * the first read or write.
     */
    private static SharedPreferences preferences() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value.
        preferences().edit().putString(key, value).apply();
    }
}
