/*
 * Describes one upload a page asks for: a type code, picture paths, and a VideoBean for a video.
 * pictures starts as an empty list and its getter returns that same list for callers to fill.
 */
package com.wellatix.hootin.reqParams;

import com.hk.pelvania.bean.VideoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Upload from a page: type "0" photos, "1" a video with its cover, "2" a signed photo.
 */
public class ReqSigePhotoParam implements Serializable {

    private String type = "";
    private List<String> pictures = new ArrayList<>();
    /**
     * Null until setVideoBean is called.
     */
    private VideoBean videoBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }
}
