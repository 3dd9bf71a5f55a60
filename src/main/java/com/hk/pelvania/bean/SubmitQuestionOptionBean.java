/*
 * Holds one chosen option as plain data, with no behaviour beyond storing and returning values:
 * either the all-arguments constructor fills every field at once, or the empty constructor is
 * followed by setters. Being Serializable, a whole instance can travel wherever serialized objects
 * are accepted.
 */
package com.hk.pelvania.bean;

import java.io.Serializable;

/**
 * A lost-point option chosen for one answer (sqcExamQuestionSubmitId = the answer's id).
 */
public class SubmitQuestionOptionBean implements Serializable {

    /**
     * Fixed, so instances serialized by one build stay readable by another as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Boxed, so it stays null until a value is given, unlike sort.
     */
    private Long idn;
    private String id;
    private Long apiSqcQuestionOptionId;
    private String questionId;
    private String sqcExamQuestionSubmitId;
    private String optionVal;
    private String remark;
    /**
     * Primitive, so it reads 0 until set and has no unset state.
     */
    private int sort;

    /**
     * Arguments follow field order, and several neighbouring ones are Strings, so swapping two
     * still compiles and silently stores them in the wrong fields.
     */
    public SubmitQuestionOptionBean(Long idn, String id, Long apiSqcQuestionOptionId, String questionId, String sqcExamQuestionSubmitId, String optionVal, String remark, int sort) {
        this.idn = idn;
        this.id = id;
        this.apiSqcQuestionOptionId = apiSqcQuestionOptionId;
        this.questionId = questionId;
        this.sqcExamQuestionSubmitId = sqcExamQuestionSubmitId;
        this.optionVal = optionVal;
        this.remark = remark;
        this.sort = sort;
    }

    /**
     * Leaves every reference field null and sort at 0.
     */
    public SubmitQuestionOptionBean() {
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

    public Long getApiSqcQuestionOptionId() {
        return apiSqcQuestionOptionId;
    }

    public void setApiSqcQuestionOptionId(Long apiSqcQuestionOptionId) {
        this.apiSqcQuestionOptionId = apiSqcQuestionOptionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getSqcExamQuestionSubmitId() {
        return sqcExamQuestionSubmitId;
    }

    public void setSqcExamQuestionSubmitId(String sqcExamQuestionSubmitId) {
        this.sqcExamQuestionSubmitId = sqcExamQuestionSubmitId;
    }

    public String getOptionVal() {
        return optionVal;
    }

    public void setOptionVal(String optionVal) {
        this.optionVal = optionVal;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
