package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * A ratio in a ranking row, with its arrow and colour ("RED" or not).
 */
public class TrsGroupLineRatioBean implements Serializable {

    private String arrow = "";
    private String color = "";
    private String value = "";

    public String getArrow() {
        return arrow;
    }

    public String getColor() {
        return color;
    }

    public String getValue() {
        return value;
    }

    /**
     * value is the only field with a setter, so it can be rewritten after parsing; arrow and
     * colour cannot.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
