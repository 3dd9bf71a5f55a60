/*
 * Adds a key listener to a MaterialDialog so that pressing back closes the dialog.
 */
package com.jaydenxiao.common.commonwidget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * @描述：dialog相关的 工具类
 */

public class Dialogutils {
    /**
     * @描述：按返回键  dialog消失
     */
    public static void isKeyBackDimess(final MaterialDialog materialDialog) {
        materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // A repeat count of 0 means only the initial back event acts, and auto-repeats
                // from holding the key are ignored.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    materialDialog.dismiss();
                }
                // Returning false leaves the event unconsumed, so the dialog's default key
                // handling still runs.
                return false;
            }
        });
    }

}
