/*
 * Event carrying either a SubmitQuestionnaireBean, read with getData, or an update flag, read with
 * getIsUpdate; the constructor that is not used leaves its field null or false.
 */
package com.hk.pelvania.eventbus;

import com.hk.pelvania.bean.SubmitQuestionnaireBean;

public class SqcTabUnfinishedFragmentEvent {

    SubmitQuestionnaireBean submitQuestionnaireBean;
    boolean isUpdate;

    public SqcTabUnfinishedFragmentEvent(SubmitQuestionnaireBean submitQuestionnaireBean) {
        this.submitQuestionnaireBean = submitQuestionnaireBean;
    }

    public SqcTabUnfinishedFragmentEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public SubmitQuestionnaireBean getData() {
        return submitQuestionnaireBean;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }
}
