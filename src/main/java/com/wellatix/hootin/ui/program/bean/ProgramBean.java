package com.wellatix.hootin.ui.program.bean;

import java.io.Serializable;

/**
 * An app of the programs tab: its id, name, icon and page.
 */
public class ProgramBean implements Serializable {

    private String appId = "";
    private String appName = "";
    /**
     * url holds the icon address and targetUrl the page that opens.
     */
    private String url = "";
    private String targetUrl = "";

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getUrl() {
        return url;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
