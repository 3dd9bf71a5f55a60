/*
 * Serializable record of one submitted questionnaire for a store: the exam, store, score and
 * organisation ids it belongs to, its layout and state codes, the supervisor, several time
 * strings, and free-text notes and a picture reference. It is built either all at once through the
 * 23-argument constructor or empty and then filled by setters. toString renders most of the fields
 * as one line.
 */
package com.hk.pelvania.bean;

import java.io.Serializable;

public class SubmitQuestionnaireBean implements Serializable {


    /**
     * Fixed at 42, the same value as the answer and video beans, so adding fields does not change
     * the version id written into serialized copies.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Long, not long, so it stays null until set; id is a separate text identifier.
     */
    private Long idn;
    private String id;
    private int layoutFlag;// 0 综合检查 , 1 卫生检查 , 2 现场检查
    private String examId;
    private String storeId;
    private String scoreId;
    private String sQCOrganId;
    private int state;// 状态(0-暂停,1-使用中,2-已使用)
    private String supervisor;
    /**
     * submissionTime, downloadTime, checkTime and lastDateStr are plain Strings, so this class
     * parses and checks no date format.
     */
    private String submissionTime;
    private String downloadTime;
    private String enterShop;
    private String otherInstructions;
    private String remarks;
    private String outShop;
    /**
     * An int flag rather than a boolean, so whatever number is passed in is stored as given.
     */
    private int isNewStore;
    /**
     * storeName, toBearName and storeAddress are copied as given, and since Strings cannot change,
     * the questionnaire keeps the values it was built with.
     */
    private String storeName;
    private String toBearName;
    private String storeAddress;
    private String checkTime;
    private String manual;
    private String lastDateStr;
    /**
     * A single String; no list or path handling happens here.
     */
    private String uploadPicture;

    /**
     * Parameters follow field order exactly; long runs of adjacent String parameters such as
     * storeId, scoreId and sQCOrganId mean a misplaced argument compiles without error and lands
     * in the wrong field, so check the order when adding a field.
     */
    public SubmitQuestionnaireBean(Long idn ,
                                   String id,
                                   int layoutFlag , // 0 综合检查 , 1 卫生检查 , 2 现场检查
                                   String examId,
                                   String storeId,
                                   String scoreId,
                                   String sQCOrganId,
                                   int state,
                                   String supervisor,
                                   String submissionTime,
                                   String downloadTime,
                                   String enterShop,
                                   String otherInstructions,
                                   String remarks,
                                   String outShop,
                                   int isNewStore,
                                   String storeName,
                                   String toBearName,
                                   String storeAddress,
                                   String checkTime,
                                   String manual,
                                   String lastDateStr,
                                   String uploadPicture){

        this.idn=idn;
        this.id = id;
        this.layoutFlag = layoutFlag;
        this.examId = examId;
        this.storeId = storeId;
        this.scoreId = scoreId;
        this.sQCOrganId = sQCOrganId;
        this.state = state;
        this.supervisor = supervisor;
        this.submissionTime = submissionTime;
        this.downloadTime = downloadTime;
        this.enterShop = enterShop;
        this.otherInstructions = otherInstructions;
        this.remarks = remarks;
        this.outShop = outShop;
        this.isNewStore = isNewStore;
        this.storeName =storeName;
        this.toBearName =toBearName;
        this.storeAddress = storeAddress;
        this.checkTime=checkTime;
        this.manual=manual;
        this.lastDateStr=lastDateStr;
        this.uploadPicture = uploadPicture;
    }

    /**
     * Leaves every reference null and every int 0, so layoutFlag and state both start at 0, which
     * is one of the listed codes for each.
     */
    public SubmitQuestionnaireBean() {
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

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * The getter and setter spell the name SQCOrganId; JavaBeans introspection keeps it as
     * SQCOrganId because its first two letters are capitals, so bean-based mappers see that name,
     * not the field's sQCOrganId.
     */
    public String getSQCOrganId() {
        return sQCOrganId;
    }

    public void setSQCOrganId(String sQCOrganId) {
        this.sQCOrganId = sQCOrganId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getSubmissionTime() {
        return submissionTime;
    }

    public void setSubmissionTime(String submissionTime) {
        this.submissionTime = submissionTime;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getEnterShop() {
        return enterShop;
    }

    public void setEnterShop(String enterShop) {
        this.enterShop = enterShop;
    }

    public String getOtherInstructions() {
        return otherInstructions;
    }

    public void setOtherInstructions(String otherInstructions) {
        this.otherInstructions = otherInstructions;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getOutShop() {
        return outShop;
    }

    public void setOutShop(String outShop) {
        this.outShop = outShop;
    }

    public int getIsNewStore() {
        return isNewStore;
    }

    public void setIsNewStore(int isNewStore) {
        this.isNewStore = isNewStore;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getToBearName() {
        return toBearName;
    }

    public void setToBearName(String toBearName) {
        this.toBearName = toBearName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public String getLastDateStr() {
        return lastDateStr;
    }

    public void setLastDateStr(String lastDateStr) {
        this.lastDateStr = lastDateStr;
    }

    public String getUploadPicture() {
        return uploadPicture;
    }

    public void setUploadPicture(String uploadPicture) {
        this.uploadPicture = uploadPicture;
    }

    /**
     * Lists every field except layoutFlag and scoreId; String values are wrapped in single quotes,
     * and a null String prints as 'null' inside them, which looks the same as the text null.
     */
    @Override
    public String toString() {
        return "SubmitQuestionnaireBean{" +
                "idn=" + idn +
                ", id='" + id + '\'' +
                ", examId='" + examId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", sQCOrganId='" + sQCOrganId + '\'' +
                ", state=" + state +
                ", supervisor='" + supervisor + '\'' +
                ", submissionTime='" + submissionTime + '\'' +
                ", downloadTime='" + downloadTime + '\'' +
                ", enterShop='" + enterShop + '\'' +
                ", otherInstructions='" + otherInstructions + '\'' +
                ", remarks='" + remarks + '\'' +
                ", outShop='" + outShop + '\'' +
                ", isNewStore=" + isNewStore +
                ", storeName='" + storeName + '\'' +
                ", toBearName='" + toBearName + '\'' +
                ", storeAddress='" + storeAddress + '\'' +
                ", checkTime='" + checkTime + '\'' +
                ", manual='" + manual + '\'' +
                ", lastDateStr='" + lastDateStr + '\'' +
                ", uploadPicture='" + uploadPicture + '\'' +
                '}';
    }

    /**
     * layoutFlag and scoreId are the two fields toString leaves out, so read them through these
     * accessors.
     */
    public int getLayoutFlag() {
        return layoutFlag;
    }

    public void setLayoutFlag(int layoutFlag) {
        this.layoutFlag = layoutFlag;
    }

    public String getScoreId() {
        return scoreId;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }
}
