/*
 * Holds one entry of IndexBean's bizAreaRank list as string fields plus two TrsGroupLineRatioBean
 * comparison ratios, with no logic beyond getters, setters and two constructors.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * des:商圈数据
 * <p>
 */
public class BusDistrictBean  implements Serializable {

    /**
     * bizAreaId : 商圈id
     * bizAreaName : 商圈名称
     * currentPSD : 当前日期
     * envType : 经营环境code
     * pageNum : 当前页
     * pageSize : 一页查询的条数
     * pictureType : 图片类型
     * pictureUrl : 图片地址
     * sortedFieldValue : 排名指标的值
     * totalAmt : 当前日期日/月至今平均每天的金额
     * totalStore : 当前日期日/月至今平均每天的店铺数量
     * bizAreaCount : 商圈下营业的门店的数量
     * lastWeekOrMonthRatio :ratioClass":"KpiKratioModelVo",
     *                       "dateKey":"16",
     *                       "color":"RED",#RED/GREEN,分别表示红/绿
     *                       "value":"1",
     *                       "description":"对比周同期值"
     * lastYearRatio :"ratioClass":"KpiKratioModelVo",
     *                "dateKey":"17",
     *                "color":"RED",#RED/GREEN
     *                "value":"2",
     *                "description":"对比去年同期值"
     */

    private String bizAreaId="";
    /**
     * Every String field starts as "", so a bean made with the no-arg constructor returns empty
     * strings, not null, until a setter changes them.
     */
    private String bizAreaName="";
    private String currentPSD="";
    private String envType="";
    /**
     * Page number and page size are kept as strings, so any numeric use needs parsing by the
     * reader.
     */
    private String pageNum="";
    private String pageSize="";
    private String pictureType="";
    private String pictureUrl="";
    private String sortedFieldValue="";
    private String totalAmt="";
    private String totalStore="";
    private String bizAreaCount="";
    /**
     * The two ratio fields have no initializer and are null until set; callers must check them
     * before reading a ratio's value or color.
     */
    private TrsGroupLineRatioBean lastWeekOrMonthRatio;
    private TrsGroupLineRatioBean lastYearRatio;

    /**
     * Leaves all field defaults in place: strings empty, ratios null.
     */
    public BusDistrictBean() {
    }

    /**
     * Assigns every argument as given, so a null argument replaces the "" default with null; the
     * ratio objects are stored by reference, not copied.
     */
    public BusDistrictBean(String bizAreaId, String bizAreaName, String currentPSD, String envType, String pageNum, String pageSize, String pictureType, String pictureUrl, String sortedFieldValue, String totalAmt, String totalStore, String bizAreaCount, TrsGroupLineRatioBean lastWeekOrMonthRatio, TrsGroupLineRatioBean lastYearRatio) {

        this.bizAreaId = bizAreaId;
        this.bizAreaName = bizAreaName;
        this.currentPSD = currentPSD;
        this.envType = envType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.pictureType = pictureType;
        this.pictureUrl = pictureUrl;
        this.sortedFieldValue = sortedFieldValue;
        this.totalAmt = totalAmt;
        this.totalStore = totalStore;
        this.bizAreaCount = bizAreaCount;
        this.lastWeekOrMonthRatio = lastWeekOrMonthRatio;
        this.lastYearRatio = lastYearRatio;
    }

    public String getBizAreaId() {
        return bizAreaId;
    }

    public void setBizAreaId(String bizAreaId) {
        this.bizAreaId = bizAreaId;
    }

    public String getBizAreaName() {
        return bizAreaName;
    }

    public void setBizAreaName(String bizAreaName) {
        this.bizAreaName = bizAreaName;
    }

    public String getCurrentPSD() {
        return currentPSD;
    }

    public void setCurrentPSD(String currentPSD) {
        this.currentPSD = currentPSD;
    }

    public String getEnvType() {
        return envType;
    }

    public void setEnvType(String envType) {
        this.envType = envType;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getSortedFieldValue() {
        return sortedFieldValue;
    }

    public void setSortedFieldValue(String sortedFieldValue) {
        this.sortedFieldValue = sortedFieldValue;
    }

    /**
     * totalAmt and totalStore are strings like the rest, so no rounding or formatting happens
     * here; the text comes back exactly as set.
     */
    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getTotalStore() {
        return totalStore;
    }

    public void setTotalStore(String totalStore) {
        this.totalStore = totalStore;
    }

    /**
     * Returns the stored ratio object itself, so changes made through it show up in this bean.
     */
    public TrsGroupLineRatioBean getLastWeekOrMonthRatio() {
        return lastWeekOrMonthRatio;
    }

    /**
     * Serializing this bean also serializes any non-null ratio set here, which must then itself be
     * Serializable or writeObject throws NotSerializableException.
     */
    public void setLastWeekOrMonthRatio(TrsGroupLineRatioBean lastWeekOrMonthRatio) {
        this.lastWeekOrMonthRatio = lastWeekOrMonthRatio;
    }

    public TrsGroupLineRatioBean getLastYearRatio() {
        return lastYearRatio;
    }

    public void setLastYearRatio(TrsGroupLineRatioBean lastYearRatio) {
        this.lastYearRatio = lastYearRatio;
    }

    public String getBizAreaCount() {
        return bizAreaCount;
    }

    public void setBizAreaCount(String bizAreaCount) {
        this.bizAreaCount = bizAreaCount;
    }
}
