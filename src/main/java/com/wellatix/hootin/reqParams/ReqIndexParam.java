/*
 * Serializable request holder for index and quota queries, with plain getters and setters and no
 * checks. Every string field starts as an empty string, so an unset field holds "" rather than
 * null, while the int fields start at 0 and the boolean at false.
 */
package com.wellatix.hootin.reqParams;

import java.io.Serializable;

public class ReqIndexParam implements Serializable {

    private String queryType = "";//查当前则0  全部为1  收藏为2
    private String categoryId = "";//应用中心为0，自选权益为1
    private String quotaCategoryId = "";//权益组id
    private String quotaId = "";//权益id
    private String typeId = "";//查询方式（ id（查单个权益或权益组）：id  全部 ：all "快捷入口首页部分使用"）


    private int quotaStatus;//所要查找的类型当前  全部 收藏
    private int homepageShowflag;// 该权益首页是否需要展示 0-不展示 1-展示
    private boolean flag;// 判断当前权益的收藏状态以及是设为收藏还是取消收藏  false 则取消， true 则收藏

    /**
     * These four fields also default to empty strings; their accessors are named getgId, setgId
     * and so on, with a lowercase letter after get/set, so any code that looks them up by bean
     * name must use these exact spellings.
     */
    private String gId = "";
    private String gCode = "";
    private String gLevel = "";
    private String gType = "";

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public int getHomepageShowflag() {
        return homepageShowflag;
    }

    public void setHomepageShowflag(int homepageShowflag) {
        this.homepageShowflag = homepageShowflag;
    }

    public String getQuotaCategoryId() {
        return quotaCategoryId;
    }

    public void setQuotaCategoryId(String quotaCategoryId) {
        this.quotaCategoryId = quotaCategoryId;
    }

    public int getQuotaStatus() {
        return quotaStatus;
    }

    public void setQuotaStatus(int quotaStatus) {
        this.quotaStatus = quotaStatus;
    }

    public String getQuotaId() {
        return quotaId;
    }

    public void setQuotaId(String quotaId) {
        this.quotaId = quotaId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Carries the favourite state both ways: as a query it reports the current state, and as a
     * command true adds to favourites and false removes.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public String getgCode() {
        return gCode;
    }

    public void setgCode(String gCode) {
        this.gCode = gCode;
    }

    public String getgLevel() {
        return gLevel;
    }

    public void setgLevel(String gLevel) {
        this.gLevel = gLevel;
    }

    public String getgType() {
        return gType;
    }

    public void setgType(String gType) {
        this.gType = gType;
    }
}
