package com.hk.pelvania.inspection;

/**
 * One check of a second-level tour as it is submitted: the check id and its result.
 */
public class SubmitSecondRecordStoreCheckBean {
    private String id;
    private String pass;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
