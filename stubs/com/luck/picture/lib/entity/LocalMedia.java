// Stand-in for PictureSelector 2 (not served): one picked file, by its path on this device.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    // Nothing is cropped or compressed here (every caller turns both off): the file is the original.
    public boolean isCut() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
