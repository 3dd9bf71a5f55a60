package com.hk.pelvania.camera;

import android.content.Context;

public class CameraUtils {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        // Follows the current orientation, so the value changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
