/*
 * Deletes a picture both as a media store entry and as a file on disk.
 */
package com.hk.pelvania.utils;

import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class BitmapUtil {

    /** Removes a photo from the media store and from the disk. */
    public static void deleteImage(Context context, String path) {
        // A null or empty path does nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Deletes the media store rows whose DATA column equals the path, and then the file.
        // Either step can find nothing to remove without failing the other.
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{path});
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
