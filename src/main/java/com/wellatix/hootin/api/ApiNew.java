package com.wellatix.hootin.api;

/**
 * Calls made before there is a token: log in and token refresh.
 */
public class ApiNew {

    public static ApiService getDefault(int hostType) {
        // withToken false: no Authorization header, and a cache entry apart from Api's.
        return Api.create(ApiConstants.getHost(hostType), false);
    }
}
