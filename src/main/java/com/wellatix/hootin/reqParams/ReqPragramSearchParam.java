package com.wellatix.hootin.reqParams;

import java.io.Serializable;

/**
 * Program search: part of the app name.
 */
public class ReqPragramSearchParam implements Serializable {

    /**
     * Empty unless set; a null passed to setAppName is stored as null.
     */
    private String appName = "";

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
