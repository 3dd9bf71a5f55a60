/*
 * Second level of the Trs nesting: same field names as TrsBaseBean, but topList holds TrsTopBean
 * items directly, so the nesting stops here.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrsBaseSubBean implements Serializable{

    /**
     * topList : [{}]
     * dto : {}
     */

    private TrsTopBean dto;
    /**
     * Starts empty, so iteration works before any data is set.
     */
    private List<TrsTopBean> topList = new ArrayList<>();

    public TrsTopBean getDto() {
        return dto;
    }

    public void setDto(TrsTopBean dto) {
        this.dto = dto;
    }

    public List<TrsTopBean> getTopList() {
        return topList;
    }

    public void setTopList(List<TrsTopBean> topList) {
        this.topList = topList;
    }
}
