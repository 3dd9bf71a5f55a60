/*
 * Collects one feedback entry before it is sent: a type code, the text, and local photo paths.
 * pictures starts as an empty list and its getter returns that same list, so callers can add paths
 * to it directly; those paths fit RequestParamsUtil.getFileParams for the upload form.
 */
package com.wellatix.hootin.reqParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Feedback: its type ("01" to "04"), the text and the local paths of the photos.
 */
public class ReqFeadBackParam implements Serializable {

    /**
     * Stays "" until a type is chosen.
     */
    private String suggestionType = "";
    private String description = "";
    private List<String> pictures = new ArrayList<>();

    public String getSuggestionType() {
        return suggestionType;
    }

    public void setSuggestionType(String suggestionType) {
        this.suggestionType = suggestionType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
