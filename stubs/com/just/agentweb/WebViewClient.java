// Stand-in for AgentWeb (not served): the page-loading callbacks a caller overrides, on the platform WebView.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
