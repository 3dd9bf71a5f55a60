package com.hk.pelvania.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.hk.pelvania.R;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.LollipopFixedWebView;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/**
 * Needs intent extras with a "url" string, because onCreate reads getExtras() and modifies the URL
 * without any null checks.
 */
public class WebActivity extends Activity {
    private FrameLayout WebViewLayout;

    private AgentWeb mAgentWeb;


    private String mTitle = "";                            //页面标题
    private String mUrl = "";                              //页面地址
    private String mSource = "";
    private String mActivitycode = "";
    private String mActivitytype = "";

    private boolean isH5_401 = false;
    private boolean isWebPush = false;
    private boolean is_foreground = false;
    private String mMemberPayResult = "-1";
    private String mFeiMaBackResult = "-1";
    private String pushText = "";                          //推送消息


    private MiddlewareWebChromeBase mMiddleWareWebChrome;



    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // isDestroyed only exists from API 17, hence the version guard. isFinishing covers
                // older devices.
                if (WebActivity.this.isDestroyed()) { //防止crash (如果 Activity 已经 销毁，导致上面方法奔溃了 ，就不要处理了。 )
                    return;
                }
            }
            if (WebActivity.this.isFinishing()) {//同理
                return;
            }

        }


    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView mWebView, String url) {
            // This String overload always lets the WebView load the URL itself. From API 24 the
            // WebResourceRequest overload below is called instead.
            return false;
        }

        @Override
        public void onPageStarted(WebView mWebView, String url, Bitmap favicon) {

        }

        // Returning true means this method handled the URL, or dropped it. Non-http schemes are
        // swallowed without loading, and because any "https" URL also starts with "http", the
        // second check never changes the outcome.
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {

            final String url = request.getUrl().toString();
            WebView.HitTestResult hitTestResult = view.getHitTestResult();

            if (StringUtil.isEmpty(url))
                return false;

            //不是http开头的url不加载,避免遇到不是http开头的 url 造成崩溃
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;

            }


            //在js中调用了location.href="xxxx" ,这种情况下hitTestResult为null
            if (hitTestResult != null) {
                return false;
            }

            // Loaded here explicitly and reported as handled. Requests that have a hit test result
            // return false above and load normally.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load, and the user is never asked whether to
            // continue.
            handler.cancel(); // 证书错误时不加载页面
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        WebViewLayout = (FrameLayout) findViewById(R.id.WebViewLayout);
        AndroidBug5497Workaround.assistActivity(this);


        mTitle = getIntent().getExtras().getString("title");  //页面标题
        mUrl = getIntent().getExtras().getString("url");      //页面地址
        // Removes every space, including those inside query values. For example, "a b" becomes
        // "ab".
        mUrl = mUrl.replaceAll(" ","");
        initDate();
    }


    protected void initDate() {

        AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(WebViewLayout, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.text_color), 2)
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(new AgentWebUIControllerImplBase())//自定义UI
                .setWebView(new LollipopFixedWebView(this) )
                .createAgentWeb();

        {

            mAgentWeb = preAgentWeb.get();

            mAgentWeb.getAgentWebSettings().getWebSettings().setMinimumFontSize(10);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                // setMediaPlaybackRequiresUserGesture needs API 17. Setting it to false lets media
                // start without a tap.
                mAgentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);
            }

            // Registered before go(mUrl), so the page's scripts can call window.android from the
            // first load.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(WebActivity.this));

            preAgentWeb.ready().go(mUrl);


        }

    }



    @Override
    public void onPause() {
        is_foreground = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        is_foreground = true;
        super.onResume();
    }

    @Override
    protected void onStop() {
        is_foreground = false;
        super.onStop();

    }


    @Override
    public void onDestroy() {

        // Teardown only happens when a URL was set. The disk cache is cleared on every close, so
        // the next visit starts without cached files.
        if (StringUtil.isNotEmpty(mUrl)) {
            if (mAgentWeb != null) {
                mAgentWeb.getWebLifeCycle().onDestroy();
            }
            AgentWebConfig.clearDiskCache(getBaseContext());
        }

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (StringUtil.isNotEmpty(mUrl)) {
            // AgentWeb gets the key first. An unhandled back key is consumed and passed to
            // go_back.
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    go_back();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 后退
     */
    private void go_back() {

        // When isH5_401 is true, the activity closes without stepping back through web history.
        if (isH5_401) {
            finish();
        } else {
            // back() returns false when there is no web history left, and the activity then
            // closes.
            if (!mAgentWeb.back()) {
                finish();
            }
        }

    }


}
