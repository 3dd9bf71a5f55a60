// Stand-in for PictureSelector 2 (not served): runs the system gallery (ACTION_GET_CONTENT) or camera, copies what comes back into the cache and returns it as LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.wellatix.hootin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_THEME = "picture_theme";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MIN = "picture_min";
    static final String EXTRA_OFFER_CAMERA = "picture_offer_camera";
    private static final String STATE_CAMERA_PATH = "camera_path";
    private static final int REQUEST_PICK = 1;

    /** Where the camera writes its shot, if the camera was offered. */
    private String mCameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
            return;
        }
        int mimeType = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll());
        Intent camera = getIntent().getBooleanExtra(EXTRA_CAMERA, false)
                || getIntent().getBooleanExtra(EXTRA_OFFER_CAMERA, false) ? cameraIntent(mimeType) : null;
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            pick = camera;
        } else {
            Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            if (mimeType == PictureMimeType.ofImage()) {
                gallery.setType("image/*");
            } else if (mimeType == PictureMimeType.ofVideo()) {
                gallery.setType("video/*");
            } else {
                gallery.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
            pick = Intent.createChooser(gallery, getString(R.string.stub_picture_choose));
            if (camera != null) {
                pick.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    private Intent cameraIntent(int mimeType) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        File file = new File(PictureFileUtils.getCacheDir(this),
                (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        mCameraPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".picture.fileprovider", file);
        return new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_PATH, mCameraPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            int max = getIntent().getIntExtra(EXTRA_MAX, 1);
            // Files beyond the maximum are dropped without telling the user, because the system
            // picker takes no count limit. The library's own grid instead stops the user from
            // selecting more than the maximum.
            for (int i = 0; i < uris.size() && picked.size() < max; i++) {
                String path = toFile(uris.get(i), i);
                if (path != null) {
                    picked.add(new LocalMedia(path));
                }
            }
            // No Uri back: the camera wrote its shot to the file it was given.
            if (uris.isEmpty() && mCameraPath != null && new File(mCameraPath).length() > 0) {
                picked.add(new LocalMedia(mCameraPath));
            }
        }
        if (picked.isEmpty() || picked.size() < getIntent().getIntExtra(EXTRA_MIN, 1)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }

    /** A file: Uri is used as it is; a content: Uri is copied into the picker's cache folder. */
    private String toFile(Uri uri, int index) {
        // The library returns paths of files already in device storage. Here a content: Uri comes
        // back as a copy in the picker's cache folder, so the path lasts only until
        // PictureFileUtils.deleteCacheDirFile empties that folder.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            if (extension == null) {
                extension = getIntent().getIntExtra(EXTRA_MIME_TYPE, 0) == PictureMimeType.ofVideo() ? "mp4" : "jpg";
            }
            file = new File(PictureFileUtils.getCacheDir(this), System.currentTimeMillis() + "_" + index + "." + extension);
            copy(in, file);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            if (file != null) {
                file.delete();
            }
            return null;
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
