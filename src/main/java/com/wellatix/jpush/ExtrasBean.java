/*
 * Serializable holder for four push extras, readable only through getters. Each field starts as an
 * empty string rather than null.
 */
package com.wellatix.jpush;

import java.io.Serializable;

/**
 * 推送附加字段：跳转类型（01 H5，02 工单）、链接、推送类型、工单状态
 */
public class ExtrasBean implements Serializable {
    private String url_type = "";
    private String url = "";
    private String push_type = "";
    private String work_state = "";

    public String getUrl_type() {
        return url_type;
    }

    public String getUrl() {
        return url;
    }

    public String getPush_typ() {
        return push_type;
    }

    public String getWork_state() {
        return work_state;
    }
}
