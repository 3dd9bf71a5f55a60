package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * A main-screen tab: its title, the icons for selected and unselected, the badge count and, in the
 * new layout, the app id ("9001" home, "9002" programs, "9003" me, else a page) and its page.
 */
public class TabBean implements Serializable {

    private String name = "";
    private String selectIconUrl = "";
    private String iconUrl = "";
    /**
     * Badge count kept as text; setItemCount is the only way to change a field after construction.
     */
    private String itemCount = "";
    /**
     * With the four-argument constructor id and targetUrl stay "", as in the old layout.
     */
    private String id = "";
    private String targetUrl = "";

    public TabBean(String name, String selectIconUrl, String iconUrl, String itemCount) {
        this.name = name;
        this.selectIconUrl = selectIconUrl;
        this.iconUrl = iconUrl;
        this.itemCount = itemCount;
    }

    public TabBean(String name, String selectIconUrl, String iconUrl, String itemCount, String id, String targetUrl) {
        // Chains to the four-argument constructor so the shared fields are set in one place.
        this(name, selectIconUrl, iconUrl, itemCount);
        this.id = id;
        this.targetUrl = targetUrl;
    }

    public String getName() {
        return name;
    }

    public String getSelectIconUrl() {
        return selectIconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getId() {
        return id;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
