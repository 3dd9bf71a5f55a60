/*
 * Queries the external images table once, filtering by MIME type and optionally by a folder name
 * inside the path, newest first, and groups the rows into PhotoDirectory objects by bucket id. The
 * all-photos directory always comes first, followed by one directory per bucket in the order each
 * bucket's newest photo was met. The list goes to the callback on the calling thread before
 * getPhotoDirs returns.
 */
package com.hk.pelvania.photopicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hk.pelvania.photopicker.entity.PhotoDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the gallery's photos from the media store, grouped by folder, newest first. The first
 * directory always holds all of them. Arguments: SHOW_GIF, and photoPickePath to keep to the photos
 * of Pictures/<photoPickePath>.
 */
public class MediaStoreHelper {

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    /** checkImageStatus leaves out rows whose file is gone or empty. */
    public static void getPhotoDirs(Context context, boolean checkImageStatus, Bundle args, PhotosResultCallback callback) {
        // Example with SHOW_GIF and photoPickePath "Scans": "(mime_type=? or mime_type=? or
        // mime_type=?) and _data like ?" with the arguments image/jpeg, image/png, image/gif and
        // %/Scans/%; the parentheses keep the ORs from swallowing the AND.
        StringBuilder selection = new StringBuilder("(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?");
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add("image/jpeg");
        selectionArgs.add("image/png");
        if (args.getBoolean("SHOW_GIF")) {
            selection.append(" or ").append(MediaStore.Images.Media.MIME_TYPE).append("=?");
            selectionArgs.add("image/gif");
        }
        selection.append(")");
        String path = args.getString("photoPickePath");
        if (!TextUtils.isEmpty(path)) {
            selection.append(" and ").append(MediaStore.Images.Media.DATA).append(" like ?");
            selectionArgs.add("%/" + path + "/%");
        }

        PhotoDirectory all = new PhotoDirectory("所有图片");
        // LinkedHashMap keeps buckets in the order they are first met, so the bucket with the
        // newest photo comes first.
        Map<String, PhotoDirectory> folders = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                selection.toString(), selectionArgs.toArray(new String[0]),
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column indices follow the projection: 0 is the path, 1 the bucket id, 2 the
                    // bucket name.
                    String photoPath = cursor.getString(0);
                    // Rows with no path are skipped whether or not checkImageStatus is set.
                    if (photoPath == null || (checkImageStatus && new File(photoPath).length() == 0)) {
                        continue;
                    }
                    String bucketId = cursor.getString(1);
                    PhotoDirectory folder = folders.get(bucketId);
                    if (folder == null) {
                        folder = new PhotoDirectory(cursor.getString(2));
                        folders.put(bucketId, folder);
                    }
                    folder.addPhoto(photoPath);
                    // Each kept photo goes into both its bucket and the all-photos directory, so
                    // directory 0 holds every photo once.
                    all.addPhoto(photoPath);
                }
            } finally {
                cursor.close();
            }
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        directories.add(all);
        directories.addAll(folders.values());
        callback.onResultCallback(directories);
    }
}
