/*
 * Checks PermissionTipUtil against a Robolectric activity. A missing permission is requested
 * through the activity with the given request code, and once the app holds it checkPermission
 * returns true. It also checks that a dialog passed to Dialogutils.isKeyBackDimess closes on the
 * back key.
 */
package com.jaydenxiao.common.commonutils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonwidget.Dialogutils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionTipUtilTest {

    /** A missing permission is asked for through the activity, a granted one passes; back closes the dialog. */
    @Test
    public void asksForAMissingPermissionAndBackClosesTheDialog() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The first argument is null, so the request can only go through the activity, whose
        // shadow records it.
        PermissionTipUtil.requestPermission(null, activity, Manifest.permission.CAMERA, 7);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The permission is granted to the whole application, so the next check passes without
        // another request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionTipUtil.checkPermission(null, activity, Manifest.permission.CAMERA, 7));

        MaterialDialog dialog = new MaterialDialog.Builder(activity).content("?").show();
        Dialogutils.isKeyBackDimess(dialog);
        // Only a key-down event is sent; the dialog must already be gone after it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }
}
