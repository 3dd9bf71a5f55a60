/*
 * Groups the apps of one program category under its type name; the app list starts empty rather
 * than null.
 */
package com.wellatix.hootin.ui.program.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A program category and its apps.
 */
public class ProgramBaseBean implements Serializable {

    private String typeName = "";
    private List<ProgramBean> apps = new ArrayList<>();

    public String getTypeName() {
        return typeName;
    }

    public List<ProgramBean> getApps() {
        return apps;
    }
}
