/*
 * An option row with no relations or session, so it needs no DAO context. The question side loads
 * these rows and caches them in its own list.
 */
package com.hk.pelvania.bean;

import java.io.Serializable;

public class SqcQuestionOptionListBean implements Serializable {

    /**
     * Fixed so serialized copies keep matching the class while its fields stay compatible.
     */
    private static final long serialVersionUID = 42L;

    private Long idn;
    private String id;
    /**
     * A nullable Long, unlike the String id; it is the column a question's option lookup is
     * matched on (see ApiSqcQuestionListBean).
     */
    private Long apiSqcQuestionOptionId;
    private String questionId;
    private String storeId;
    private String optionVal;
    private String remarks;
    /**
     * 0 after the no-arg constructor; nothing in this class orders options by it.
     */
    private int sort;

    /**
     * Four String parameters follow the Long key in a row, so swapping them compiles without
     * error.
     */
    public SqcQuestionOptionListBean(Long idn, String id, Long apiSqcQuestionOptionId, String questionId, String storeId, String optionVal, String remarks, int sort) {
        this.idn = idn;
        this.id = id;
        this.apiSqcQuestionOptionId = apiSqcQuestionOptionId;
        this.questionId = questionId;
        this.storeId = storeId;
        this.optionVal = optionVal;
        this.remarks = remarks;
        this.sort = sort;
    }

    public SqcQuestionOptionListBean() {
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
        // Changing this moves the option to a different key, but a question whose list is already
        // loaded keeps its old list.
        this.apiSqcQuestionOptionId = apiSqcQuestionOptionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOptionVal() {
        return optionVal;
    }

    public void setOptionVal(String optionVal) {
        this.optionVal = optionVal;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
