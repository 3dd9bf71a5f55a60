package com.wellatix.hootin.ui.me.bean;

import java.io.Serializable;

/**
 * The privacy policy text (HTML).
 */
public class PolicyBean implements Serializable {

    /**
     * Holds HTML markup as a string; it is "" until filled.
     */
    private String content = "";

    public String getContent() {
        return content;
    }
}
