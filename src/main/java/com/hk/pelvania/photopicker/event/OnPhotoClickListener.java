package com.hk.pelvania.photopicker.event;

import android.view.View;

/**
 * A photo of the grid was tapped; position counts the camera cell when showCamera is true.
 */
public interface OnPhotoClickListener {
    /**
     * With showCamera true, the photo index is position − 1.
     */
    void onClick(View v, int position, boolean showCamera);
}
