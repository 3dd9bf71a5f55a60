/*
 * Tells image loaders whether a fragment or context can still take an image by checking the
 * activity behind it.
 */
package com.hk.pelvania.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.Fragment;

/**
 * Whether an image may still be loaded for a screen: not once it is finishing or destroyed.
 */
public class AndroidLifecycleUtils {

    public static boolean canLoadImage(Fragment fragment) {
        return fragment != null && fragment.isAdded() && canLoadImage(fragment.getActivity());
    }

    public static boolean canLoadImage(Context context) {
        // Unwraps wrappers down to an activity; a context that is not an activity, such as the
        // application's, counts as usable whenever it is non-null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return context != null;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
    }
}
