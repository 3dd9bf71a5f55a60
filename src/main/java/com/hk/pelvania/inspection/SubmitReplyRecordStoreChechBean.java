package com.hk.pelvania.inspection;

import java.io.Serializable;

/**
 * 提交数据本地存储：店经理对一个检查项的回复
 */
public class SubmitReplyRecordStoreChechBean implements Serializable {

    private static final long serialVersionUID = 42L;

    private Long idn;
    private String id;
    private String recordId;
    private String storeId;
    private String recordStoreId;
    private String itemId;
    private String replyContent;
    private String replyImg;
    private String replyFlag;
    private String feedbackTime;
    private String target;

    public SubmitReplyRecordStoreChechBean(Long idn, String id, String recordId, String storeId, String recordStoreId, String itemId, String replyContent, String replyImg, String replyFlag, String feedbackTime, String target) {
        this.idn = idn;
        this.id = id;
        this.recordId = recordId;
        this.storeId = storeId;
        this.recordStoreId = recordStoreId;
        this.itemId = itemId;
        this.replyContent = replyContent;
        this.replyImg = replyImg;
        this.replyFlag = replyFlag;
        this.feedbackTime = feedbackTime;
        this.target = target;
    }

    public SubmitReplyRecordStoreChechBean() {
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

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyImg() {
        return replyImg;
    }

    public void setReplyImg(String replyImg) {
        this.replyImg = replyImg;
    }

    public String getReplyFlag() {
        return replyFlag;
    }

    public void setReplyFlag(String replyFlag) {
        this.replyFlag = replyFlag;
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
}
