package com.hk.pelvania.utils;

import android.content.res.Resources;

public class DisplayUtil {

    /** Pixels to scaled pixels (sp) at this screen's font scale. */
    public static int px2sp(float pxValue) {
        // Adding 0.5 before truncation rounds non-negative values to the nearest sp. For example,
        // 30 px at scaledDensity 2 gives 15.
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
