/*
 * Returns the current window's width in pixels.
 */
package com.hk.pelvania.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DevicePropertyUtil {

    /** The window's width in pixels. */
    public static int getWindowsWidth(Activity activity) {
        // A blank DisplayMetrics is filled by getMetrics from the activity's default display, and
        // its width is read back.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
