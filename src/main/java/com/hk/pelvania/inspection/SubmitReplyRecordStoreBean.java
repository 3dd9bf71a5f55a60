package com.hk.pelvania.inspection;

import java.io.Serializable;

/**
 * 提交数据本地存储：店经理回复的巡店信息
 */
public class SubmitReplyRecordStoreBean implements Serializable {

    private static final long serialVersionUID = 42L;

    private Long idn;
    private String id;
    private String recordId;
    private String storeId;
    private String recordStoreId;
    private String startReplyTime;
    private String endReplyTime;

    public SubmitReplyRecordStoreBean(Long idn, String id, String recordId, String storeId, String recordStoreId, String startReplyTime, String endReplyTime) {
        this.idn = idn;
        this.id = id;
        this.recordId = recordId;
        this.storeId = storeId;
        this.recordStoreId = recordStoreId;
        this.startReplyTime = startReplyTime;
        this.endReplyTime = endReplyTime;
    }

    public SubmitReplyRecordStoreBean() {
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

    public String getStartReplyTime() {
        return startReplyTime;
    }

    public void setStartReplyTime(String startReplyTime) {
        this.startReplyTime = startReplyTime;
    }

    public String getEndReplyTime() {
        return endReplyTime;
    }

    public void setEndReplyTime(String endReplyTime) {
        this.endReplyTime = endReplyTime;
    }
}
