/*
 * Carries one notice's title, content and last-modified time, each starting as an empty string
 * rather than null.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * One notice.
 */
public class NoticesBean implements Serializable {

    private String title = "";
    private String content = "";
    /**
     * Kept as the text received; no date parsing happens here.
     */
    private String lastModifiedTime = "";

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }
}
