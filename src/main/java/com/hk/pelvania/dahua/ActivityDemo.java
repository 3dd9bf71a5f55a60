/*
 * Gives each subclass screen a one-call short toast for a message.
 */
package com.hk.pelvania.dahua;

import android.app.Activity;
import android.widget.Toast;

/**
 * Base of the camera screens.
 */
public class ActivityDemo extends Activity {

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
