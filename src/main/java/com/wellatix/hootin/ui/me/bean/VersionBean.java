package com.wellatix.hootin.ui.me.bean;

import java.io.Serializable;

/**
 * The latest version: its name, download URL, update text and "1" when the update is forced.
 */
public class VersionBean implements Serializable {

    private String versionName = "";
    private String url = "";
    private String updateInfo = "";
    /**
     * The update is forced only when this is exactly "1"; "" or any other text means not forced.
     */
    private String isUpdateForced = "";

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getIsUpdateForced() {
        return isUpdateForced;
    }
}
