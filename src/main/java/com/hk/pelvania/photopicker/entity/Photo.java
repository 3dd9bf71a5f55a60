package com.hk.pelvania.photopicker.entity;

/**
 * One image of the gallery: its media id and file path.
 */
public class Photo {

    private final int id;
    private final String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
