/*
 * Describes one organisation in the switch list, with the same seven string fields as
 * GroupInfoBean, each starting empty.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * An organisation in the switch list.
 */
public class ScreenBean implements Serializable {

    private String id = "";
    private String name = "";
    private String cityName = "";
    private String cityId = "";
    private String code = "";
    /**
     * groupType and type are two separate values, and both are passed through unchanged.
     */
    private String groupType = "";
    private String type = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCode() {
        return code;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getType() {
        return type;
    }
}
