/*
 * Carries screen filter data as two lists, children and generation-letter sorts, each starting
 * empty so the getters return an empty list until a setter replaces it.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScreenBaseBean implements Serializable{

    /**
     * children : []
     * generationLetterSorts ： [  ]
     */

    private List<ScreenBean> children = new ArrayList<>();
    private List<ScreenGenBean> generationLetterSorts = new ArrayList<>();


    public List<ScreenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ScreenBean> children) {
        this.children = children;
    }

    public List<ScreenGenBean> getGenerationLetterSorts() {
        return generationLetterSorts;
    }

    /**
     * Passing null here removes the empty default, so later callers of the getter must handle
     * null.
     */
    public void setGenerationLetterSorts(List<ScreenGenBean> generationLetterSorts) {
        this.generationLetterSorts = generationLetterSorts;
    }
}
