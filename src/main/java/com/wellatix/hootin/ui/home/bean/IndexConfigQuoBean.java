/*
 * Holds one indicator row for a list, with a name, a value and a link to open, and an item type
 * that the screens set to mark the header rows they insert.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * One indicator value; itemType 1 marks the header row that the screens insert.
 */
public class IndexConfigQuoBean implements Serializable {

    /**
     * Starts at 0, an ordinary row, until the data or setItemType changes it.
     */
    private int itemType;
    private String quotaName = "";
    private String quotaValue = "";
    private String linkUrl = "";

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getQuotaName() {
        return quotaName;
    }

    public String getQuotaValue() {
        return quotaValue;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
