/*
 * Top-level holder pairing one TrsTopBean dto with a list of TrsBaseSubBean entries; each entry
 * repeats the same dto-plus-list shape one level down.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrsBaseBean implements Serializable {

    /**
     * topList : [{}]
     * dto : {}
     */

    private TrsTopBean dto;
    /**
     * Starts empty, so code can loop over it before any data has been set.
     */
    private List<TrsBaseSubBean> topList = new ArrayList<>();

    public TrsTopBean getDto() {
        return dto;
    }

    public void setDto(TrsTopBean dto) {
        this.dto = dto;
    }

    public List<TrsBaseSubBean> getTopList() {
        return topList;
    }

    public void setTopList(List<TrsBaseSubBean> topList) {
        this.topList = topList;
    }
}
