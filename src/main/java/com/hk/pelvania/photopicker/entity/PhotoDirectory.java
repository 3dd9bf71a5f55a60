/*
 * Holds one gallery folder's name, cover path and photo list; addPhoto grows the list and sets the
 * cover from the first path added.
 */
package com.hk.pelvania.photopicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the gallery (or "all photos"): its name, cover and photos, newest first.
 */
public class PhotoDirectory {

    private String name;
    private String coverPath;
    private List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * Returns the live list, which may be null after setPhotos(null).
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void addPhoto(String path) {
        // Only the first photo added becomes the cover; MediaStoreHelper adds photos newest first,
        // so the cover is the newest photo.
        if (coverPath == null) {
            coverPath = path;
        }
        photos.add(new Photo(path.hashCode(), path));
    }

    /** The photos' paths, in a new list. */
    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : photos) {
                paths.add(photo.getPath());
            }
        }
        return paths;
    }
}
