/*
 * A two-field row. idn and pointContent are both null after the no-arg constructor until set, and
 * neither the constructor nor the setter checks the text.
 */
package com.hk.pelvania.bean;

import java.io.Serializable;

/**
 * One usage event kept until it is uploaded; pointContent is the event as JSON.
 */
public class BurPointBean implements Serializable {

    /**
     * Fixed so serialized copies keep matching the class while its fields stay compatible.
     */
    private static final long serialVersionUID = 42L;

    private Long idn;
    private String pointContent;

    public BurPointBean(Long idn, String pointContent) {
        this.idn = idn;
        this.pointContent = pointContent;
    }

    public BurPointBean() {
    }

    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long idn) {
        this.idn = idn;
    }

    public String getPointContent() {
        return pointContent;
    }

    public void setPointContent(String pointContent) {
        this.pointContent = pointContent;
    }
}
