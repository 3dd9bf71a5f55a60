/*
 * Pairs an organisation's id and name with a check flag for the CCTV filter; unlike most beans
 * here, all three fields have setters.
 */
package com.wellatix.hootin.ui.program.bean;

import java.io.Serializable;

/**
 * An organisation in the CCTV filter; check is its selection on screen.
 */
public class OrganizationBean implements Serializable {

    private String id = "";
    private String name = "";
    /**
     * Starts false, so every new entry begins unselected.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
