// Stand-in for the X5 web library (not served): the platform WebView with JavaScript and storage on and the library's two clients set.
package com.ycbjie.webviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class X5WebView extends WebView {
    private final X5WebChromeClient mChromeClient = new X5WebChromeClient();
    private final X5WebViewClient mViewClient = new X5WebViewClient();

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebChromeClient(mChromeClient);
        setWebViewClient(mViewClient);
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return mChromeClient;
    }

    public X5WebViewClient getX5WebViewClient() {
        return mViewClient;
    }
}
