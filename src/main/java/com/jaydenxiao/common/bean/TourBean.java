/*
 * Carries a store-tour message from a page: an index plus record and store identifiers and a store
 * name when replying, or a video path to play. mIndex defaults to 0 and every string field stays
 * null until its setter is called.
 */
package com.jaydenxiao.common.bean;

/**
 * h5 巡店消息：回复的记录和门店，或要播放的视频
 */
public class TourBean {
    private int mIndex;
    private String recordId;
    private String recordStoreId;
    private String storeId;
    private String storeName;
    private String videoPath;
    /**
     * Has a setter but no getter.
     */
    private String bitmapFilePath;

    public int getmIndex() {
        return mIndex;
    }

    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordStoreId() {
        return recordStoreId;
    }

    public void setRecordStoreId(String recordStoreId) {
        this.recordStoreId = recordStoreId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setBitmapFilePath(String bitmapFilePath) {
        this.bitmapFilePath = bitmapFilePath;
    }
}
