package com.hk.pelvania.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hk.pelvania.bean.SubmitQuestionnaireBean;

import java.util.ArrayList;

/**
 * Opens the photo picker; the photos chosen come back to onActivityResult under SELECTED_PHOTOS.
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_SHOW_CHECKBOX = "SHOW_CHECKBOX";
    static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    static final String EXTRA_PATH = "PATH";
    static final String EXTRA_QUESTIONNAIRE = "SUBMITQUESTIONNAIREBEAN";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Bundle options = new Bundle();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            options.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            options.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public PhotoPickerBuilder setShowChcekbox(boolean showCheckbox) {
            options.putBoolean(EXTRA_SHOW_CHECKBOX, showCheckbox);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            options.putBoolean(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        /** The photos already chosen: they start selected. */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            options.putStringArrayList(EXTRA_ORIGINAL_PHOTOS, selected);
            return this;
        }

        /** The folder under Pictures that photos are taken into and picked from. */
        public PhotoPickerBuilder setPath(String path) {
            options.putString(EXTRA_PATH, path);
            return this;
        }

        /** The questionnaire whose store and title go into the photos' watermark. */
        public PhotoPickerBuilder setSubmitQuestionnaireBean(SubmitQuestionnaireBean bean) {
            options.putSerializable(EXTRA_QUESTIONNAIRE, bean);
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
