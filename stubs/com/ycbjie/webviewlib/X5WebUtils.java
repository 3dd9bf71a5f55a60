// Stand-in for the X5 web library's start-up call: the app's pages run on the system WebView here.
package com.ycbjie.webviewlib;

import android.content.Context;

public class X5WebUtils {

    /** The X5 engine is not loaded: pages use the system WebView, which needs no start-up. */
    public static void init(Context context) {
    }
}
