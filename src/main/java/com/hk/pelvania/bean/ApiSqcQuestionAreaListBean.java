/*
 * Holds row fields plus a lazily loaded question list. __setDaoSession must have attached a
 * session before the first getQuestionList call, which queries the question DAO with this object's
 * idn and keeps the result for later calls.
 */
package com.hk.pelvania.bean;

import com.hk.pelvania.sqLite.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * 区域：one area of a questionnaire with its questions (doneNum answered of total, score = full marks).
 */
public class ApiSqcQuestionAreaListBean implements Serializable {

    /**
     * Fixed so serialized copies keep matching the class while its fields stay compatible.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Long key handed to the question query; null after the no-arg constructor until set. id is a
     * separate int.
     */
    private Long idn;
    private int id;
    private String name;
    private int doneNum;
    private int total;
    private Long score;

    /** 题目 */
    private List<ApiSqcQuestionListBean> questionList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public ApiSqcQuestionAreaListBean(Long idn, int id, String name, int doneNum, int total, Long score) {
        this.idn = idn;
        this.id = id;
        this.name = name;
        this.doneNum = doneNum;
        this.total = total;
        this.score = score;
    }

    public ApiSqcQuestionAreaListBean() {
    }

    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long idn) {
        this.idn = idn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDoneNum() {
        return doneNum;
    }

    public void setDoneNum(int doneNum) {
        this.doneNum = doneNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ApiSqcQuestionListBean> getQuestionList() {
        if (questionList == null) {
            // Read into a local once so a concurrent __setDaoSession cannot change it between the
            // check and the query.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ApiSqcQuestionListBean> questionListNew = daoSession.getApiSqcQuestionListBeanDao()._queryApiSqcQuestionAreaListBean_QuestionList(idn);
            // The query runs outside the lock, so racing first calls may both query, but only the
            // first list is stored and every call returns the stored one.
            synchronized (this) {
                if (questionList == null) {
                    questionList = questionListNew;
                }
            }
        }
        return questionList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The field is transient, so a Java-serialized copy has no session and throws on
        // getQuestionList unless the list was loaded before serializing.
        this.daoSession = daoSession;
    }
}
