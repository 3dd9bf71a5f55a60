package com.hk.pelvania.inspection;

import java.io.Serializable;

/**
 * 二级巡回提交：one re-checked item (id = recordStoreCheckId) and whether it passed.
 */
public class SubmitSecondRecordStoreCheckBean implements Serializable {

    private String id;
    private String pass;

    public void setId(String id) {
        this.id = id;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
