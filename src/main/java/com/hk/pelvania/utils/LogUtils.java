package com.hk.pelvania.utils;

import com.orhanobut.logger.Logger;

/**
 * Debug and error logs through the logger that BaseApplication sets up.
 */
public class LogUtils {

    public static void d(String message) {
        Logger.d(message);
    }

    /**
     * The tag applies to this one call only. Later d(message) calls log without it.
     */
    public static void d(String tag, String message) {
        Logger.t(tag).d(message);
    }

    public static void e(String tag, String message) {
        Logger.t(tag).e(message);
    }
}
