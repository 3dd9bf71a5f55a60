/*
 * Holds one page of notices as the list-and-pagination pair shown in the class comment.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticesBaseBean implements Serializable {
    /**
    "list": [],
    "pagination": {}
    */

    private List<NoticesBean> list = new ArrayList<>();
    private NoticesPaginationBean pagination;

    public List<NoticesBean> getList() {
        return list;
    }

    /**
     * Replaces the list rather than filling it, so passing null makes getList return null instead
     * of the empty default.
     */
    public void setList(List<NoticesBean> list) {
        this.list = list;
    }

    public NoticesPaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(NoticesPaginationBean pagination) {
        this.pagination = pagination;
    }
}
