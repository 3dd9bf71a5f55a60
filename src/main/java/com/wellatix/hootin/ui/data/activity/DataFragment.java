/*
 * Hosts a web page inside a fragment and connects it to native features. initDatas picks the base
 * URL from the stored user JSON. The page is built only in initWebConfig, which runs when the
 * fragment is shown while the static MainActivity.datafragment_web_refresh flag is set, and which
 * then clears that flag. JavaScript objects registered on the view share mRxManager, whose events
 * initRxbus handles with a re-login dialog, a coin animation with sound, a tab notice to the page,
 * or the phone dialer. Lifecycle calls are forwarded to the WebView, and clearDataWebCache tears
 * the view down and sets the field to null.
 */
package com.wellatix.hootin.ui.data.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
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
import com.jaydenxiao.common.web.AndroidtoJsToCall;
import com.jaydenxiao.common.web.AndroidtoJsToLogin;
import com.jaydenxiao.common.web.AndroidtoJsToPlaySound;
import com.jaydenxiao.common.web.CreatWebView;
import com.jaydenxiao.common.web.WebChomeClientView;

import rx.functions.Action1;

public class DataFragment extends BaseFragment implements CreatWebView.WebViewCallback, WebChomeClientView.OpenFileChooserCallBack {

    /**
     * Set from the layout by the view binder and set to null again by clearDataWebCache.
     */
    WebView webview;
    ImageView play_coins;
    /**
     * Single-file chooser callback received from WebChomeClientView; each new request replaces it.
     */
    private ValueCallback mUploadMessage;
    /**
     * Multi-file chooser callback from openFileChooserCallBackAndroid5; each new request replaces
     * it.
     */
    public ValueCallback mUploadMsgForAndroid5;
    /**
     * Full page URL that initWebConfig builds from httpUrls and stored account values; empty until
     * then.
     */
    private String LOADURL = "";
    private CreatWebView cwv;
    private AnimationDrawable animationDrawable;
    /**
     * Base page URL chosen by initDatas; stays empty when no user JSON or no matching app entry is
     * stored.
     */
    private String httpUrls = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_data;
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

    @SuppressWarnings("unchecked")
    private void initRxbus() {
        // Subscribed on mRxManager, the same manager handed to the JavaScript bridge objects in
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
                // The view is null after clearDataWebCache, so the call is skipped then. For index
                // 2 the evaluated script is javascript:currentShowAppTab(' 2 '), so the page gets
                // the number as a string with a space on each side.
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
                // and the image is hidden again.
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
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call. For phone 123 the data URI is tel:123.
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });

    }

    private void initDatas() {
        // user_bean holds the signed-in user as JSON. A blank value or a null parse result leaves
        // httpUrls empty.
        String beanString = SPUtils.getSharedStringData(getActivity(), "user_bean");
        if (StringUtil.isNotBlank(beanString)) {
            UserInfoBean userInfoBean = JsonUtils.fromJson(beanString, UserInfoBean.class);
            if (userInfoBean != null) {
                String dictionaryName = userInfoBean.getPositionClass();
                // A position class of exactly "0" selects the profit app's target URL. Any other
                // value, null included, selects the default app. A missing app entry leaves
                // httpUrls unchanged.
                if ("0".equals(dictionaryName)) {
                    DefaultAppBean defaultApp = userInfoBean.getProfitApp();
                    if (defaultApp != null) {
                        httpUrls = defaultApp.getTargetUrl();
                    }
                } else {
                    DefaultAppBean defaultApp = userInfoBean.getDefaultApp();
                    if (defaultApp != null) {
                        httpUrls = defaultApp.getTargetUrl();
                    }
                }
            }
        }
    }

    @Override
    public void onProgressChanged(int progress, String title, String url) {

    }

    private void initViews() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment can rebuild the page. Because this callback runs only when the
        // hidden state changes, the page is first built on a show, not when the view is created.
        if (!hidden) {
            isRefrash();
        }
    }

    private void isRefrash() {
        //fragment切换监听
        if (MainActivity.datafragment_web_refresh) {
            initWebConfig();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webview != null) {
            // Resumes the WebView together with the fragment; skipped after clearDataWebCache.
            webview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    private void initWebConfig() {
        // Values come from shared preferences under the application context. organization_id is
        // read into organization, id and gId alike.
        String organization = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String id = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String username = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "username");
        String gId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String gCode = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_code");
        String gLevel = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_type");
        String gType = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_group_type");
        // organization is appended right after httpUrls with no separator, so whatever httpUrls
        // ends with sits directly before it. Example: base ...?o= with organization 7, code C and
        // the other stored values empty gives
        // ...?o=7&id=7&username=&gId=7&gCode=C&gLevel=&gType=&type=app&platform=android&app=family.
        LOADURL = httpUrls + organization
                + "&id=" + id
                + "&username=" + username
                + "&gId=" + gId
                + "&gCode=" + gCode
                + "&gLevel=" + gLevel
                + "&gType=" + gType
                + "&type=app"
                + "&platform=android"
                + "&app=family";
        /**
         * 创建一个webview的view，在这里进行配置
         */
        cwv = new CreatWebView(getActivity(),
                webview, LOADURL, "DataFragment");
        // Makes this fragment the receiver of setWebViewCallback events from CreatWebView.
        cwv.setWebViewCallback(this);
        /**
         * 初始化界面
         */
        cwv.onWebViewDefault(id, LOADURL);
        /**
         * 初始化外界可调用方法
         */
        webview.setWebChromeClient(new WebChomeClientView(getActivity(), this));
        // Each object is exposed to page JavaScript under the given name and is given mRxManager,
        // the manager whose events initRxbus subscribes to.
        webview.addJavascriptInterface(new AndroidtoJsToLogin(mRxManager), "goLoginPage");
        webview.addJavascriptInterface(new AndroidtoJsToPlaySound(mRxManager), "playSound");
        webview.addJavascriptInterface(new AndroidtoJsToCall(mRxManager), "call");
        /**
         * 取消刷新标识，用来保存新url
         */
        MainActivity.datafragment_web_refresh = false;
    }

    @Override
    public void setWebViewCallback(int type, String data, String value) {
        // Only type 10001 is handled: data is made into a full URL by UrlUtils.urlSplicing and
        // opened in H5CctvActivity, and other types are ignored. The host activity must be a
        // BaseActivity, or the cast throws.
        switch (type) {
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
    public void clearDataWebCache() {
        // Stops loading and turns off JavaScript before clearing history, view and cache (true
        // also removes disk files), then destroys the view. Setting the field to null makes the
        // null checks in onResume, onPause and the tab handler skip it.
        if (webview != null) {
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
