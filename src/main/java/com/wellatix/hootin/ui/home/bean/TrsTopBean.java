/*
 * Holds one top-ranked indicator: its id, its name, its place in the ranking and the link to open,
 * all starting as empty strings.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * A top-ranked indicator with its place and link.
 */
public class TrsTopBean implements Serializable {

    private String quotaId = "";
    private String quotaName = "";
    /**
     * The place arrives as text, not as a number.
     */
    private String sort = "";
    private String linkUrl = "";

    public String getQuotaId() {
        return quotaId;
    }

    public String getQuotaName() {
        return quotaName;
    }

    public String getSort() {
        return sort;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
