package com.hk.pelvania.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's own open screens (its BaseActivity adds and removes them), so that finishing them
 * all after a submission goes back to the screen that opened the module.
 */
public class AppManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized void finishAllActivity() {
        // Loops over a copy so a removeActivity reached while finishing cannot change the list
        // mid-iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared here as well, in case screens do not remove themselves.
        activities.clear();
    }
}
