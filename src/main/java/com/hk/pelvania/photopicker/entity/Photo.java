package com.hk.pelvania.photopicker.entity;

/**
 * One image of the gallery: its file path.
 */
public class Photo {

    /**
     * Only the path is kept; the id is not stored.
     */
    private final String path;

    public Photo(int id, String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
