/*
 * Builds a bundle with the photos, the start index, the delete-button flag and a folder path, then
 * starts PhotoPickerActivity for a result with it. The chained setters fill the builder's bundle
 * in any order. The bundle's contents are copied into the intent only inside start, so a setter
 * called after start has no effect on that launch.
 */
package com.hk.pelvania.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Opens photos full size in the picker's screen; with the delete button, the photos left come
 * back to onActivityResult under SELECTED_PHOTOS.
 */
public class PhotoPreview {

    /**
     * Default request code used by start(Activity); onActivityResult should test for it unless a
     * custom code is passed to start(Activity, int).
     */
    public static final int REQUEST_CODE = 666;

    /**
     * Package-visible keys under which the builder stores its options in the intent's extras.
     */
    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private final Bundle options = new Bundle();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            options.putStringArrayList(EXTRA_PHOTOS, photos);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            options.putInt(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            options.putBoolean(EXTRA_SHOW_DELETE, showDeleteButton);
            return this;
        }

        /** The photos' folder; previewing reads the paths given and writes nothing there. */
        public PhotoPreviewBuilder setPath(String path) {
            options.putString(PhotoPicker.EXTRA_PATH, path);
            return this;
        }

        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtras(options);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
