/*
 * Groups factory cameras under one name; the camera list starts empty rather than null.
 */
package com.wellatix.hootin.ui.program.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A factory group with its cameras.
 */
public class CfactoryBean implements Serializable {

    private String name = "";
    private List<CfactorySubBean> martFactoryCctvs = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<CfactorySubBean> getMartFactoryCctvs() {
        return martFactoryCctvs;
    }
}
