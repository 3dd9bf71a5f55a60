/*
 * Describes one group line: identifiers, a URL, level and quota values, a count and a list of
 * ratio entries, mostly matching the keys in the block comment. Every String field starts with a
 * non-null value and the list starts empty, so getters return non-null values until a setter
 * passes null.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrsGroupLineBean implements Serializable {

    /*"groupId": "string",
    "groupName": "string",
    "baseRatioList": [
        {
            "code": "string",
            "templateName": "string"
        }
    ],
    "groupLineUrl": "string",
    "nextLevel": "string",
    "nums": "string",
    "quotaValue": "string"*/

    private String groupId = "";
    private String groupName = "";
    private String nextLevel = "";
    /**
     * quotaValue and nums are held as Strings, as in the sample, so any arithmetic needs parsing
     * by the caller; the "" default will not parse as a number.
     */
    private String quotaValue = "";
    private String nums = "";
    private String groupLineUrl = "";
    /**
     * type is the only field not listed in the block comment, and the only String default that is
     * not empty: it starts as "0".
     */
    private String type = "0";
    private List<TrsGroupLineRatioBean> baseRatioList = new ArrayList<>();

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

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getQuotaValue() {
        return quotaValue;
    }

    public void setQuotaValue(String quotaValue) {
        this.quotaValue = quotaValue;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public List<TrsGroupLineRatioBean> getBaseRatioList() {
        return baseRatioList;
    }

    public void setBaseRatioList(List<TrsGroupLineRatioBean> baseRatioList) {
        this.baseRatioList = baseRatioList;
    }

    public String getGroupLineUrl() {
        return groupLineUrl;
    }

    public void setGroupLineUrl(String groupLineUrl) {
        this.groupLineUrl = groupLineUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
