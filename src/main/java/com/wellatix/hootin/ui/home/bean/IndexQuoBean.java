/*
 * Pairs one IndexConfigQuoBean with its list of IndexRationBean ratios and has no logic of its
 * own.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des:指标管理数据
 * <p>
 */
public class IndexQuoBean implements Serializable {

    /**
     * quota is null until set, while ratios starts as an empty list.
     */
    private IndexConfigQuoBean quota;
    private List<IndexRationBean> ratios=new ArrayList<>();

    public IndexConfigQuoBean getQuota() {
        return quota;
    }

    public void setQuota(IndexConfigQuoBean quota) {
        this.quota = quota;
    }

    public List<IndexRationBean> getRatios() {
        return ratios;
    }

    public void setRatios(List<IndexRationBean> ratios) {
        this.ratios = ratios;
    }
}
