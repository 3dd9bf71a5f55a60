/*
 * Holds an item row whose questions load on demand. Once __setDaoSession has attached a session,
 * getApiSqcQuestionList queries the question DAO with this row's idn and keeps the list. Each
 * question then loads its own options through its sqcTabPageItemId. The String field list is
 * unrelated to that relation. Only the session is transient, so a loaded question list is written
 * with the item in Java serialization.
 */
package com.hk.pelvania.bean;

import com.hk.pelvania.sqLite.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;
import java.util.List;

public class SqcTabPageItemBean implements Serializable {

    /**
     * Fixed so serialized copies keep matching the class while its fields stay compatible.
     */
    private static final long serialVersionUID = 42L;

    /**
     * The key passed to the question query; null until assigned, for example after the no-arg
     * constructor.
     */
    private Long idn;
    /**
     * String id, separate from the Long key idn.
     */
    private String id;
    /**
     * The same int field exists on each question; nothing here keeps the two in step.
     */
    private int layoutFlag;
    private String createTime;
    private String updateTime;
    private String storeId;
    private String lastDateStr;
    private String manual;
    private String sn;
    /**
     * An int here, while questions hold itemId as a String, so comparing them needs a conversion.
     */
    private int itemId;
    private String title;
    /**
     * amount, sum, state, downloadNum, updateNumber and delFlag are ints that default to 0 and are
     * stored unchecked by their setters.
     */
    private int amount;
    private int sum;
    private int state;
    private String memo;
    /**
     * A String here, while questions hold order as an int.
     */
    private String order;
    private int downloadNum;
    private String createBy;
    private String updateBy;
    private int updateNumber;
    /**
     * effectTime, loseEffectTime and the other time fields are plain Strings; nothing here parses
     * or compares them.
     */
    private String effectTime;
    private String loseEffectTime;
    private String invalid;
    private String issueNumber;
    private int delFlag;
    private String releaseScope;
    private String itemName;
    private String releaseScopeNames;
    /**
     * A String column that is not the question relation; getApiSqcQuestionList is the way to reach
     * the questions.
     */
    private String list;
    /**
     * false after the no-arg constructor; read with getIsClike.
     */
    private boolean isClike;

    /** 题目 (the question's sqcTabPageItemId refers to this row's idn) */
    private List<ApiSqcQuestionListBean> apiSqcQuestionList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Sets every field except the question list and the session, in declared order. The long runs
     * of String parameters can be swapped without a compile error. The question getter still
     * throws until a session is attached.
     */
    public SqcTabPageItemBean(Long idn, String id, int layoutFlag, String createTime, String updateTime, String storeId, String lastDateStr, String manual, String sn, int itemId, String title, int amount, int sum, int state, String memo, String order, int downloadNum, String createBy, String updateBy, int updateNumber, String effectTime, String loseEffectTime, String invalid, String issueNumber, int delFlag, String releaseScope, String itemName, String releaseScopeNames, String list, boolean isClike) {
        this.idn = idn;
        this.id = id;
        this.layoutFlag = layoutFlag;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.storeId = storeId;
        this.lastDateStr = lastDateStr;
        this.manual = manual;
        this.sn = sn;
        this.itemId = itemId;
        this.title = title;
        this.amount = amount;
        this.sum = sum;
        this.state = state;
        this.memo = memo;
        this.order = order;
        this.downloadNum = downloadNum;
        this.createBy = createBy;
        this.updateBy = updateBy;
        this.updateNumber = updateNumber;
        this.effectTime = effectTime;
        this.loseEffectTime = loseEffectTime;
        this.invalid = invalid;
        this.issueNumber = issueNumber;
        this.delFlag = delFlag;
        this.releaseScope = releaseScope;
        this.itemName = itemName;
        this.releaseScopeNames = releaseScopeNames;
        this.list = list;
        this.isClike = isClike;
    }

    /**
     * Leaves objects null, ints 0 and isClike false.
     */
    public SqcTabPageItemBean() {
    }

    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long idn) {
        // Does not clear a question list already loaded; a new idn affects only a list not loaded
        // yet.
        this.idn = idn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLayoutFlag() {
        return layoutFlag;
    }

    public void setLayoutFlag(int layoutFlag) {
        this.layoutFlag = layoutFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getLastDateStr() {
        return lastDateStr;
    }

    public void setLastDateStr(String lastDateStr) {
        this.lastDateStr = lastDateStr;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getItemId() {
        // Returns 0 when never set, which cannot be told apart from a real 0.
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public int getUpdateNumber() {
        return updateNumber;
    }

    public void setUpdateNumber(int updateNumber) {
        this.updateNumber = updateNumber;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public String getLoseEffectTime() {
        return loseEffectTime;
    }

    public void setLoseEffectTime(String loseEffectTime) {
        this.loseEffectTime = loseEffectTime;
    }

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getReleaseScope() {
        return releaseScope;
    }

    public void setReleaseScope(String releaseScope) {
        this.releaseScope = releaseScope;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getReleaseScopeNames() {
        return releaseScopeNames;
    }

    public void setReleaseScopeNames(String releaseScopeNames) {
        this.releaseScopeNames = releaseScopeNames;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public boolean getIsClike() {
        return isClike;
    }

    public void setIsClike(boolean isClike) {
        this.isClike = isClike;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ApiSqcQuestionListBean> getApiSqcQuestionList() {
        // A non-null list, even an empty one, is returned as is, so rows added after the first
        // load are not seen by this object.
        if (apiSqcQuestionList == null) {
            // Read into a local once so a concurrent __setDaoSession cannot change it between the
            // check and the query.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached by an object that never got a session, including a deserialized copy
                // whose list was not loaded before serializing.
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ApiSqcQuestionListBean> apiSqcQuestionListNew = daoSession.getApiSqcQuestionListBeanDao()._querySqcTabPageItemBean_ApiSqcQuestionList(idn);
            // Racing first calls may each query, but the second check under the lock stores only
            // the first list, which every call then returns.
            synchronized (this) {
                if (apiSqcQuestionList == null) {
                    apiSqcQuestionList = apiSqcQuestionListNew;
                }
            }
        }
        return apiSqcQuestionList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Replacing the session keeps any loaded list; the new session serves only a later first
        // load.
        this.daoSession = daoSession;
    }
}
