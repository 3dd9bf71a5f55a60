/*
 * Lets a caller record one video and get back the video file's path and the path of a picture of
 * its first frame. onCreate either restores videoPath after the activity is recreated, or asks for
 * all three permissions when any is missing, or calls record directly; onRequestPermissionsResult
 * goes on to record or gives up. record fixes videoPath before it launches the camera.
 * onActivityResult then checks that the file has content and calls saveFirstFrame to build the
 * result. Keeping videoPath in the saved state lets onActivityResult find the file even when the
 * activity is recreated while the camera is open.
 */
package com.hk.pelvania.inspection;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.hk.pelvania.utils.ToastUitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records a video with the system camera into the JCamera folder, saves its first frame as a
 * picture beside it, and returns both paths as VIDEOPATH and BITMAPPATH. Cancelled or failed, it
 * returns no data.
 */
public class VideoActivity extends FragmentActivity {

    /**
     * The same code serves the permission request and the camera request. onActivityResult checks
     * it, but onRequestPermissionsResult does not.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_VIDEO_PATH = "videoPath";
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance already launched the camera, so it only takes back the path and
        // waits for onActivityResult instead of recording again.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString(KEY_VIDEO_PATH);
            return;
        }
        // The first permission found missing triggers one request for all three, and record waits
        // for the answer.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CAPTURE);
                return;
            }
        }
        record();
    }

    private void record() {
        File dir = new File(Environment.getExternalStorageDirectory(), "JCamera");
        // The result of mkdirs is not checked, so an existing folder and a failed create both go
        // on to the same file name.
        dir.mkdirs();
        File video = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        // This is set before the camera starts so that onSaveInstanceState can keep it across a
        // recreation.
        videoPath = video.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= 24) {
            // The camera is handed a file address, so the platform's check on those is turned off.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(video));
        // In MediaStore's scale 1 means high quality and 0 means low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial shows the toast and finishes without setResult, so the caller gets
        // RESULT_CANCELED. An empty grantResults array skips the loop and records.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUitl.showShort("请允许使用相机、录音和存储");
                finish();
                return;
            }
        }
        record();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File video = videoPath == null ? null : new File(videoPath);
        // A missing file has length 0, so a camera that answers OK but wrote nothing is reported
        // as cancelled.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && video != null && video.length() > 0) {
            Intent result = new Intent();
            result.putExtra("VIDEOPATH", videoPath);
            // This extra is null when no frame could be saved, while VIDEOPATH is still set.
            result.putExtra("BITMAPPATH", saveFirstFrame(video));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The video's first frame as a JPEG beside it; null when no frame can be read. */
    private String saveFirstFrame(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // The picture takes the video's name with ".mp4" changed to ".jpg", so video_N.mp4
            // gets video_N.jpg in the same folder.
            File picture = new File(video.getParentFile(), video.getName().replace(".mp4", ".jpg"));
            try (OutputStream out = new FileOutputStream(picture)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return picture.getAbsolutePath();
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // The retriever is released however the block ends, and any error from release is
                // dropped so it can't replace the returned path.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_VIDEO_PATH, videoPath);
    }
}
