/*
 * Robolectric test of WebViewActivity's JavaScript bridge calls for the camera and the code
 * scanner. Each call is made from a background thread, as a page would make it. The test answers
 * the launched camera or scanner with a result. It then reads the javascript: URL that the
 * activity loads back into the web view.
 */
package com.hk.pelvania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import com.hk.pelvania.PelvaniaSharedTest;
import com.hk.pelvania.R;
import com.hk.pelvania.http.HttpConfig;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /** Calls a bridge the way a page does: on the web view's bridge thread. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // Joining makes the bridge call finish before the test goes on; idling then runs any work
        // it posted to the main thread.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's camera bridge answers setCameraResult with the photo, the scan bridge setCameraScanResult with the text. */
    @Test
    public void cameraAndScanBridgesAnswerThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers Gallery so that a media scan of the camera output gets an answer.
        Robolectric.buildContentProvider(PelvaniaSharedTest.Gallery.class).create("media");
        final WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals(HttpConfig.BASE_URL + "shutuDH5/", shadowOf(web).getLastLoadedUrl());

        fromPage(new Runnable() {
            @Override
            public void run() {
                activity.openCamera();
            }
        });
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes a 40 by 30 JPEG where the camera would have saved its photo.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The photo reaches the page as a single string argument in single quotes.
        assertTrue(url, url.startsWith("javascript:setCameraResult('") && url.endsWith("')"));
        // Cuts off the 28-character prefix and the last two characters, leaving the Base64 body. A
        // decoded width of 40 shows the page receives the photo at its original width.
        byte[] photo = Base64.decode(url.substring("javascript:setCameraResult('".length(), url.length() - 2), Base64.DEFAULT);
        assertEquals(40, BitmapFactory.decodeByteArray(photo, 0, photo.length).getWidth());

        fromPage(new Runnable() {
            @Override
            public void run() {
                activity.openScanCamera();
            }
        });
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // The scan bridge opens the scanner activity from the capture library.
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner returns its text in the codedContent extra, here STORE-42.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "STORE-42"));
        // Unlike the camera result, the scan text goes back to the page in double quotes.
        assertEquals("javascript:setCameraScanResult(\"STORE-42\")", shadowOf(web).getLastLoadedUrl());
    }
}
