// Stand-in for AgentWeb (not served): the browser-chrome callbacks a caller overrides; progress also drives AgentWeb's indicator.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    /** The progress bar set by AgentWeb's useDefaultIndicator, or null. */
    View indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setScaleX(newProgress / 100f);
            indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
