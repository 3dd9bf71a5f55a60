/*
 * Shows the store management web page under a title bar and connects it to native features.
 * initDatas takes the page URL from the stored user's store app entry. initWebConfig runs when the
 * fragment is shown while MainActivity.storefragment_web_refresh is set: it sets up the WebView,
 * registers JavaScript bridge objects and its own WebViewClient, then clears the flag. The title
 * bar back button and the hardware back key both step through WebView history. Events on
 * mRxManager are handled in initRxbus with a re-login dialog, a tab notice to the page, a coin
 * animation with sound, or the phone dialer.
 */
package com.wellatix.hootin.ui.data.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.wellatix.hootin.R;
import com.hk.pelvania.BaseApplication;
import com.wellatix.hootin.ui.MainActivity;
import com.wellatix.hootin.ui.home.bean.DefaultAppBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.utils.MaterialDialogUtils;
import com.wellatix.hootin.utils.PlaySoundUtil;
import com.wellatix.hootin.utils.UrlUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;
import com.jaydenxiao.common.web.AndroidtoJsToCall;
import com.jaydenxiao.common.web.AndroidtoJsToLogin;
import com.jaydenxiao.common.web.AndroidtoJsToPlaySound;
import com.jaydenxiao.common.web.CreatWebView;
import com.jaydenxiao.common.web.WebChomeClientView;

import rx.functions.Action1;

public class StoreFragment extends BaseFragment implements CreatWebView.WebViewCallback, WebChomeClientView.OpenFileChooserCallBack{

    /*标题栏*/
    NormalTitleBar ntb;
    /**
     * Set from the layout by the view binder and set to null again by clearDataWebCache.
     */
    WebView webview;
    ImageView play_coins;

