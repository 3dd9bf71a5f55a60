/*
 * Holds the logged-in user's organisation, with the same seven string fields as ScreenBean, each
 * starting empty.
 */
package com.wellatix.hootin.ui.me.bean;

import java.io.Serializable;

/**
 * The organisation of the user.
 */
public class GroupInfoBean implements Serializable {

    private String id = "";
    private String name = "";
    private String cityId = "";
    private String cityName = "";
    /**
     * type and groupType are separate values and are returned unchanged.
     */
    private String type = "";
    private String groupType = "";
    private String code = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getType() {
        return type;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getCode() {
        return code;
    }
}
