package com.hk.pelvania.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the SQC screens and the upload service; they may be called from any thread and show
 * over the application context, so a closing screen does not take them with it.
 */
public class ToastUtilCCTV {

    public static void showToast(Context context, String message) {
        ToastUitl.show(message, Toast.LENGTH_SHORT);
    }

    /**
     * All three methods show the same short toast; the names only tell the callers apart.
     */
    public static void showToast(String message) {
        ToastUitl.show(message, Toast.LENGTH_SHORT);
    }

    /**
     * This also works from a service's worker thread, because ToastUitl posts to the main looper.
     */
    public static void serviceShowToast(String message) {
        ToastUitl.show(message, Toast.LENGTH_SHORT);
    }
}
