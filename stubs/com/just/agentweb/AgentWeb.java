// Stand-in for AgentWeb (not served): puts a platform WebView with a progress indicator into the caller's parent; settings, JS objects, back and lifecycle.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {

    /** The platform WebView hands the page only @JavascriptInterface methods in any case. */
    public enum SecurityType {
        STRICT_CHECK
    }

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Back goes one page back in the WebView's history; true when it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }
    }

    public class JsInterfaceHolder {
        /** The object becomes window.name in the page. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebLifeCycle {
        public void onDestroy() {
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor;
        private int mIndicatorHeightDp;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private WebView mWebView;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** A bar of this colour and height (dp) along the top edge shows the page's loading progress. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** Dialogs stay the platform WebView's own. */
        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = mWebView != null ? mWebView : new WebView(mActivity);
            WebSettings settings = webView.getSettings();
            // Only these two settings are changed in this stub, unlike AgentWeb, whose default
            // settings also set zoom, caching, file access, text encoding and more.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // Without a client the platform hands every link to an outside browser.
            webView.setWebViewClient(mWebViewClient != null ? mWebViewClient : new WebViewClient());
            WebChromeClient chrome = mWebChromeClient != null ? mWebChromeClient : new WebChromeClient();
            webView.setWebChromeClient(chrome);

            FrameLayout frame = new FrameLayout(mActivity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (mIndicatorHeightDp > 0) {
                View indicator = new View(mActivity);
                indicator.setBackgroundColor(mIndicatorColor);
                indicator.setPivotX(0);
                indicator.setScaleX(0);
                int height = (int) (mIndicatorHeightDp * mActivity.getResources().getDisplayMetrics().density);
                frame.addView(indicator, new FrameLayout.LayoutParams(-1, Math.max(1, height)));
                chrome.indicator = indicator;
            }
            if (mParent != null) {
                mParent.addView(frame, mLayoutParams != null ? mLayoutParams : new ViewGroup.LayoutParams(-1, -1));
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public AgentWeb get() {
            return mAgentWeb;
        }

        /**
         * Does nothing in this stub because createAgentWeb has already applied the configuration,
         * unlike AgentWeb, where ready is the step that applies it and go runs it first if it has
         * not run.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }
}
