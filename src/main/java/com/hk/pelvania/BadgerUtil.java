/*
 * Saves the count before broadcasting, so the stored value changes whether or not any launcher
 * acts on the intent. The count is not checked, so zero or negative values are sent as given. The
 * class-name extra is added only when the package has a launch intent with a component.
 */
package com.hk.pelvania;

import android.content.Context;
import android.content.Intent;

import com.hk.pelvania.utils.SPUtilsCCTV;

/**
 * The launcher icon's badge count: kept as "badgeCount" and sent with the launchers' common
 * badge intent.
 */
public class BadgerUtil {

    public static void addBadger(Context context, int count) {
        SPUtilsCCTV.setString("badgeCount", String.valueOf(count));
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher != null && launcher.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }
}
