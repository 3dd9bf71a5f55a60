/*
 * Serializable request carrying one area id, which is an empty string until set.
 */
package com.wellatix.hootin.reqParams;

import java.io.Serializable;

public class ReqWeatherParam implements Serializable {

    private String areaId = "";

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
