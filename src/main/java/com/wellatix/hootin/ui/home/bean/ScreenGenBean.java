package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The organisations whose names start with one letter.
 */
public class ScreenGenBean implements Serializable {

    /**
     * Starts empty, and the getter returns this list itself rather than a copy.
     */
    private List<ScreenBean> generations = new ArrayList<>();

    public List<ScreenBean> getGenerations() {
        return generations;
    }
}