    /**
     * Single-file chooser callback from WebChomeClientView; each new request replaces it.
     */
    private ValueCallback mUploadMessage;
    /**
     * Multi-file chooser callback from openFileChooserCallBackAndroid5; each new request replaces
     * it.
     */
    public ValueCallback mUploadMsgForAndroid5;
    /**
     * Equal to httpUrls once initWebConfig has run; empty before that.
     */
    private String LOADURL = "";
    private CreatWebView cwv;
    private AnimationDrawable animationDrawable;
    /**
     * Store app target URL from initDatas; stays empty when no user JSON or store app entry is
     * stored.
     */
    private String httpUrls = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_data_store;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // None of these steps load a page; loading waits for initWebConfig, which is reached
        // through onHiddenChanged.
        initViews();
        initRxbus();
        initDatas();
    }

    /**
     * The back button starts hidden; onPageFinished later shows or hides it for each page.
     */
    private void initViews() {
        ntb.setTitleText("门店管理");
        ntb.setBackVisibility(false);
        ntb.setTitleVisibility(true);
        // Goes one page back in WebView history, and does nothing when the view is null or has no
        // history.
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview != null) {
                    if (webview.canGoBack()) {
                        webview.goBack();
                    }
                }
            }
        });
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While history exists, back is consumed on both key down and key up, but goBack
                // runs only on down, so one press goes back exactly one page and the key is not
                // passed on. With no history, false lets the key reach the activity.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        webview.goBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void initRxbus() {
        // Subscribed on mRxManager, the manager handed to the JavaScript bridge objects in
        // initWebConfig; shows the re-login dialog over the host activity.
        mRxManager.on(AppConstant.H5_GO_LOGIN, new Action1<String>() {
            @Override
            public void call(String url) {
                MaterialDialogUtils.tipExitUser(getActivity(), "登录已失效，请重新登录", false);
            }
        });

        mRxManager.on(AppConstant.CURRENT_SHOW_APP_TAB, new Action1<Integer>() {
            @Override
            public void call(Integer index) {
                // Skipped once clearDataWebCache has set the view to null. Index 0 evaluates
                // javascript:currentShowAppTab(' 0 '), with the number wrapped in spaces inside
                // quotes.
                if (webview != null) {
                    webview.loadUrl("javascript:currentShowAppTab(' " + index + " ')");
                }
            }
        });

        mRxManager.on(AppConstant.PLAY_SOUND_H5, new Action1<String>() {
            @Override
            public void call(String url) {
                // The background is cast once and then cached. play_coins must have an
                // AnimationDrawable background, or the cast throws ClassCastException.
                if (animationDrawable == null) {
                    animationDrawable = (AnimationDrawable) play_coins.getBackground();
                }
                play_coins.setVisibility(View.VISIBLE);
                animationDrawable.start();
                PlaySoundUtil.playMp3(getActivity());
                // A Handler built without arguments binds to the calling thread's Looper, so this
                // event must arrive on a thread that has one. After 1500 ms the animation stops
                // and the image is hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                            play_coins.setVisibility(View.GONE);
                        }
                    }
                }, 1500);
            }
        });

        mRxManager.on(AppConstant.CALL_PHONE_H5, new Action1<String>() {
            @Override
            public void call(String phone) {
                //调用系统拨号页面
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. Phone 123 gives tel:123.
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });

    }

    private void initDatas() {
        // A blank user_bean, a null parse result or a missing store app entry leaves httpUrls
        // empty.
        String beanString = SPUtils.getSharedStringData(getActivity(), "user_bean");
        if (StringUtil.isNotBlank(beanString)) {
            UserInfoBean userInfoBean = JsonUtils.fromJson(beanString, UserInfoBean.class);
            if (userInfoBean != null) {
                DefaultAppBean defaultApp = userInfoBean.getStoreManageApp();
                if (defaultApp != null) {
                    httpUrls = defaultApp.getTargetUrl();
                }
            }
        }
    }

    @Override
    public void onProgressChanged(int progress, String title, String url) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a show can rebuild the page, and only while the static flag is set. This callback
        // runs on hidden-state changes, so the first build happens on a show.
        if (!hidden){
            isRefrash();
        }
    }

    private void isRefrash() {
        //fragment切换监听
        if (MainActivity.storefragment_web_refresh){
            initWebConfig();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webview != null){
            // Resumes the WebView together with the fragment; skipped after clearDataWebCache.
            webview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(webview != null){
            webview.onPause();
        }
    }

    private void initWebConfig() {
        String keyPoint = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String organization_id = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String username = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "username");
        String gId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String gCode = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_code");
        String gLevel = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_type");
        String gType = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_group_type");

        // The page URL is the store app target URL as stored, with no account parameters added.
        LOADURL = httpUrls;

        /**
         * 创建一个webview的view，在这里进行配置
         */
        cwv = new CreatWebView(getActivity(),
                webview, LOADURL, "StoreFragment");
        // Makes this fragment the receiver of setWebViewCallback events from CreatWebView.
        cwv.setWebViewCallback(this);
        /**
         * 初始化界面
         */
        cwv.onWebViewDefault(organization_id, LOADURL);
        /**
         * 初始化外界可调用方法
         */
        webview.setWebChromeClient(new WebChomeClientView(getActivity(),this));
        // Each object is exposed to page JavaScript under the given name and is given mRxManager,
        // the manager whose events initRxbus subscribes to.
        webview.addJavascriptInterface(new AndroidtoJsToLogin(mRxManager), "goLoginPage");
        webview.addJavascriptInterface(new AndroidtoJsToPlaySound(mRxManager), "playSound");
        webview.addJavascriptInterface(new AndroidtoJsToCall(mRxManager), "call");

        /**
         * 设置点击不调用系统浏览器，使用web浏览
         */
        webview.setWebViewClient(new WebViewClient() {
            // This client replaces any client set earlier on the view. Any certificate error
            // cancels the load, so the page is not shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // JavaScript is switched on after every finished page. The back button is hidden
                // when the URL contains isShowNaviBar=true and shown otherwise, so
                // ...?isShowNaviBar=true hides it and ...?isShowNaviBar=false shows it.
                view.getSettings().setJavaScriptEnabled(true);
                ntb.setBackVisibility(!url.contains("isShowNaviBar=true"));
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        });
        /**
         * 取消刷新标识，用来保存新url
         */
        MainActivity.storefragment_web_refresh = false;
    }

    @Override
    public void setWebViewCallback(int type, String data, String value) {
        // Only type 10001 is handled: data is made into a full URL by UrlUtils.urlSplicing and
        // opened in H5CctvActivity, and other types are ignored. The host activity must be a
        // BaseActivity, or the cast throws.
        switch (type){
            case 10001:

                String url = UrlUtils.urlSplicing(getActivity(), data);
                H5CctvActivity.startAction((BaseActivity) getActivity(), "", url, true, "");
                break;
        }
    }

    /**
     * 拍照及相册 回调
     *
     * @param uploadMsg
     * @param acceptType
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
        // Stores the callback and replaces any earlier one.
        this.mUploadMessage = uploadMsg;
    }

    /**
     * 拍照及相册 回调  5.0以上
     *
     * @param uploadMsg
     */
    @Override
    public boolean openFileChooserCallBackAndroid5(WebView view, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        // Stores the callback and returns true to WebChomeClientView.
        mUploadMsgForAndroid5 = uploadMsg;
        return true;
    }

    /**
     * 清除网页缓存并销毁webview
     */
    public void clearDataWebCache(){
        // Stops loading and turns off JavaScript before clearing history, view and cache (true
        // also removes disk files), then destroys the view. Setting the field to null makes the
        // null checks in onResume, onPause and the tab handler skip it.
        if(webview != null){
            webview.stopLoading();
            webview.getSettings().setJavaScriptEnabled(false);
            webview.clearHistory();
            webview.clearView();
            webview.clearCache(true);
            webview.destroy();
            webview = null;
        }
    }

}
