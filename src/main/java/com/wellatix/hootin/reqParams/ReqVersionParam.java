package com.wellatix.hootin.reqParams;

import java.io.Serializable;

/**
 * Version check: the client type and the version that is installed.
 */
public class ReqVersionParam implements Serializable {

    /**
     * No setter, so the client type sent is always "android"; versionName is "" until set.
     */
    private String clientType = "android";
    private String versionName = "";

    public String getClientType() {
        return clientType;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
