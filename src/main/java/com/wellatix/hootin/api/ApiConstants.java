package com.wellatix.hootin.api;

import com.hk.pelvania.http.HttpConfig;

/**
 * The app's server addresses. They all stand under base_url of server.properties, the one setting
 * that points the app and the module at their server (read by HttpConfig); each host type of Api,
 * ApiNew and ApiTest is a folder of it.
 */
public class ApiConstants {

    /**
     * Every host below must end in "/": Retrofit rejects a base URL without it, and relative paths
     * resolve under the folder only then.
     */
    public static final String BASE_URL = HttpConfig.BASE_URL;

    /** 1: the app's own data (user, home, notices, indicators, uploads) */
    public static final String APP_HOST = BASE_URL + "app/";
    /** 2: log in, token, log out */
    public static final String AUTH_HOST = BASE_URL + "auth/";
    /** 3: programs, organisations and CCTV */
    public static final String CCTV_HOST = BASE_URL + "cctv/";
    /** 4: work orders */
    public static final String WORK_HOST = BASE_URL + "work/";
    /** 5: usage tracking */
    public static final String TRACK_HOST = BASE_URL + "track/";

    /** The page that heads the home tab */
    public static final String HOME_H5_URL = BASE_URL + "h5/home";
    /** The feedback page of the me tab */
    public static final String ME_FEED_BACK = BASE_URL + "h5/feedback";

    /**
     * Any other value, including 0 and 1, gives APP_HOST.
     */
    public static String getHost(int hostType) {
        switch (hostType) {
            case 2:
                return AUTH_HOST;
            case 3:
                return CCTV_HOST;
            case 4:
                return WORK_HOST;
            case 5:
                return TRACK_HOST;
            default:
                return APP_HOST;
        }
    }
}
