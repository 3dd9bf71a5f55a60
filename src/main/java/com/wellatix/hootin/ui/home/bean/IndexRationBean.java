package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * A ratio beside an indicator value (week or year) and its arrow.
 */
public class IndexRationBean implements Serializable {

    /**
     * Both are strings shown as given; nothing here parses the value as a number.
     */
    private String arrow = "";
    private String value = "";

    public String getArrow() {
        return arrow;
    }

    public String getValue() {
        return value;
    }
}
