/*
 * Serializable record linking one video file and its bitmap to a recording and a store by string
 * ids, plus a type string; it only stores and returns these values.
 */
package com.hk.pelvania.bean;

import java.io.Serializable;

public class VideoBean   implements Serializable{


    /**
     * Fixed at 42 like the questionnaire beans, so the serialized version id does not change when
     * fields change.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Long so it can be null, which is its value on instances from the no-argument constructor.
     */
    private Long idn ;
    /**
     * Both paths are kept as text; no file is opened or checked, so a path may point to nothing.
     */
    private String videoPath;
    private String bitmapPath;
    private String recordId;
    private String storeId;
    private String recordStoreId;
    private String recordStoreCheckId;
    private String videoType;

    /**
     * Arguments land in field order; seven Strings follow idn in a row, so swapped ids or paths
     * compile and go unnoticed.
     */
    public VideoBean(Long idn , String videoPath ,String bitmapPath ,String recordId ,String storeId ,String recordStoreId ,String recordStoreCheckId,String videoType){
        this.idn = idn ;
        this.videoPath=videoPath;
        this.bitmapPath=bitmapPath;
        this.recordId=recordId;
        this.storeId=storeId;
        this.recordStoreId=recordStoreId;
        this.recordStoreCheckId=recordStoreCheckId;
        this.videoType=videoType;
    }
    public VideoBean(){}

    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long idn) {
        this.idn = idn;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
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

    public String getRecordStoreCheckId() {
        return recordStoreCheckId;
    }

    public void setRecordStoreCheckId(String recordStoreCheckId) {
        this.recordStoreCheckId = recordStoreCheckId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
