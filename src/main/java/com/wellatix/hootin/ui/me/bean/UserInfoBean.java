/*
 * Describes the logged-in user through identity and role strings, the organisation, and several
 * apps held as DefaultAppBean. Each single app field names one page to open; for example, the
 * work-order page loads coreApp's target URL. tabApps lists the apps that become main-screen tabs.
 */
package com.wellatix.hootin.ui.me.bean;

import com.wellatix.hootin.ui.home.bean.DefaultAppBean;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user, its organisation and the apps that make its main-screen tabs;
 * tabApps stays null for the old tab layout.
 */
public class UserInfoBean implements Serializable {

    /**
     * These strings start empty, so their getters return an empty string unless the data sets
     * null.
     */
    private String id = "";
    private String username = "";
    private String name = "";
    private String headPortraitUrl = "";
    private String position = "";
    private String positionClass = "";
    private String grade = "";
    private String pocType = "";
    /**
     * Has no default: group and every app field below stay null unless set, so callers must check
     * them before use, as the work-order page does with coreApp.
     */
    private GroupInfoBean group;
    private DefaultAppBean indexApp;
    private DefaultAppBean defaultApp;
    private DefaultAppBean coreApp;
    private DefaultAppBean extApp;
    private DefaultAppBean storeManageApp;
    private DefaultAppBean selfApp;
    private DefaultAppBean profitApp;
    /**
     * A null list and an empty list are different states here, so keep this unset rather than
     * defaulting it to an empty list.
     */
    private List<DefaultAppBean> tabApps;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public String getGrade() {
        return grade;
    }

    public String getPocType() {
        return pocType;
    }

    public GroupInfoBean getGroup() {
        return group;
    }

    public DefaultAppBean getIndexApp() {
        return indexApp;
    }

    public DefaultAppBean getDefaultApp() {
        return defaultApp;
    }

    public DefaultAppBean getCoreApp() {
        return coreApp;
    }

    public DefaultAppBean getExtApp() {
        return extApp;
    }

    public DefaultAppBean getStoreManageApp() {
        return storeManageApp;
    }

    public DefaultAppBean getSelfApp() {
        return selfApp;
    }

    public DefaultAppBean getProfitApp() {
        return profitApp;
    }

    public List<DefaultAppBean> getTabApps() {
        return tabApps;
    }
}
