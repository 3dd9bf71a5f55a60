package com.hk.pelvania.watermask;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Takes a photo with the system camera, writes the listener's watermark into it and hands the file
 * to the PhotoListener. The camera's answer comes back to a small fragment that this helper adds to
 * the activity, so the screen needs no onActivityResult of its own.
 */
public class WaterMaskHelper {

    private static final String TAG = "water_mask_capture";
    private static final int REQUEST_CAPTURE = 0x57;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private final Activity activity;
    private final PhotoListener photoListener;
    private final WaterMask.WaterMaskListener waterMaskListener;

    public WaterMaskHelper(Activity activity, PhotoListener photoListener, WaterMask.WaterMaskListener waterMaskListener) {
        this.activity = activity;
        this.photoListener = photoListener;
        this.waterMaskListener = waterMaskListener;
        // A screen made again while the camera was open gets the photo through its new helper.
        CaptureFragment fragment = (CaptureFragment) activity.getFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.helper = this;
        }
    }

    /** May be called from a page's bridge thread: the capture itself runs on the UI thread. */
    public void startCapture() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startCapture();
                }
            });
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        CaptureFragment fragment = (CaptureFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new CaptureFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment.helper = this;
        fragment.capture();
    }

    /** Marks the photo taken and hands it on. */
    void onPhotoTaken(String path) {
        WaterMask.WaterMaskParam param = waterMaskListener == null ? null : waterMaskListener.onDraw();
        if (param != null && param.txt != null && param.txt.size() > 0) {
            Bitmap bitmap = ImageUtil.getBitmap(path);
            if (bitmap != null) {
                WaterMask.draw(activity, bitmap, path, param);
            }
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(path);
        photoListener.onChoose(photos);
    }

    public static class CaptureFragment extends Fragment {
        WaterMaskHelper helper;
        private String photoPath;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                photoPath = savedInstanceState.getString("photoPath");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("photoPath", photoPath);
        }

        void capture() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : PERMISSIONS) {
                    if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(PERMISSIONS, REQUEST_CAPTURE);
                        return;
                    }
                }
            }
            File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            photoPath = photo.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= 24) {
                // The camera is handed a file address, so the platform's check on those is turned off.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            startActivityForResult(intent, REQUEST_CAPTURE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            if (requestCode == REQUEST_CAPTURE && grantResults.length > 0) {
                capture();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && helper != null
                    && photoPath != null && new File(photoPath).length() > 0) {
                helper.onPhotoTaken(photoPath);
            }
        }
    }
}
