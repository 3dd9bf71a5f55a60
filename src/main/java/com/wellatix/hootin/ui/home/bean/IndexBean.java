/*
 * Holds one indicator record: a selected flag, an id, a name, a label picture, several link
 * strings, and four lists of child beans for quotas, top entries, group lines and bizAreaRank
 * entries. It has only getters and setters, and no value is derived.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so every non-null element in its lists must also be serializable when the bean is
 * serialized.
 */
public class IndexBean implements Serializable {

    /**
     * flag 是否选中
     * id指标id
     * name指标名称
     * labelUrl展示图片地址
     * quotas(quota指标列表)指标列表
     * topLinkUrl指标链接和参数
     * groupLineUrl 指标链接和参数
     * topLinkOrgUrl 指标链接和参数
     * topLinkStoreUrl 指标链接和参数
     * topLinkTeamUrl 指标链接和参数
     */
    private boolean flag;
    /**
     * String fields start as "" and the flag as false, so a fresh bean returns empty values rather
     * than null until a setter passes null.
     */
    private String id="";
    private String name="";
    private String labelUrl="";
    private String topLinkUrl="";
    private String groupLineUrl="";
    /**
     * Each list starts as an empty ArrayList, so getters can be iterated without a null check
     * unless a setter stored null.
     */
    private List<IndexQuoBean> quotas=new ArrayList<>();
    private List<TrsBaseBean> topList=new ArrayList<>();
    private List<TrsGroupLineBean> groupLineList=new ArrayList<>();
    private List<BusDistrictBean> bizAreaRank=new ArrayList<>();
    /**
     * The three topLink variants are independent strings; nothing here chooses among them or fills
     * topLinkUrl from them.
     */
    private String topLinkOrgUrl ="";
    private String topLinkStoreUrl ="";
    private String topLinkTeamUrl ="";

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public List<IndexQuoBean> getQuotas() {
        return quotas;
    }

    /**
     * Setters keep the passed list itself, so later changes to that list are seen through the
     * getter.
     */
    public void setQuotas(List<IndexQuoBean> quotas) {
        this.quotas = quotas;
    }

    public List<TrsBaseBean> getTopList() {
        return topList;
    }

    public void setTopList(List<TrsBaseBean> topList) {
        this.topList = topList;
    }

    public List<TrsGroupLineBean> getGroupLineList() {
        return groupLineList;
    }

    public void setGroupLineList(List<TrsGroupLineBean> groupLineList) {
        this.groupLineList = groupLineList;
    }

    public String getTopLinkUrl() {
        return topLinkUrl;
    }

    public void setTopLinkUrl(String topLinkUrl) {
        this.topLinkUrl = topLinkUrl;
    }

    public String getGroupLineUrl() {
        return groupLineUrl;
    }

    public void setGroupLineUrl(String groupLineUrl) {
        this.groupLineUrl = groupLineUrl;
    }

    public String getTopLinkOrgUrl() {
        return topLinkOrgUrl;
    }

    public void setTopLinkOrgUrl(String topLinkOrgUrl) {
        this.topLinkOrgUrl = topLinkOrgUrl;
    }

    public String getTopLinkStoreUrl() {
        return topLinkStoreUrl;
    }

    public void setTopLinkStoreUrl(String topLinkStoreUrl) {
        this.topLinkStoreUrl = topLinkStoreUrl;
    }

    public String getTopLinkTeamUrl() {
        return topLinkTeamUrl;
    }

    public void setTopLinkTeamUrl(String topLinkTeamUrl) {
        this.topLinkTeamUrl = topLinkTeamUrl;
    }

    public List<BusDistrictBean> getBizAreaRank() {
        return bizAreaRank;
    }

    public void setBizAreaRank(List<BusDistrictBean> bizAreaRank) {
        this.bizAreaRank = bizAreaRank;
    }
}
