/*
 * Holds a question row's fields plus an option list loaded on demand. Objects come either from the
 * all-field constructor or from the no-arg one plus setters. Before the first
 * getApiSqcQuestionOptionList call, __setDaoSession must have attached a session; the option query
 * then uses sqcTabPageItemId, not idn, and keeps its result. The area fields repeat area values on
 * each question. Only the session is transient, so Java serialization carries every other field,
 * including a loaded option list.
 */
package com.hk.pelvania.bean;

import com.hk.pelvania.sqLite.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;
import java.util.List;

public class ApiSqcQuestionListBean implements Serializable {

    /**
     * Fixed so serialized copies keep matching the class while its fields stay compatible.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Long key, null until assigned; the option lookup does not use it.
     */
    private Long idn;
    /**
     * A String id kept apart from idn; nothing here ties the two together.
     */
    private String id;
    /**
     * areaDoneNum through areaTotal have the same types as the area bean's doneNum, id, name,
     * score and total, and nothing in this class keeps them in step with that bean.
     */
    private int areaDoneNum;
    private int areaId;
    private int areaNum;
    private String areaName;
    /**
     * A Long, while score further down is a String, so the two cannot be combined without parsing.
     */
    private Long areaScore;
    private int areaTotal;
    /**
     * The only key getApiSqcQuestionOptionList passes to its query; it is read when the list is
     * first loaded.
     */
    private Long sqcTabPageItemId;
    private String examId;
    /**
     * storeId also appears on option rows and tab page items; nothing here checks that the values
     * match.
     */
    private String storeId;
    /**
     * Like effectTime and the other time fields, held as a String; nothing here parses or checks
     * its format.
     */
    private String createTime;
    private String audit;
    /**
     * int flags and counts like this one default to 0 under the no-arg constructor, and the
     * setters store any value unchecked.
     */
    private int cards;
    private String categoryId;
    private String createBy;
    private int cryogenic;
    private String effectTime;
    private int examType;
    private int expired;
    private int hecCertificate;
    private int isSubtraction;
    private int isUpload;
    private int isUploadNo;
    /**
     * Kept as a String, unlike the int and boolean flags around it, so any test must compare text.
     */
    private String isWrong;
    /**
     * A String here, while SqcTabPageItemBean holds itemId as an int.
     */
    private String itemId;
    private String itemTypeName;
    private String lastModifiedBy;
    private String lastModifiedTime;
    private int layoutFlag;
    private String memo;
    /**
     * A String on the question itself, separate from the optionVal held by each option row.
     */
    private String optionVal;
    /**
     * An int here, while SqcTabPageItemBean holds order as a String.
     */
    private int order;
    /**
     * Its accessors are getPIsDeleted and setPIsDeleted, with a capital P.
     */
    private String pIsDeleted;
    private String pcreateTime;
    private String pid;
    private String pquestionId;
    private int psort;
    private String pupdateTime;
    private String questionId;
    private String remarks;
    private String score;
    private String evaluation;
    private String sn;
    private String subCategory;
    private String title;
    /**
     * Read through getIsShow, not isShow; false after the no-arg constructor.
     */
    private boolean isShow;
    /**
     * Held by reference: the constructor and setImgList store the caller's list itself, so later
     * changes to that list show here.
     */
    private List<String> imgList;

    /** 选项 (joined on sqcTabPageItemId = the option's apiSqcQuestionOptionId) */
    private List<SqcQuestionOptionListBean> apiSqcQuestionOptionList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Sets every field except the option list and the session, in declared order. Neighbouring
     * parameters of the same type, such as the many Strings, can be swapped without a compile
     * error. getApiSqcQuestionOptionList still throws until a session is attached.
     */
    public ApiSqcQuestionListBean(Long idn, String id, int areaDoneNum, int areaId, int areaNum, String areaName, Long areaScore, int areaTotal, Long sqcTabPageItemId, String examId, String storeId, String createTime, String audit, int cards, String categoryId, String createBy, int cryogenic, String effectTime, int examType, int expired, int hecCertificate, int isSubtraction, int isUpload, int isUploadNo, String isWrong, String itemId, String itemTypeName, String lastModifiedBy, String lastModifiedTime, int layoutFlag, String memo, String optionVal, int order, String pIsDeleted, String pcreateTime, String pid, String pquestionId, int psort, String pupdateTime, String questionId, String remarks, String score, String evaluation, String sn, String subCategory, String title, boolean isShow, List<String> imgList) {
        this.idn = idn;
        this.id = id;
        this.areaDoneNum = areaDoneNum;
        this.areaId = areaId;
        this.areaNum = areaNum;
        this.areaName = areaName;
        this.areaScore = areaScore;
        this.areaTotal = areaTotal;
        this.sqcTabPageItemId = sqcTabPageItemId;
        this.examId = examId;
        this.storeId = storeId;
        this.createTime = createTime;
        this.audit = audit;
        this.cards = cards;
        this.categoryId = categoryId;
        this.createBy = createBy;
        this.cryogenic = cryogenic;
        this.effectTime = effectTime;
        this.examType = examType;
        this.expired = expired;
        this.hecCertificate = hecCertificate;
        this.isSubtraction = isSubtraction;
        this.isUpload = isUpload;
        this.isUploadNo = isUploadNo;
        this.isWrong = isWrong;
        this.itemId = itemId;
        this.itemTypeName = itemTypeName;
        this.lastModifiedBy = lastModifiedBy;
        this.lastModifiedTime = lastModifiedTime;
        this.layoutFlag = layoutFlag;
        this.memo = memo;
        this.optionVal = optionVal;
        this.order = order;
        this.pIsDeleted = pIsDeleted;
        this.pcreateTime = pcreateTime;
        this.pid = pid;
        this.pquestionId = pquestionId;
        this.psort = psort;
        this.pupdateTime = pupdateTime;
        this.questionId = questionId;
        this.remarks = remarks;
        this.score = score;
        this.evaluation = evaluation;
        this.sn = sn;
        this.subCategory = subCategory;
        this.title = title;
        this.isShow = isShow;
        this.imgList = imgList;
    }

