package com.wellatix.hootin.api;

/**
 * The calls of the programs tab, CCTV, the organisation switch and log out, with the token as Api sends it.
 */
public class ApiTest {

    public static ApiService getDefault(int hostType) {
        // withToken true, so this is the same cached instance as Api.getDefault for the hostType.
        return Api.create(ApiConstants.getHost(hostType), true);
    }
}
