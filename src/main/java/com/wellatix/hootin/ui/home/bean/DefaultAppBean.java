package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * One app of the user: a main-screen tab (name, icons) or the page it opens.
 */
public class DefaultAppBean implements Serializable {

    /**
     * Every field starts as "" and has no setter in this class.
     */
    private String id = "";
    private String name = "";
    private String iconUrl = "";
    private String selectIconUrl = "";
    /**
     * The page address; WorkOrderFragment loads this one for coreApp.
     */
    private String targetUrl = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSelectIconUrl() {
        return selectIconUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
