package com.wellatix.hootin.ui.me.bean;

import java.io.Serializable;

/**
 * The indicator explanation text (HTML).
 */
public class QuotaBean implements Serializable {

    /**
     * HTML as a string, "" until filled; nothing here escapes or parses it.
     */
    private String content = "";

    public String getContent() {
        return content;
    }
}
