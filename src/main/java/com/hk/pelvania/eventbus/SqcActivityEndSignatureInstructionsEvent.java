/*
 * Event holding either a group id or an update flag, depending on which constructor is used; the
 * field that is not set keeps its default of 0 or false.
 */
package com.hk.pelvania.eventbus;

public class SqcActivityEndSignatureInstructionsEvent {

    int groupId;
    private  boolean isUpdate = false;

    public SqcActivityEndSignatureInstructionsEvent(int groupId) {
        this.groupId = groupId;
    }

    public SqcActivityEndSignatureInstructionsEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public int getGroupId() {
        return groupId;
    }
}
