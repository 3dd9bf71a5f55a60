package com.hk.pelvania.bean;

import java.io.Serializable;

/**
 * One usage event with the device and user it came from (mid = device id, uid = user name,
 * ar = country); saved as JSON in BurPointBean and uploaded later.
 */
public class BPEventBaseBean implements Serializable {

    private String mid = "";
    private String uid = "";
    private String version = "";
    private String os = "";
    private String lang = "";
    private String ar = "";
    private BPEventBean event;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public BPEventBean getEvent() {
        return event;
    }

    public void setEvent(BPEventBean event) {
        this.event = event;
    }
}
