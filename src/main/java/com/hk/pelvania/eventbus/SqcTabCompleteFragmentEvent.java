/*
 * Event built from exactly one of a group id, a SubmitQuestionnaireBean or an update flag; the
 * other two keep their defaults of 0, null and false.
 */
package com.hk.pelvania.eventbus;

import com.hk.pelvania.bean.SubmitQuestionnaireBean;

public class SqcTabCompleteFragmentEvent {

    int groupId;

    private  boolean isUpdate = false;

    public SqcTabCompleteFragmentEvent(int groupId) {
        this.groupId = groupId;
    }

    public SqcTabCompleteFragmentEvent(SubmitQuestionnaireBean submitQuestionnaireBean) {
        this.submitQuestionnaireBean = submitQuestionnaireBean;
    }

    /**
     * Stays null unless the bean constructor is used; declaring it between the constructors does
     * not change this.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;

    public SqcTabCompleteFragmentEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public SubmitQuestionnaireBean getData() {
        return submitQuestionnaireBean;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public int getGroupId() {
        return groupId;
    }
}
