/*
 * Holds one selectable item, made up of an id, a name, a label picture, a category type id and a
 * chosen flag, with plain getters and setters.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * des:主页指标单个实体类
 * <p>
 */
public class IndexSingleItemBean implements Serializable {

    /**
     * quotaId指标id
     * quotaName指标名称
     * labelUrl展示图片地址
     * categoryTypeId
     */
    private String quotaId="";
    /**
     * The strings start as "" rather than null, so a bean built without setters returns empty
     * text.
     */
    private String quotaName="";
    private String labelUrl="";
    /**
     * choosed is false by default and changes only through setChoosed; nothing here limits how
     * many items are chosen.
     */
    private boolean choosed;
    private String categoryTypeId="";

    public String getQuotaId() {
        return quotaId;
    }

    public void setQuotaId(String quotaId) {
        this.quotaId = quotaId;
    }

    public String getQuotaName() {
        return quotaName;
    }

    public void setQuotaName(String quotaName) {
        this.quotaName = quotaName;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getCategoryTypeId() {
        return categoryTypeId;
    }

    public void setCategoryTypeId(String categoryTypeId) {
        this.categoryTypeId = categoryTypeId;
    }
}
