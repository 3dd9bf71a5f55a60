/*
 * Posts each toast to the main looper through one shared Handler, so showShort, showLong and
 * callers of the package-level show may run on any thread. The toast is built on the application
 * context only when the posted task runs.
 */
package com.hk.pelvania.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hk.pelvania.BaseApplication;

/**
 * Short and long toasts over the application context; they may be called from any thread.
 */
public class ToastUitl {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    static void show(final CharSequence message, final int duration) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getAppContext(), message, duration).show();
            }
        });
    }
}
