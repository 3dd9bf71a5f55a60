package com.hk.pelvania.inspection;

import java.io.Serializable;

/**
 * A store the problem point can be assigned to, with its check state
 */
public class TroubleSpotsStoreBean implements Serializable {

    private static final long serialVersionUID = 42L;

    private Long idn;
    private String groupId;
    private String groupName;
    private String recordId;
    private String storeId;
    private String recordStoreId;
    private boolean check;

    public TroubleSpotsStoreBean(Long idn, String groupId, String groupName, String recordId, String storeId, String recordStoreId, boolean check) {
        this.idn = idn;
        this.groupId = groupId;
        this.groupName = groupName;
        this.recordId = recordId;
        this.storeId = storeId;
        this.recordStoreId = recordStoreId;
        this.check = check;
    }

    public TroubleSpotsStoreBean() {
    }

    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long idn) {
        this.idn = idn;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getRecordStoreId() {
        return recordStoreId;
    }

    public void setRecordStoreId(String recordStoreId) {
        this.recordStoreId = recordStoreId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
