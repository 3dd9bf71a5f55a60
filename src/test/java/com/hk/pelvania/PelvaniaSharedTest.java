/*
 * Robolectric tests for the photo picker, photo preview, video recording and video playback
 * screens. Each screen is started the way a caller starts it and is answered with fake camera
 * results. setUp grants the camera and storage permissions, opens a plain host activity that
 * launches screens for results, and registers Gallery under the media authority. The tests write
 * real JPEG files and fake recordings at the paths the screens ask the camera to fill, then
 * inspect result intents, files and players.
 */
package com.hk.pelvania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hk.pelvania.inspection.PlayVideoActivity;
import com.hk.pelvania.inspection.VideoActivity;
import com.hk.pelvania.photopicker.PhotoPicker;
import com.hk.pelvania.photopicker.PhotoPickerActivity;
import com.hk.pelvania.photopicker.PhotoPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PelvaniaSharedTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        // Granted up front, so no screen stops to ask for permission during a test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        host = Robolectric.setupActivity(FragmentActivity.class);
        // Media is the media store's own authority, so gallery reads and file scans from the
        // screens are answered by Gallery.
        Robolectric.buildContentProvider(Gallery.class).create("media");
    }

    /** The gallery as the media store tells it: one photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test sets the path before any screen queries; every query answers with this
         * one photo.
         */
        static String photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection, so the row's three values, photo path first,
            // must match the order the picker asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{photo, "b1", "gallery"});
            return cursor;
        }

        /** The platform's scan of a camera output file (MediaStore.scanFile) gets the file's own uri. */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            // Answers with a file uri built straight from the path argument.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a 300 by 200 image of one colour as a quality-100 JPEG, creating any missing parent
     * folders, and returns the same file.
     */
    private static File jpeg(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Test
    public void pickPhotosFromGalleryAndCameraThenPreviewAndDelete() throws Exception {
        // The gallery photo lives in a gallery subfolder of the public Pictures folder.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Gallery.photo = jpeg(new File(pictures, "gallery/old.jpg"), Color.BLUE).getPath();

        PhotoPicker.builder().setPhotoCount(12).setShowCamera(true).setPreviewEnabled(true)
                .setSelected(new ArrayList<String>()).start(host);
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        // The builder must start the picker with request code 233.
        assertEquals(233, open.requestCode);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, open.intent).setup().get();
        // Idling lets the picker's gallery load finish before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // Two cells: the camera cell enabled by setShowCamera and the one photo that Gallery
        // reports.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Ticks the gallery photo through its checkbox, then taps cell 0, the camera cell, which
        // launches the capture intent.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Acts as the camera: writes a blue JPEG at the EXTRA_OUTPUT path the picker chose, and
        // keeps its bytes to compare after the result.
        File shot = jpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
        byte[] taken = Files.readAllBytes(shot.toPath());
        // Delivers the camera result; idling the looper lets the picker finish its work on the
        // shot before the file is read again.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the watermark rewrites the photo", Arrays.equals(taken, Files.readAllBytes(shot.toPath())));

        // Tapping a photo cell itself, rather than its checkbox, opens the full-screen pager
        // inside the picker.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof com.hk.pelvania.photopicker.fragment.ImagePagerFragment);
        // Confirming returns both paths in the order they were picked: the gallery photo, then the
        // camera shot.
        picker.findViewById(R.id.tv_sure).performClick();
        ArrayList<String> selected = shadowOf(picker).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(Gallery.photo, shot.getPath()), selected);

        // Preview reuses PhotoPickerActivity, started with request code 666 and with the delete
        // button shown.
        PhotoPreview.builder().setPhotos(selected).setCurrentItem(0).setShowDeleteButton(true).start(host);
        open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(666, open.requestCode);
        PhotoPickerActivity preview = Robolectric.buildActivity(PhotoPickerActivity.class, open.intent).setup().get();
        // Deleting at item 0 drops the gallery photo, and going back returns only the shot.
        preview.findViewById(R.id.delete).performClick();
        preview.findViewById(R.id.back).performClick();
        assertEquals(Arrays.asList(shot.getPath()),
                shadowOf(preview).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void recordVideoThenPlayIt() throws Exception {
        // The host starts the recorder for a result, the way a caller would.
        host.startActivityForResult(new Intent(host, VideoActivity.class), 102);
        VideoActivity recorder = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // Setting up the recorder is enough for it to launch the video capture intent.
        ShadowActivity.IntentForResult capture = shadowOf(recorder).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        String path = ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // Writes a few bytes so that a file exists at the capture output path.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // Registers a frame at time 0 for this path, so the recorder can draw a thumbnail from it.
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        shadowOf(recorder).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // On a successful capture the recorder finishes itself and returns the video path and the
        // path of a non-empty thumbnail file.
        assertTrue(recorder.isFinishing());
        Intent result = shadowOf(recorder).getResultIntent();
        assertEquals(path, result.getStringExtra("VIDEOPATH"));
        assertTrue(new File(result.getStringExtra("BITMAPPATH")).length() > 0);

        DataSource source = DataSource.toDataSource(path);
        // Tells the fake player that the file lasts 1000 ms and needs no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("VIDEOPATH", path)).setup().get();
        SurfaceView surface = player.findViewById(R.id.surfaceView);
        // One 5-second deadline covers both waits below.
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 10 ms until the player screen has registered a surface callback.
        while (shadowOf(surface).getFakeSurfaceHolder().getCallbacks().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // The fake holder never creates a surface, so surfaceCreated is fired by hand on each
        // callback.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The player is read from the screen's private mediaPlayer field.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mediaPlayer");
        while (!mediaPlayer.isPlaying() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(mediaPlayer.isPlaying());
        // Playback must use the recorded path as its data source.
        assertEquals(source, shadowOf(mediaPlayer).getDataSource());
    }
}
