/*
 * A plain store row with no relations or session. The all-field constructor, or the no-arg one
 * plus setters, fills it, and every value is stored unchecked.
 */
package com.hk.pelvania.bean;

import java.io.Serializable;

/**
 * A store the quality check can be done in; isNew marks one added on the device.
 */
public class SQCOrganBean implements Serializable {

    /**
     * Fixed so serialized copies keep matching the class while its fields stay compatible.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Long key, separate from the String id; null until assigned.
     */
    private Long idn;
    private String id;
    private String groupId;
    private String name;
    private String groupName;
    private String address;
    /**
     * toBearId and toBearName are set independently; nothing here keeps the name matching the id.
     * The same holds for groupId and groupName.
     */
    private String toBearId;
    private String toBearName;
    /**
     * false after the no-arg constructor, so a row counts as not new unless set.
     */
    private boolean isNew;

    /**
     * Arguments follow field order; the run of String parameters can be swapped without a compile
     * error.
     */
    public SQCOrganBean(Long idn, String id, String groupId, String name, String groupName, String address, String toBearId, String toBearName, boolean isNew) {
        this.idn = idn;
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.groupName = groupName;
        this.address = address;
        this.toBearId = toBearId;
        this.toBearName = toBearName;
        this.isNew = isNew;
    }

    public SQCOrganBean() {
    }

    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long idn) {
        this.idn = idn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getToBearId() {
        return toBearId;
    }

    public void setToBearId(String toBearId) {
        this.toBearId = toBearId;
    }

    public String getToBearName() {
        return toBearName;
    }

    public void setToBearName(String toBearName) {
        this.toBearName = toBearName;
    }

    /**
     * Read with getIsNew and written with setIsNew, not isNew.
     */
    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
}
