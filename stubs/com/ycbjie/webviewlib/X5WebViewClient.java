// Stand-in for the X5 web library (not served): keeps links in the WebView and tells an InterWebListener when the page is done or failed.
package com.ycbjie.webviewlib;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class X5WebViewClient extends WebViewClient {
    private InterWebListener mListener;

    public void setWebListener(InterWebListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mListener != null) {
            mListener.hindProgressBar();
        }
    }

    /** Called for the main page only. */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mListener != null) {
            mListener.showErrorView(errorCode);
        }
    }
}
