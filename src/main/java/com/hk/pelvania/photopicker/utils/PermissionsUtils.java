package com.hk.pelvania.photopicker.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Checks a permission the picker needs and, when it is missing, asks for it; the answer comes to
 * the fragment's onRequestPermissionsResult with the request code below.
 */
public class PermissionsUtils {

    /**
     * Distinct codes tell the two answers apart in onRequestPermissionsResult.
     */
    public static final int REQUEST_CAMERA = 0x1;
    public static final int REQUEST_EXTERNAL_STORAGE = 0x3;

    public static boolean checkCameraPermission(Fragment fragment) {
        return check(fragment, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean checkWriteStoragePermission(Fragment fragment) {
        return check(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_EXTERNAL_STORAGE);
    }

    private static boolean check(Fragment fragment, String permission, int requestCode) {
        // True only when already granted. Otherwise the request starts and false is returned, so
        // the caller must continue from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Asked through the fragment so the answer reaches the fragment, not only the activity.
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
