/*
 * A serializable bean for one store's part of a patrol submission kept on the device. It holds a
 * Long local key plus text ids, the store name, check times and visit fields. The full constructor
 * sets every field at once, or the no-argument constructor leaves them null to be filled through
 * setters. Every value except the key is a String, so times and yes/no values are kept in whatever
 * text form callers supply; nothing here parses or validates them.
 */
package com.hk.pelvania.inspection;

import java.io.Serializable;

/**
 * 提交数据本地存储店集合
 */
public class SubmitRecordStoreBean implements Serializable {

    /**
     * The fixed serial version lets stored instances be read back by Java serialization as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 42L;
    /**
     * 本地主键
     */
    private Long idn;
    /**
     * 主键ID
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
     * 巡店信息主键ID
     */
    private String recordStoreId;
    /**
     * 店铺名称
     */
    private String storeName;
    /**
     * 巡查单开始时间
     */
    private String startCheckTime;
    /**
     * 巡查单结束时间
     */
    private String endCheckTime;
    /**
     * 未进店备注
     */
    private String outShop;
    /**
     * 巡店人签字
     */
    private String isSignature;
    /**
     * 店经理首次是否接待
     */
    private String isFirstDo;
    /**
     * 巡店员带领巡店
     */
    private String isTourToSotre;

    /**
     * Arguments follow the order in which the fields are declared, starting with idn. None is
     * checked, so any of them may be null.
     */
    public SubmitRecordStoreBean(Long idn, String id, String recordId, String storeId, String recordStoreId, String storeName, String startCheckTime, String endCheckTime, String outShop, String isSignature, String isFirstDo, String isTourToSotre) {
        this.idn = idn;
        this.id = id;
        this.recordId = recordId;
        this.storeId = storeId;
        this.recordStoreId = recordStoreId;
        this.storeName = storeName;
        this.startCheckTime = startCheckTime;
        this.endCheckTime = endCheckTime;
        this.outShop = outShop;
        this.isSignature = isSignature;
        this.isFirstDo = isFirstDo;
        this.isTourToSotre = isTourToSotre;
    }

    /**
     * Leaves every field null; callers fill the bean through the setters.
     */
    public SubmitRecordStoreBean() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getStartCheckTime() {
        return startCheckTime;
    }

    public void setStartCheckTime(String startCheckTime) {
        this.startCheckTime = startCheckTime;
    }

    public String getEndCheckTime() {
        return endCheckTime;
    }

    public void setEndCheckTime(String endCheckTime) {
        this.endCheckTime = endCheckTime;
    }

    public String getOutShop() {
        return outShop;
    }

    public void setOutShop(String outShop) {
        this.outShop = outShop;
    }

    /**
     * Returns the boxed Long, which is null until set, so unboxing it to a long before it is
     * assigned throws a NullPointerException.
     */
    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long idn) {
        this.idn = idn;
    }

    public String getRecordStoreId() {
        return recordStoreId;
    }

    public void setRecordStoreId(String recordStoreId) {
        this.recordStoreId = recordStoreId;
    }

    public String getIsSignature() {
        return isSignature;
    }

    public void setIsSignature(String isSignature) {
        this.isSignature = isSignature;
    }

    public String getIsFirstDo() {
        return isFirstDo;
    }

    public void setIsFirstDo(String isFirstDo) {
        this.isFirstDo = isFirstDo;
    }

    public String getIsTourToSotre() {
        return isTourToSotre;
    }

    public void setIsTourToSotre(String isTourToSotre) {
        this.isTourToSotre = isTourToSotre;
    }
}
