package com.wellatix.hootin.ui.program.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of stores (list, pagination), or one store's camera: address, kind ("0" or "1"), online ("1"),
 * monitoring allowed ("Y") and the minutes it may be watched.
 */
public class CctvBean implements Serializable {

    /**
     * A list answer fills list and pagination; a single-camera answer fills the rest, so the
     * unused group keeps its defaults.
     */
    private List<CctvSubBean> list = new ArrayList<>();
    /**
     * No initializer: null when the answer has no paging.
     */
    private PaginationBean pagination;
    private String storeName = "";
    private String ipAddress = "";
    private String cctvType = "";
    private String netstatus = "";
    private String monitoring = "";
    /**
     * Minutes as an int; 0 when not given.
     */
    private int duration;

    public List<CctvSubBean> getList() {
        return list;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getCctvType() {
        return cctvType;
    }

    public String getNetstatus() {
        return netstatus;
    }

    public String getMonitoring() {
        return monitoring;
    }

    public int getDuration() {
        return duration;
    }
}
