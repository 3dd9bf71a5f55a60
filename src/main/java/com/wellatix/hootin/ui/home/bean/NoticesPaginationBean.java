package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * Paging of the notice list: the number of notices in all.
 */
public class NoticesPaginationBean implements Serializable {

    /**
     * Stays 0 when no paging data is filled in.
     */
    private int total;

    public int getTotal() {
        return total;
    }
}
