/*
 * Holds an int flag and a list of IndexConfigQuoBean items, with getters and setters only.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des:指标管理数据
 * <p>
 */
public class IndexConfigBean implements Serializable {

    /**
     * homepageShowflag是否是友点指标
     */
    private int homepageShowflag;
    /**
     * Starts as an empty list, while homepageShowflag is 0 when never set.
     */
    private List<IndexConfigQuoBean> oneList=new ArrayList<>();

    public int getHomepageShowflag() {
        return homepageShowflag;
    }

    public void setHomepageShowflag(int homepageShowflag) {
        this.homepageShowflag = homepageShowflag;
    }

    public List<IndexConfigQuoBean> getOneList() {
        return oneList;
    }

    public void setOneList(List<IndexConfigQuoBean> oneList) {
        this.oneList = oneList;
    }
}
