package com.hk.pelvania.bean;

import java.io.Serializable;

/**
 * Properties of a usage event: the program that was tapped.
 */
public class BPEventCBean implements Serializable {

    /**
     * Start as empty strings, so an unset value is "" rather than null.
     */
    private String appId = "";
    private String appName = "";

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
