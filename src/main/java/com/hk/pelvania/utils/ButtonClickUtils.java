package com.hk.pelvania.utils;

/**
 * Tells a press that comes too soon after the last one.
 */
public class ButtonClickUtils {

    private static final long MIN_DELAY_MS = 1000;
    private static long lastClickTime;

    /** True when less than a second passed since the last press that was let through. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected press does not move lastClickTime, so steady tapping still lets one press
        // through each second. The very first press always passes.
        if (now - lastClickTime < MIN_DELAY_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
