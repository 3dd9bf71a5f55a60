// Stand-in for PictureSelector 2 (not served): the options of one pick, then forResult starts PictureSelectorActivity.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final int mMimeType;
    private final boolean mCamera;
    private int mTheme;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum = 1;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    /**
     * Unlike the library, which puts a camera tile at the head of its own album grid, the stub
     * offers the camera as an extra entry in the system chooser. That entry appears only when a
     * gallery is opened.
     */
    private boolean mIsCamera = true;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        mSelector = selector;
        mMimeType = mimeType;
        mCamera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        mTheme = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /** Offers the camera beside the gallery. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        mIsCamera = isCamera;
        return this;
    }

    // The options below belong to the library's own grid, preview, crop and compression screens;
    // the system picker has none of them, and every caller turns crop and compression off.

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    /** The picked files come back to onActivityResult(requestCode, ...): PictureSelector.obtainMultipleResult(data). */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mSelector.getActivity(), PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mMimeType)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, mCamera)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, mTheme)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, mSelectionMode == PictureConfig.SINGLE ? 1 : mMaxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_MIN, mMinSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_OFFER_CAMERA, mIsCamera);
        mSelector.startActivityForResult(intent, requestCode);
    }
}
