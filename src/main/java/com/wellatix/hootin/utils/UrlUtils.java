package com.wellatix.hootin.utils;

import android.content.Context;

import com.jaydenxiao.common.utils.SPUtils;

/**
 * Page addresses opened from a page get the user's name and organisation, as the home page has them.
 */
public class UrlUtils {

    public static String urlSplicing(Context context, String url) {
        String params = "username=" + SPUtils.getSharedStringData(context, "username")
                + "&gId=" + SPUtils.getSharedStringData(context, "organization_id")
                + "&gCode=" + SPUtils.getSharedStringData(context, "organization_code")
                + "&gLevel=" + SPUtils.getSharedStringData(context, "organization_type")
                + "&gType=" + SPUtils.getSharedStringData(context, "organization_group_type")
                + "&platform=android&app=family";
        // Joins with "&" when the address already has a query and with "?" otherwise: "a/p"
        // becomes "a/p?username=…", "a/p?x=1" becomes "a/p?x=1&username=…". Each value is read
        // from shared preferences on every call.
        return url + (url.contains("?") ? "&" : "?") + params;
    }
}
