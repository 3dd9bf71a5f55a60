/*
 * Holds one checked item of a store inspection as kept on the device for submission. Its fields
 * are a Long local key, text ids tying the item to record, store, record-store entry and patrol
 * item, the spot-check and improvement opinions with their images, the pass value, and the
 * feedback, target and update times. Values are filled either by the seventeen-argument
 * constructor or by the setters, and every value except the key is a String. Nothing here
 * validates, converts or cross-checks the fields. For example, pass, isChoose and the times are
 * kept exactly as given.
 */
package com.hk.pelvania.inspection;

/**
 * 提交数据本地存储店集合
 */
public class SubmitRecordStoreCheckBean{

    private static final long serialVersionUID = 42L;
    /**
     * 本地主键
     */
    private Long idn;
    /**
     *巡店信息主键ID
     */
    private String id;
    /**
     * 巡查单ID
     */
    private String recordId;
    /**
     * 店铺ID
     */
    private String storeId;
    /**
     *巡查项主键ID
     */
    private String recordStoreId;
    /**
     * 待整改店id
     */
    private String improveStoreIdStr;

    /**
     * 抽检店id
     */
    private String spotCheckStoreIdStr;
    /**
     * 抽检店意见
     */
    private String spotCheck;
    /**
     * 抽检店图片
     */
    private String spotCheckImg;
    /**
     * 待整改意见
     */
    private String improve;
    /**
     * 待整改图片
     */
    private String improveImg;
    /**
     * 是否选择抽检店
     */
    private String isChoose;
    /**
     * 问题反馈时间
     */
    private String feedbackTime;
    /**
     * 目标完成时间
     */
    private String target;
    /**
     * 标题是否通过
     */
    private String pass;
    /**
     *巡查项ID
     */
    private String itemId;
    /**
     * 数据修改时间
     */
    private String updateTime;

    /**
     * Leaves every field null; callers fill the bean through the setters.
     */
    public SubmitRecordStoreCheckBean(){

    }

    /**
     * Arguments follow the order in which the fields are declared, which is not the order of the
     * accessors below. For example, isChoose comes right after improveImg here, but its getter and
     * setter sit near the end of the class. Swapping two adjacent String arguments still compiles,
     * so calls need to be matched against this order.
     */
    public SubmitRecordStoreCheckBean(Long idn, String id, String recordId, String storeId, String recordStoreId, String improveStoreIdStr, String spotCheckStoreIdStr, String spotCheck, String spotCheckImg, String improve, String improveImg, String isChoose, String feedbackTime, String target, String pass, String itemId, String updateTime) {
        this.idn = idn;
        this.id = id;
        this.recordId = recordId;
        this.storeId = storeId;
        this.recordStoreId = recordStoreId;
        this.improveStoreIdStr = improveStoreIdStr;
        this.spotCheckStoreIdStr = spotCheckStoreIdStr;
        this.spotCheck = spotCheck;
        this.spotCheckImg = spotCheckImg;
        this.improve = improve;
        this.improveImg = improveImg;
        this.isChoose = isChoose;
        this.feedbackTime = feedbackTime;
        this.target = target;
        this.pass = pass;
        this.itemId = itemId;
        this.updateTime = updateTime;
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

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getRecordStoreId() {
        return recordStoreId;
    }

    public void setRecordStoreId(String recordStoreId) {
        this.recordStoreId = recordStoreId;
    }

    /**
     * Each store id field is a single String, and this class does no splitting or joining of its
     * content.
     */
    public String getImproveStoreIdStr() {
        return improveStoreIdStr;
    }

    public void setImproveStoreIdStr(String improveStoreIdStr) {
        this.improveStoreIdStr = improveStoreIdStr;
    }

    public String getSpotCheckStoreIdStr() {
        return spotCheckStoreIdStr;
    }

    public void setSpotCheckStoreIdStr(String spotCheckStoreIdStr) {
        this.spotCheckStoreIdStr = spotCheckStoreIdStr;
    }

    public String getSpotCheck() {
        return spotCheck;
    }

    public void setSpotCheck(String spotCheck) {
        this.spotCheck = spotCheck;
    }

    /**
     * Image fields are plain strings; this class neither loads nor checks what they refer to.
     */
    public String getSpotCheckImg() {
        return spotCheckImg;
    }

    public void setSpotCheckImg(String spotCheckImg) {
        this.spotCheckImg = spotCheckImg;
    }

    public String getImprove() {
        return improve;
    }

    public void setImprove(String improve) {
        this.improve = improve;
    }

    public String getImproveImg() {
        return improveImg;
    }

    public void setImproveImg(String improveImg) {
        this.improveImg = improveImg;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * pass is stored as text, not as a boolean, so whatever value the caller stores is kept as is,
     * null included.
     */
    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * updateTime changes only through its own setter or the constructor; the other setters leave
     * it untouched, so callers must refresh it themselves after editing a field.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
