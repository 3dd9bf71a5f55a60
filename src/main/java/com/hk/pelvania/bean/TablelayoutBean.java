package com.hk.pelvania.bean;

import java.io.Serializable;

/**
 * One tab of the SQC dashboard: its index and title.
 */
public class TablelayoutBean implements Serializable {

    /**
     * With no serialVersionUID declared, the serialized form's id is computed from the class shape
     * and changes with any field change.
     */
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
