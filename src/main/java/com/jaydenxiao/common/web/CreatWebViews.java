/*
 * Turns a caller-supplied WebView into an in-app browser. onWebViewDefault applies fixed settings
 * and installs several handlers: a chrome client that reports load progress through
 * WebViewCallback, a view client that filters navigation, updates the title bar and cancels pages
 * with certificate errors, and a download listener. It then calls syncCookie and loads the URL.
 * Navigation swallows params= links that carry no value and two payment-scheme links, and sends
 * tel: links to the dialer. loadUrl is shared state: the constructor or setUrl sets it, navigation
 * updates it, and it serves as both the start page and the cookie URL.
 */
package com.jaydenxiao.common.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;

public class CreatWebViews {
    /**
     * Starts as the constructor or setUrl value, then follows the WebView: it is overwritten on
     * every navigation left to the WebView and on every page finish, and syncCookie writes its
     * cookies for whatever value it holds at that moment.
     */
    public String loadUrl;
    private NormalTitleBar ntb;
    /**
     * onPageFinished copies the page title into the title bar only when this is true and a title
     * bar was given.
     */
    private boolean mIsShowTitle;
    private WebView webview;
    private Context context;
    private WebViewCallback webViewCallback;
    public void setUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public WebViewCallback getWebViewCallback() {
        return webViewCallback;
    }

    /**
     * Must be called before onWebViewDefault, because progress events start with the first load
     * and are passed straight to the stored callback.
     */
    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    public interface WebViewCallback {
        /**
         * 向调用方回传 WebView 事件
         * @param type 事件类型
         * @param jsonData 事件数据
         * @param params_1 附加参数
         */
         void setWebViewCallback(int type, String jsonData, String params_1);
    }

    public CreatWebViews(Context context, WebView webview, String loadUrl, NormalTitleBar ntb, boolean mIsShowTitle) {
        this.context = context;
        this.webview = webview;
        this.loadUrl = loadUrl;
        this.ntb = ntb;
        this.mIsShowTitle = mIsShowTitle;
    }

    //点击下载
    private class MyWebViewDownLoadListener implements DownloadListener {

        /**
         * The WebView does not fetch downloads itself: the URL is handed in an ACTION_VIEW intent
         * to whatever app handles it.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Sets up the WebView, installs its handlers, seeds cookies for uid and only then loads
     * loadUrl, so the first request already carries the cookies.
     */
    public void onWebViewDefault(String uid) {
        webview.setScrollBarStyle(0);
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);//关键点
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);//隐藏原生的缩放控件
        // Replaces the whole user-agent string with this fixed text instead of adding to the
        // default one.
        settings.setUserAgentString("User-Agent:Android");
        settings.setSupportZoom(false);
        // With no cache, every load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //5.0以上开启混合模式加载,这一步是关键，其中setMixedContentMode（）该方法是核心，
        // 其中5.0以上WebView不支持http与https混用，所以这里修改加载模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reports each progress step as event 1003, with the percentage as text and an
                // empty extra parameter.
                webViewCallback.setWebViewCallback(1003, String.valueOf(newProgress), "");
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL skips every check below and is recorded and loaded as is.
                if (!"".equals(url)) {
                    // A URL that ends in params= with nothing after it splits into one piece, e.g.
                    // "a?params=" gives ["a?"], so it is swallowed without loading.
                    if (url.contains("params=") && url.split("params=").length < 2) {
                        return true;
                    } else {
                        // The text before params= selects the handling; both payment-scheme
                        // prefixes are compared in full, including the trailing question mark.
                        String backurl = url.split("params=")[0];
                        if (backurl.equals("nexuspay://wxPay?")) {
                            String params = url.split("params=")[1];
                            // A payment URL is swallowed only when its parameter text has at least
                            // two characters; shorter ones fall through to the tel: check and then
                            // to normal loading.
                            if (!"".equals(params) && params.length() > 1) {
                                return true;
                            }
                        } else if (backurl.equals("nexuspay://aliPay?")) {
                            String params = url.split("params=")[1];
                            if (!"".equals(params) && params.length() > 1) {
                                return true;
                            }
                        }
                        if (url.contains("tel:")) {
                            // Keeps the text after the last slash; with no slash, e.g. tel:12345,
                            // lastIndexOf gives -1 and the whole URL is kept, which Uri.parse
                            // still reads as a tel: URI.
                            String ppphonenum = url.substring(url.lastIndexOf("/") + 1);
                            Intent in_tel = new Intent(Intent.ACTION_DIAL);
                            in_tel.setData(Uri.parse(ppphonenum));// 设置要拨的号码
                            // Without the CALL_PHONE permission the dialer is not opened; the
                            // permission is requested with code 1 instead, which needs the context
                            // to be an Activity. Either way the tel: URL never reaches the
                            // WebView.
                            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            } else {
                                context.startActivity(in_tel);
                            }
                            return true;
                        }
                    }
                }
                // Records the URL and returns false so that the WebView loads it itself.
                loadUrl = url;
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load, so a page whose certificate fails is
                // never shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Keeps loadUrl in step with the final URL, including any redirects.
                loadUrl = url;
                super.onPageFinished(view, url);
                // The title is copied only when a title bar exists, the page title is not blank
                // and showing titles was requested.
                if (ntb != null) {
                    if (StringUtil.isNotBlank(view.getTitle())) {
                        if (mIsShowTitle) {
                            ntb.setTitleText(view.getTitle());
                        }
                    }
                }
            }
        });
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        syncCookie(uid);
        webview.loadUrl(loadUrl);
    }

    /**
     * Writes seven name=value cookies for loadUrl: the stored token, username and work state read
     * from shared preferences, the given uid, and fixed platform, app and type values.
     */
    public void syncCookie(String uid) {
        String username = SPUtils.getSharedStringData(context, "username");
        String token = SPUtils.getSharedStringData(context, "app_auth_token");
        String work_state = SPUtils.getSharedStringData(context, "work_state");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(loadUrl, "app_token" + "=" + token);
        cookieManager.setCookie(loadUrl, "platform" + "=" + "android");
        cookieManager.setCookie(loadUrl, "app" + "=" + "family");
        cookieManager.setCookie(loadUrl, "id" + "=" + uid);
        cookieManager.setCookie(loadUrl, "username" + "=" + username);
        cookieManager.setCookie(loadUrl, "type" + "=" + "app");
        cookieManager.setCookie(loadUrl, "work_state" + "=" + work_state);
        // Below API 21 cookies stay in memory until CookieSyncManager syncs them; from 21 on
        // CookieManager keeps them by itself.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context).sync();
        }
    }
}
