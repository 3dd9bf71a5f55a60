/*
 * Filter for the store CCTV list. Every field starts non-null, "" or page "1", and Gson drops only
 * null fields, so serializing it always writes all eleven keys. A caller sets the organisation
 * levels it has chosen and leaves the rest "". Only storeNo, groupId and groupName can be read
 * back; the other fields are set-only.
 */
package com.wellatix.hootin.reqParams;

import java.io.Serializable;

/**
 * Store CCTV query: the page, the store name searched, the five organisation levels of the filter
 * (subsidiary, cause, course, to-bear, store); also a store number, or a factory group by id or name.
 */
public class ReqCCTVParam implements Serializable {

    private String appId = "";
    /**
     * The page is text counted from "1", so the next page is passed as a string, e.g. "2".
     */
    private String page = "1";
    private String storeName = "";
    private String storeNo = "";
    private String groupId = "";
    private String groupName = "";
    private String subsidiaryId = "";
    private String causeId = "";
    private String courseId = "";
    private String toBearId = "";
    /**
     * The lowest of the five organisation levels.
     */
    private String storeId = "";

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Read back by code that builds the single-store lookup, which takes the number as a query.
     */
    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSubsidiaryId(String subsidiaryId) {
        this.subsidiaryId = subsidiaryId;
    }

    public void setCauseId(String causeId) {
        this.causeId = causeId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setToBearId(String toBearId) {
        this.toBearId = toBearId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
