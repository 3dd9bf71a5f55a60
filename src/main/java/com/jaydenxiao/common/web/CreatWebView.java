/*
 * Wraps a WebView to configure it, track the current URL and hand certain links to a callback.
 * Construct it with the view and URL, optionally set a WebViewCallback, then call
 * onWebViewDefault. That method applies settings, installs clients, writes cookies for loadUrl
 * through syncCookie and loads the page. Navigation keeps loadUrl updated, and the optional title
 * bar follows the page title.
 */
package com.jaydenxiao.common.web;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;

/**
 * 描    述：封装webView 使其更加简洁
 */

public class CreatWebView {
    private WebView webview;
    /**
     * Public, and rewritten on each non-intercepted navigation and page finish, so it holds the
     * latest URL; syncCookie scopes its cookies to it.
     */
    public String loadUrl;
    public String source;
    private Context context;
    private WebViewCallback webViewCallback;
    /**
     * Optional title bar; it stays null with the four-argument constructor, and then titles are
     * not shown.
     */
    private NormalTitleBar ntb;

    public CreatWebView(Context context, WebView webView, String mURL, String source) {
        this.context = context;
        this.webview = webView;
        this.loadUrl = mURL;
        this.source = source;
    }

    public CreatWebView(Context context, WebView webView, String mURL, String source,NormalTitleBar ntb) {
        this.context = context;
        this.webview = webView;
        this.loadUrl = mURL;
        this.source = source;
        this.ntb = ntb;
    }

    /**
     * Only changes the stored URL; nothing loads until onWebViewDefault, which overwrites it with
     * its own url argument.
     */
    public void setUrl(String url) {
        loadUrl = url;
    }

    public WebViewCallback getWebViewCallback() {
        return webViewCallback;
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }


    /**
     * Receives link hand-offs; shouldOverrideUrlLoading passes type 10001, the target URL and an
     * empty source.
     */
    public interface WebViewCallback {
        public void setWebViewCallback(int type, String rul, String source);
    }

    /**
     * Set the callback first if pages may use goto/page links, because the link handler calls
     * webViewCallback directly. The url argument replaces loadUrl before cookies are set, so the
     * cookies target the same URL that is loaded.
     */
    public void onWebViewDefault(final String id, String url) {
        this.loadUrl = url;
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条的样式
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);//调用JS设置(必要)
        settings.setSavePassword(false);   //不保存密码
        settings.setDomStorageEnabled(true);//开启DOM存储
        settings.setUseWideViewPort(true); //适应手机屏幕
        settings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        settings.setDisplayZoomControls(false);//不显示缩放
        settings.setSupportZoom(true);//支持缩放
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);//设置缩放工具
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            dealJavascriptLeak();
        }
        //监听加载加度
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        //处理网络协议请求相关事件
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: for ".../goto/page?url=/detail?id=5", toUrl is everything after the
                // marker, "/detail?id=5". It goes to the callback, and returning true stops the
                // WebView from loading it.
                if (!"".equals(url) && url.contains("goto/page?url=")) {
                    String toUrl = url.substring(url.indexOf("goto/page?url=") + "goto/page?url=".length());
                    if (StringUtil.isNotBlank(toUrl)) {
                        // 交给回调处理跳转
                        webViewCallback.setWebViewCallback(10001, toUrl, "");
                        return true;
                    }
                }
                // Other URLs load in this WebView (return false), and loadUrl records them.
                loadUrl = url;
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error does not load, and no callback
                // or message is raised.
                handler.cancel();//SSL校验错误时中止加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // JavaScript was already enabled in onWebViewDefault; this re-applies it after
                // each page finishes.
                view.getSettings().setJavaScriptEnabled(true);  //调用JS设置
                loadUrl = url;
                super.onPageFinished(view, url);
                // Only a non-blank page title replaces the title bar text, so a page without a
                // title keeps the previous one.
                if(ntb != null && StringUtil.isNotBlank(view.getTitle())) {
                    ntb.setTitleText(view.getTitle());
                }
            }
        });
        syncCookie(id);
        // 同步登录信息后加载页面
        webview.loadUrl(loadUrl);
    }

    /**
     * Reads username, token and work state from shared preferences and sets each as a separate
     * name=value cookie on loadUrl, along with fixed platform and app values and the given id.
     * onWebViewDefault calls it before loading, and calling it alone uses whatever loadUrl
     * currently holds.
     */
    public void syncCookie(String id) {
        String username = SPUtils.getSharedStringData(context.getApplicationContext(), "username");
        String token = SPUtils.getSharedStringData(context.getApplicationContext(), "app_auth_token");
        String work_state = SPUtils.getSharedStringData(context.getApplicationContext(), "work_state");
        CookieManager getCookieManager = CookieManager.getInstance();
        getCookieManager.setCookie(loadUrl, "app_token" + "=" + token);
        getCookieManager.setCookie(loadUrl, "platform" + "=" + "android");
        getCookieManager.setCookie(loadUrl, "app" + "=" + "family");
        getCookieManager.setCookie(loadUrl, "id" + "=" + id);
        getCookieManager.setCookie(loadUrl, "username" + "=" + username);
        getCookieManager.setCookie(loadUrl, "work_state" + "=" + work_state);
        // Before Lollipop, CookieSyncManager must be created and synced for the cookies to reach
        // the WebView; newer versions skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context).sync();
        }
    }

    /**
     * Removes three named JavaScript interfaces from the view, so page scripts cannot call objects
     * registered under those names; onWebViewDefault calls it on API 11 and above.
     */
    private void dealJavascriptLeak() {
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
    }

}
