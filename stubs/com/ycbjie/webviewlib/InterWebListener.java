// Stand-in for the X5 web library (not served): what X5WebView's clients tell the screen about the page.
package com.ycbjie.webviewlib;

public interface InterWebListener {

    /** The page has finished loading. */
    void hindProgressBar();

    /** The main page failed to load; type is the WebViewClient.ERROR_* code. */
    void showErrorView(int type);

    void showTitle(String title);

    void startProgress(int newProgress);
}
