package com.wellatix.hootin.ui.program.bean;

import java.io.Serializable;

/**
 * Paging of the store list: the number of stores in all.
 */
public class PaginationBean implements Serializable {

    /**
     * Same shape as NoticesPaginationBean but for the store list; 0 until filled.
     */
    private int total;

    public int getTotal() {
        return total;
    }
}
