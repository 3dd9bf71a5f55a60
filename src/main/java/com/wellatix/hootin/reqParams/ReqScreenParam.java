package com.wellatix.hootin.reqParams;

import java.io.Serializable;

/**
 * The organisation whose child organisations the filter lists.
 */
public class ReqScreenParam implements Serializable {

    /**
     * Empty until set; a null passed to setGroupId is kept as null.
     */
    private String groupId = "";

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
