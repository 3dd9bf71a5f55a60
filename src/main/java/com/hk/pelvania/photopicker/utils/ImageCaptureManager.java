package com.hk.pelvania.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Prepares the system camera's intent with a new file under Pictures/<path> and remembers that
 * file until the photo is taken.
 */
public class ImageCaptureManager {

    private static final String CAPTURED_PHOTO_PATH_KEY = "mCurrentPhotoPath";

    private final Context context;
    private final String path;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context, String path) {
        this.context = context;
        this.path = path == null ? "" : path;
    }

    private File createImageFile() throws IOException {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path);
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("cannot create " + storageDir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File image = new File(storageDir, "JPEG_" + timeStamp + "_" + System.nanoTime() % 1000 + ".jpg");
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /** The camera intent that writes to a new file, or null when the file can't be made. */
    public Intent dispatchTakePictureIntent() {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                // The camera is handed a file address, so the platform's check on those is turned off.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Asks the media scanner to add the photo taken to the gallery. */
    public void galleryAddPic() {
        if (currentPhotoPath != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentPhotoPath))));
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && currentPhotoPath != null) {
            savedInstanceState.putString(CAPTURED_PHOTO_PATH_KEY, currentPhotoPath);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(CAPTURED_PHOTO_PATH_KEY)) {
            currentPhotoPath = savedInstanceState.getString(CAPTURED_PHOTO_PATH_KEY);
        }
    }
}
