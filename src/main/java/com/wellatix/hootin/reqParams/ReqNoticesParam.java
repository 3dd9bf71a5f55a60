package com.wellatix.hootin.reqParams;

import java.io.Serializable;

/**
 * Notice list request: the page wanted, counted from 1.
 */
public class ReqNoticesParam implements Serializable {

    /**
     * Starts at the first page; nothing here keeps a set value at 1 or above.
     */
    private int current = 1;

    public void setCurrent(int current) {
        this.current = current;
    }
}
