/*
 * Event filled by one of three constructors: an update flag with a group id, a state string, or a
 * progress number. Fields that are not set keep their defaults, so new SqcUpdateSQCOrganEvent(50)
 * reads as progress 50, update false, and a null group id and state.
 */
package com.hk.pelvania.eventbus;

public class SqcUpdateSQCOrganEvent {
    boolean bean;
    String groupId;
    String state;
    int progress;

    public SqcUpdateSQCOrganEvent(boolean bean, String groupId) {
        this.bean = bean;
        this.groupId = groupId;
    }

    public SqcUpdateSQCOrganEvent(String state) {
        this.state = state;
    }

    public SqcUpdateSQCOrganEvent(int progress) {
        this.progress = progress;
    }


    public boolean getUpdate() {
        return bean;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getProgress() {
        return progress;
    }

    public String getState() {
        return state;
    }
}
