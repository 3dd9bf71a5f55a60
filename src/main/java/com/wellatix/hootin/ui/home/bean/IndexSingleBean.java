package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One type of an indicator category with its items, chosen or not.
 */
public class IndexSingleBean implements Serializable {

    private String categoryTypeId = "";
    private String categoryTypeName = "";
    /**
     * Starts empty rather than null, and the getter returns this list itself, so callers' changes
     * show here.
     */
    private List<IndexSingleItemBean> quotas = new ArrayList<>();

    public String getCategoryTypeId() {
        return categoryTypeId;
    }

    public String getCategoryTypeName() {
        return categoryTypeName;
    }

    public List<IndexSingleItemBean> getQuotas() {
        return quotas;
    }
}
