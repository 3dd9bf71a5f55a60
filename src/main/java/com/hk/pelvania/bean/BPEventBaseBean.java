package com.hk.pelvania.bean;

import java.io.Serializable;

/**
 * One usage event with the device and user it came from (mid = device id, uid = user name,
 * ar = country); saved as JSON in BurPointBean and uploaded later.
 */
public class BPEventBaseBean implements Serializable {

    /**
     * Start as empty strings, so an unset value is "" rather than null. event has no default and
     * stays null until set.
     */
    private String mid = "";
    private String uid = "";
    private String version = "";
    private String os = "";
    private String lang = "";
    private String ar = "";
    private BPEventBean event;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public void setEvent(BPEventBean event) {
        this.event = event;
    }
}