    /**
     * Leaves objects null, ints 0 and isShow false.
     */
    public ApiSqcQuestionListBean() {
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

    public int getAreaDoneNum() {
        return areaDoneNum;
    }

    public void setAreaDoneNum(int areaDoneNum) {
        this.areaDoneNum = areaDoneNum;
    }

    public int getAreaId() {
        // Returns 0 when never set, which cannot be told apart from a real area id of 0.
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaNum() {
        return areaNum;
    }

    public void setAreaNum(int areaNum) {
        this.areaNum = areaNum;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Long getAreaScore() {
        return areaScore;
    }

    public void setAreaScore(Long areaScore) {
        this.areaScore = areaScore;
    }

    public int getAreaTotal() {
        return areaTotal;
    }

    public void setAreaTotal(int areaTotal) {
        this.areaTotal = areaTotal;
    }

    public Long getSqcTabPageItemId() {
        // May be null; this is the value the option query receives.
        return sqcTabPageItemId;
    }

    public void setSqcTabPageItemId(Long sqcTabPageItemId) {
        // Does not clear an option list already loaded, so a changed key takes effect only on an
        // object whose list was never loaded.
        this.sqcTabPageItemId = sqcTabPageItemId;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public int getCards() {
        return cards;
    }

    public void setCards(int cards) {
        this.cards = cards;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public int getCryogenic() {
        return cryogenic;
    }

    public void setCryogenic(int cryogenic) {
        this.cryogenic = cryogenic;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public int getHecCertificate() {
        return hecCertificate;
    }

    public void setHecCertificate(int hecCertificate) {
        this.hecCertificate = hecCertificate;
    }

    public int getIsSubtraction() {
        return isSubtraction;
    }

    public void setIsSubtraction(int isSubtraction) {
        this.isSubtraction = isSubtraction;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getIsUploadNo() {
        return isUploadNo;
    }

    public void setIsUploadNo(int isUploadNo) {
        this.isUploadNo = isUploadNo;
    }

    public String getIsWrong() {
        return isWrong;
    }

    public void setIsWrong(String isWrong) {
        this.isWrong = isWrong;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public int getLayoutFlag() {
        return layoutFlag;
    }

    public void setLayoutFlag(int layoutFlag) {
        this.layoutFlag = layoutFlag;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOptionVal() {
        return optionVal;
    }

    public void setOptionVal(String optionVal) {
        this.optionVal = optionVal;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPIsDeleted() {
        return pIsDeleted;
    }

    public void setPIsDeleted(String pIsDeleted) {
        this.pIsDeleted = pIsDeleted;
    }

    public String getPcreateTime() {
        return pcreateTime;
    }

    public void setPcreateTime(String pcreateTime) {
        this.pcreateTime = pcreateTime;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPquestionId() {
        return pquestionId;
    }

    public void setPquestionId(String pquestionId) {
        this.pquestionId = pquestionId;
    }

    public int getPsort() {
        return psort;
    }

    public void setPsort(int psort) {
        this.psort = psort;
    }

    public String getPupdateTime() {
        return pupdateTime;
    }

    public void setPupdateTime(String pupdateTime) {
        this.pupdateTime = pupdateTime;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getScore() {
        // Returns the text as stored; any arithmetic needs parsing first, which must allow for
        // null.
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public List<String> getImgList() {
        // Returns the stored list itself, not a copy, so edits through it change this object.
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SqcQuestionOptionListBean> getApiSqcQuestionOptionList() {
        // Loads once: a non-null list, even an empty one, is returned as is without another query.
        if (apiSqcQuestionOptionList == null) {
            // Read into a local once so a concurrent __setDaoSession cannot change it between the
            // check and the query.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // An object built by a constructor and never given a session ends here if its list
                // was not loaded yet. So does a deserialized copy in the same state.
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SqcQuestionOptionListBean> apiSqcQuestionOptionListNew = daoSession.getSqcQuestionOptionListBeanDao()._queryApiSqcQuestionListBean_ApiSqcQuestionOptionList(sqcTabPageItemId);
            // Racing first calls may each query, but the lock and second check store only the
            // first list, and every call returns that one.
            synchronized (this) {
                if (apiSqcQuestionOptionList == null) {
                    apiSqcQuestionOptionList = apiSqcQuestionOptionListNew;
                }
            }
        }
        return apiSqcQuestionOptionList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Replacing the session does not drop a list already loaded; it only serves a later first
        // load.
        this.daoSession = daoSession;
    }
}
