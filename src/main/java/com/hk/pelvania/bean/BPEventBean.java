/*
 * Serializable holder for one event record: four string fields plus a nested properties object,
 * filled either through the five-argument constructor or through setters after the no-argument
 * one.
 */
package com.hk.pelvania.bean;

import java.io.Serializable;

public class BPEventBean implements Serializable {

    /**
     * The string fields start as empty text, and element starts as "button", so a no-argument
     * instance returns non-null values until a setter or the full constructor stores null.
     */
    private String id ="";
    private String ett ="";
    private String en ="";
    private String element ="button";

    private BPEventCBean eventProperties;

    public BPEventBean() {
    }

    public BPEventBean(String id, String ett, String en, String element, BPEventCBean eventProperties) {
        this.id = id;
        this.ett = ett;
        this.en = en;
        this.element = element;
        this.eventProperties = eventProperties;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEtt() {
        return ett;
    }

    public void setEtt(String ett) {
        this.ett = ett;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public BPEventCBean getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(BPEventCBean eventProperties) {
        this.eventProperties = eventProperties;
    }
}
