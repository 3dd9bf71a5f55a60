// Stand-in for the logger of the Sangfor VPN SDK, which no registry serves: it writes to the system log.
package com.sangfor.bugreport.logger;

/**
 * 日志：写到系统日志
 */
public class Log {

    public static void info(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }
}
