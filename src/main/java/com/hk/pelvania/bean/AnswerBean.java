package com.hk.pelvania.bean;

import java.io.Serializable;

/**
 * 区域答题数：how many questions of one area have an answer (sent to the area-layout page as JSON).
 */
public class AnswerBean implements Serializable {

    private int areaId;
    /**
     * Boxed, so a count that was never set is null rather than 0.
     */
    private Integer answerCount;

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAnswerCount(Integer answerCount) {
        this.answerCount = answerCount;
    }
}
