/*
 * Hosts a web page in a WebView and bridges it to native features. Page JavaScript calls the
 * bridge objects registered in addJavascriptInterface, which post events on mRxManager. The
 * handlers in addRxbus then open native screens (dialer, video, inspection, gallery, watermark
 * camera) and send results back by loading javascript: URLs. Uploads go through the SigePhoto
 * presenter, and h5ToFileUploadType records which kind was sent so viewToSigePhotoData calls the
 * matching page function. The page loads on first show through onHiddenChanged, which also sets
 * isShow; every bus handler returns early while the fragment is hidden.
 */
package com.wellatix.hootin.ui.h5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wellatix.hootin.R;
import com.hk.pelvania.BaseApplication;
import com.wellatix.hootin.reqParams.ReqSigePhotoParam;
import com.wellatix.hootin.ui.me.bean.GroupInfoBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.ui.work.contract.SigePhotoContract;
import com.wellatix.hootin.ui.work.model.SigePhotoModel;
import com.wellatix.hootin.ui.work.presenter.SigePhotoPresenter;
import com.wellatix.hootin.utils.MaterialDialogUtils;
import com.wellatix.hootin.utils.PlaySoundUtil;
import com.wellatix.hootin.utils.ToastUtils;
import com.wellatix.hootin.utils.UrlUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.dialog.SignatureDialog;
import com.hk.pelvania.inspection.InspectionActivity;
import com.hk.pelvania.inspection.InspectionSecondActivity;
import com.hk.pelvania.inspection.ManagerReplyActivity;
import com.hk.pelvania.inspection.ManagerSecondReplyActivity;
import com.hk.pelvania.inspection.PlayVideoActivity;
import com.hk.pelvania.inspection.VideoActivity;
import com.hk.pelvania.signature.SignatureView;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SPUtilsCCTV;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.watermask.PhotoListener;
import com.hk.pelvania.watermask.WaterMask;
import com.hk.pelvania.watermask.WaterMaskHelper;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.bean.PICLengthBean;
import com.jaydenxiao.common.bean.TourBean;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;
import com.jaydenxiao.common.web.AndroidtoJsToCall;
import com.jaydenxiao.common.web.AndroidtoJsToLogin;
import com.jaydenxiao.common.web.AndroidtoJsToPlaySound;
import com.jaydenxiao.common.web.AndroidtoJsToSign;
import com.jaydenxiao.common.web.AndroidtoJsToTour;
import com.jaydenxiao.common.web.AndroidtoJsToTourGetPhoto;
import com.jaydenxiao.common.web.AndroidtoJsToTourRecordVideo;
import com.jaydenxiao.common.web.AndroidtoJsToWork;
import com.jaydenxiao.common.web.AndroidtoJsUtils;
import com.jaydenxiao.common.web.CreatWebView;
import com.jaydenxiao.common.web.WebChomeClientView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class CommonH5Fragment extends BaseFragment<SigePhotoPresenter, SigePhotoModel> implements CreatWebView.WebViewCallback, WebChomeClientView.OpenFileChooserCallBack, PhotoListener, WaterMask.WaterMaskListener, SigePhotoContract.View {

    /**
     * Filled by the generated view binder from the layout; null before binding and after unbind.
     */
    NormalTitleBar ntb;
    WebView webview;
    ImageView play_coins;
    ImageView iv_phone;

    /**
     * Request code for VideoActivity; its result carries the recorded video and thumbnail paths
     * that are uploaded as type "1".
     */
    private final int REQUEST_RECORDVIDEO_METHOD = 103;
    /**
     * Final page URL, built from httpUrls plus the fixed app query in initWebConfig.
     */
    private String LOADURL = "";
    private AnimationDrawable animationDrawable;
    public final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Set once the WebView has been configured, so later shows don't rebuild the client or
     * register the bridges twice.
     */
    private boolean isInit;
    /**
     * Base page URL; setLoadUrl must be called before the fragment is first shown, since
     * initWebConfig reads it only then.
     */
    private String httpUrls = "";
    private CreatWebView cwv;
    /**
     * Pending file-chooser callbacks from the WebView, one for each chooser API; each is answered
     * once and then cleared so the page isn't left waiting.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * True only while the fragment is visible; every bus handler checks it before doing anything.
     */
    private boolean isShow;
    private WaterMaskHelper waterMaskHelper;
    /**
     * Watermark position, set in onCapture and read back by onDraw.
     */
    private int maskLocation;
    /**
     * Caption parts taken from the capture event ("title-store") and drawn into the watermark by
     * onDraw.
     */
    private String title = "";
    private String store = "";

    /**
     * Gallery limits from the page: the picker allows maxPicLength minus checkLength more images.
     */
    private int maxPicLength = 12;
    private int checkLength = 0;
    /**
     * Kind of the upload in flight: "0" photos, "1" video, "2" signed photo; viewToSigePhotoData
     * uses it to pick the JavaScript callback.
     */
    private String h5ToFileUploadType = "0";

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

        initViews();

        addRxbus();
    }

    private void initViews() {
        // While the WebView has history, Back is consumed for both key down and key up but steps
        // back only on down, so one press moves back exactly one page; with no history it falls
        // through to the host.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                    if (event.getAction() == event.ACTION_DOWN)
                        webview.goBack(); //goBack()表示返回webView的上一页面
                    return true;
                }
                return false;
            }
        });

        // Copies the app auth token into the CCTV module's own preferences; the string
        // concatenation turns a missing token into "null" rather than null.
        SPUtilsCCTV.setString("TOKEN", SPUtils.getSharedStringData(getContext(), "app_auth_token") + "");
    }

    @Override
    public void onProgressChanged(int newProgress, String url, String title) {

    }

    /**
     * Each subscription below reacts to an event posted by a JavaScript bridge or another screen;
     * they are registered once from initView.
     */
    public void addRxbus() {
        //拍摄
        mRxManager.on(AppConstant.WORK_SIGANTURE_PHOTO, new Action1<String>() {
            @Override
            public void call(String s) {
                if (!isShow) return;

                if (StringUtil.isNotBlank(s)) {
                    // The payload is split on '-', for example "Door-Shop1" gives title "Door" and
                    // store "Shop1"; a blank payload keeps the previous values.
                    title = s.split("-")[0];
                    store = s.split("-")[1];
                }
                onCapture();
            }
        });

        mRxManager.on(AppConstant.PUST_TO_H5_WORK, new Action1<String>() {
            @Override
            public void call(String s) {
                if (!isShow) return;

                if (webview != null) {
                    // The payload is padded with spaces and escaped by toJsStringLiteral so it
                    // reaches the page function as one quoted string argument.
                    webview.loadUrl("javascript:pustToH5WorkList(" + toJsStringLiteral(" " + s + " ") + ")");
                }
            }
        });

        mRxManager.on(AppConstant.H5_GET_USERINFO, new Action1<String>() {
            @Override
            public void call(String s) {
                if (!isShow) return;

                if (webview != null) {
                    // Builds the user JSON from shared preferences; nothing is sent to the page
                    // when it comes back blank.
                    String userInfo = getUserInfo();
                    if (StringUtil.isNotBlank(userInfo)) {
                        webview.loadUrl("javascript:hasGetUserInfo(" + toJsStringLiteral(" " + userInfo + " ") + ")");
                    }
                }
            }
        });

        mRxManager.on("completeCallback", new Action1<String>() {
            @Override
            public void call(String s) {
                if (!isShow) return;

                if (webview != null) {
                    // Signals the page that a native step it waited on has finished.
                    webview.loadUrl("javascript:completeCallback()");
                }
            }
        });

        mRxManager.on(AppConstant.H5_GO_LOGIN, new Action1<String>() {
            @Override
            public void call(String s) {
                if (!isShow) return;

                // Shows the session-expired dialog, which the page requests through the
                // goLoginPage bridge.
                MaterialDialogUtils.tipExitUser(getActivity(), "登录已失效，请重新登录", false);
            }
        });

        mRxManager.on(AppConstant.CURRENT_SHOW_APP_TAB, new Action1<Integer>() {
            @Override
            public void call(Integer s) {
                if (!isShow) return;

                if (webview != null) {
                    // The integer is inserted directly with spaces inside the quotes, for example
                    // tab 2 becomes currentShowAppTab(' 2 ').
                    webview.loadUrl("javascript:currentShowAppTab(' " + s + " ')");
                }
            }
        });

        mRxManager.on(AppConstant.PLAY_SOUND_H5, new Action1<String>() {
            @Override
            public void call(String s) {
                if (!isShow) return;

                // The coin animation is the background drawable of play_coins, fetched once and
                // reused on later events.
                if (animationDrawable == null) {
                    animationDrawable = (AnimationDrawable) play_coins.getBackground();
                }
                play_coins.setVisibility(View.VISIBLE);
                animationDrawable.start();

                PlaySoundUtil.playMp3(getActivity());

                // After 1500 ms the animation stops and the view hides again; the sound plays
                // independently of this timer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animationDrawable != null) {
                            animationDrawable.stop();// 停止
                            play_coins.setVisibility(View.GONE);
                        }
                    }
                }, 1500);
            }
        });

        mRxManager.on(AppConstant.CALL_PHONE_H5, new Action1<String>() {
            @Override
            public void call(String tel) {
                if (!isShow) return;

                /*
                 * 跳转到拨打电话页面
                 */
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                intent.setData(Uri.parse("tel:" + tel));
                startActivity(intent);
            }
        });

        mRxManager.on(AppConstant.TOUR_TOBEAR_RECORD_VIDEO, new Action1<String>() {
            @Override
            public void call(String url) {
                if (!isShow) return;

                Intent intent = new Intent(getActivity(), VideoActivity.class);
                // The result comes back in onActivityResult under REQUEST_RECORDVIDEO_METHOD; the
                // url payload is not used here.
                startActivityForResult(intent, REQUEST_RECORDVIDEO_METHOD);
            }
        });

        mRxManager.on(AppConstant.TOUR_TOBEAR_PLAY_VIDEO, new Action1<TourBean>() {
            @Override
            public void call(TourBean s) {
                if (!isShow) return;

                String videoPath = s.getVideoPath();
                Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                // Concatenation makes a null path the text "null" instead of a null extra.
                intent.putExtra("VIDEOPATH", videoPath + "");
                startActivity(intent);
            }
        });

        mRxManager.on(AppConstant.TOUR_TOBEAR_GET_PHOTO, new Action1<PICLengthBean>() {
            @Override
            public void call(PICLengthBean s) {
                if (!isShow) return;

                if (s != null) {
                    // Stores the page's limits before asking for permissions; the gallery opens
                    // only after getPermissions and the handler run.
                    maxPicLength = s.getMaxPicLength();
                    checkLength = s.getPicLength();
                    getPermissions();
                }
            }
        });

        mRxManager.on(AppConstant.TOUR_TOBEAR_TYPE_REPLY, new Action1<TourBean>() {
            @Override
            public void call(TourBean s) {
                if (!isShow) return;

                // mIndex selects the screen; the bridges registered in addJavascriptInterface post
                // 0 to 4, and any other index does nothing.
                int index = s.getmIndex();
                switch (index) {
                    case 0://巡场
                        // For inspection, the current user is rebuilt from the stored user JSON
                        // into the inspection module's User record and saved through DaoUtils
                        // before the screen opens; if the JSON is missing or unparsable, the
                        // screen opens without it.
                        String jPushUserInfo = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "user_bean");
                        if (StringUtil.isNotBlank(jPushUserInfo)) {
                            UserInfoBean userInfoBean = JsonUtils.fromJson(jPushUserInfo, UserInfoBean.class);
                            if (userInfoBean != null) {
                                User user = new User();
                                user.setId("" + userInfoBean.getId());
                                user.setNickname("" + userInfoBean.getName());
                                user.setEmid("" + userInfoBean.getUsername());
                                user.setHeadImgUrl("" + userInfoBean.getHeadPortraitUrl());

                                user.setSqcTypeName("" + userInfoBean.getPosition());

                                GroupInfoBean groupBean = userInfoBean.getGroup();
                                if (groupBean != null) {
                                    user.setGroupId("" + groupBean.getId());
                                    user.setGroupName("" + groupBean.getName());
                                    user.setGradeLevel("" + groupBean.getType());
                                    user.setRoleName("" + groupBean.getName());
                                }
                                // Refreshes the token in the CCTV preferences, as initViews does,
                                // right before the inspection screen can use it.
                                SPUtilsCCTV.setString("TOKEN", SPUtils.getSharedStringData(BaseApplication.getAppContext(), "app_auth_token") + "");
                                DaoUtils.getInstance().saveUser(user);
                            }
                        }

                        // Cases 0 to 3 use request code 3, whose result onActivityResult ignores;
                        // case 4 starts its screen without expecting a result.
                        Intent intent = new Intent(getActivity(), InspectionActivity.class);
                        intent.putExtra("storeId", s.getStoreId() + "");
                        intent.putExtra("storeName", s.getStoreName() + "");
                        intent.putExtra("recordId", s.getRecordId() + "");
                        intent.putExtra("recordStoreId", s.getRecordStoreId() + "");
                        startActivityForResult(intent, 3);
                        break;
                    case 1://督场回复
                        Intent intent1 = new Intent(getActivity(), ManagerReplyActivity.class);
                        intent1.putExtra("storeId", s.getStoreId() + "");
                        intent1.putExtra("storeName", s.getStoreName() + "");
                        intent1.putExtra("recordId", s.getRecordId() + "");
                        intent1.putExtra("recordStoreId", s.getRecordStoreId() + "");
                        startActivityForResult(intent1, 3);
                        break;
                    case 2://二次巡场
                        Intent intent2 = new Intent(getActivity(), InspectionSecondActivity.class);
                        intent2.putExtra("storeId", s.getStoreId() + "");
                        intent2.putExtra("storeName", s.getStoreName() + "");
                        intent2.putExtra("recordId", s.getRecordId() + "");
                        intent2.putExtra("recordStoreId", s.getRecordStoreId() + "");
                        startActivityForResult(intent2, 3);
                        break;
                    case 3://二次督场回复
                        Intent intent3 = new Intent(getActivity(), ManagerSecondReplyActivity.class);
                        intent3.putExtra("storeId", s.getStoreId() + "");
                        intent3.putExtra("storeName", s.getStoreName() + "");
                        intent3.putExtra("recordId", s.getRecordId() + "");
                        intent3.putExtra("recordStoreId", s.getRecordStoreId() + "");
                        startActivityForResult(intent3, 3);
                        break;
                    case 4://信息记录巡场
                        Intent intent4 = new Intent(getActivity(), ManagerSecondReplyActivity.class);
                        intent4.putExtra("storeId", s.getStoreId() + "");
                        intent4.putExtra("storeName", s.getStoreName() + "");
                        intent4.putExtra("recordId", s.getRecordId() + "");
                        intent4.putExtra("recordStoreId", s.getRecordStoreId() + "");
                        startActivity(intent4);
                        break;
                }
            }
        });
    }

    public void onCapture() {
        if (waterMaskHelper == null)
            waterMaskHelper = new WaterMaskHelper(getActivity(), this, this);
        // The watermark goes bottom-right; WaterMaskHelper later calls onDraw for the text and
        // onChoose with the captured files.
        maskLocation = WaterMask.DefWaterMaskParam.Location.right_bottom;
        waterMaskHelper.startCapture();
    }

    public void setLoadUrl(String httpUrls) {
        this.httpUrls = httpUrls;
    }

    /**
     * Showing the fragment for the first time triggers initWebConfig; isShow follows every show
     * and hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = !hidden;
        if (!hidden && !isInit) {
            initWebConfig();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webview != null)
            webview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webview != null)
            webview.onPause();
    }

    /**
     * Each object is exposed to page JavaScript under the quoted name; most bridges post an
     * mRxManager event that a handler in addRxbus consumes.
     */
    public void addJavascriptInterface() {
        webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_GET_USERINFO), "getUserInfo");//获取用户信息
        webview.addJavascriptInterface(new AndroidtoJsToLogin(mRxManager), "goLoginPage");//退出登录
        webview.addJavascriptInterface(new AndroidtoJsToPlaySound(mRxManager), "playSound");//播放声音
        webview.addJavascriptInterface(new AndroidtoJsToCall(mRxManager), "call");//拨打电话

        // The same tour bridge class is registered five times, each with the index that the
        // TOUR_TOBEAR_TYPE_REPLY handler switches on.
        webview.addJavascriptInterface(new AndroidtoJsToTour(mRxManager, 0), "openInspection");//巡场
        webview.addJavascriptInterface(new AndroidtoJsToTour(mRxManager, 1), "openManagerReply");//督场回复
        webview.addJavascriptInterface(new AndroidtoJsToTour(mRxManager, 2), "secondInspection");//二次巡场
        webview.addJavascriptInterface(new AndroidtoJsToTour(mRxManager, 3), "secondManagerReply");//二次督场回复
        webview.addJavascriptInterface(new AndroidtoJsToTour(mRxManager, 4), "historyInspection");
        // Both names share one bridge class; the page's choice of name decides whether it records
        // or plays.
        webview.addJavascriptInterface(new AndroidtoJsToTourRecordVideo(mRxManager), "openRecordVideo");//录像
        webview.addJavascriptInterface(new AndroidtoJsToTourRecordVideo(mRxManager), "openPlayVideo");//播放视频
        webview.addJavascriptInterface(new AndroidtoJsToTourGetPhoto(mRxManager), "openGetPhoto");
        webview.addJavascriptInterface(new AndroidtoJsToWork(mRxManager), "refreshTabBadge");//刷新标签角标
        webview.addJavascriptInterface(new AndroidtoJsToSign(mRxManager), "signatureView");
    }

    /**
     * 加载网页
     */
    private void initWebConfig() {
        // The organization id is passed to the WebView setup along with the URL.
        String group_id = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        // Appends the fixed query without doubling '?': a URL that already has a query (such as
        // ...?a=1) gets it after '&'.
        if (httpUrls.endsWith("?")) {
            // When httpUrls already ends with '?', the fixed query is appended directly, so the
            // result has no doubled separator.
            LOADURL = httpUrls + "type=app&platform=android&app=family";
        } else {
            LOADURL = httpUrls + (httpUrls.contains("?") ? "&" : "?") + "type=app&platform=android&app=family";
        }

        // The title bar must be set up before loading, since its visibility depends on a flag in
        // httpUrls.
        setNavBar();
        //加载网页
        cwv = new CreatWebView(getActivity(), webview, LOADURL, "commonFragment");
        cwv.setWebViewCallback(this);
        cwv.onWebViewDefault(group_id, LOADURL);
        // The chrome client passes file-chooser requests to this fragment through
        // OpenFileChooserCallBack.
        webview.setWebChromeClient(new WebChomeClientView(getActivity(), this));
        addJavascriptInterface();

        isInit = true;
    }

    private void setNavBar() {
        // The page asks for the native bar by putting isShowNaviBar=true in its URL; otherwise the
        // bar is hidden.
        if (httpUrls.contains("isShowNaviBar=true")) {
            ntb.setVisibility(View.VISIBLE);
            ntb.setBackVisibility(true);
        } else {
            ntb.setVisibility(View.GONE);
        }
        // The bar's back button only walks the WebView history and does nothing on the first page.
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                }
            }
        });
    }

    @Override
    public void setWebViewCallback(int what, String url, String params) {
        switch (what) {
            // Code 10001 opens the URL, completed by UrlUtils.urlSplicing, in H5CctvActivity;
            // other codes are ignored. The cast requires the host activity to be a BaseActivity.
            case 10001:
                String sXURL = UrlUtils.urlSplicing(getActivity(), url);
                H5CctvActivity.startAction((BaseActivity) getActivity(), "", sXURL, true, "");
                break;
        }
    }

    /**
     * 清空webview缓存并销毁
     */
    public void clearDataWebCache() {
        // Tears down the WebView; afterwards every handler that checks webview for null skips its
        // work.
        if (webview != null) {
            /**
             * Stop the current load.
             */
            webview.stopLoading();
            /**
             * Enables or disables JavaScript execution in the WebView.
             */
            webview.getSettings().setJavaScriptEnabled(false);

            /**
             * Tells the WebView to clear its internal back/forward list.
             */
            webview.clearHistory();
            // Clears the current display before the cache and the view are released.
            webview.clearView();
            /**
             * Clears the resource cache, including disk files. Note that the cache
             * is per-application, so this will clear the cache for all WebViews used.
             */
            webview.clearCache(true);
            /**
             * Destroys the internal state of this WebView. No other
             * methods may be called on this WebView after destroy.
             */
            //释放内存
            webview.destroy();

            // Dropping the reference prevents any later call on the destroyed WebView.
            webview = null;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Older WebViews use a single-Uri callback; it is kept until the chooser result arrives.
        uploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessageAboveL = uploadMsg;
        openImageChooserActivity();
        // Returning true tells the WebView that this fragment will answer uploadMsg.
        return true;
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        startActivityForResult(
                Intent.createChooser(i, "Image Chooser"),
                FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing to answer if no chooser callback is pending, for example after a duplicate
            // result.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled chooser or missing intent yields a null Uri, which tells the page that
            // nothing was chosen.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // The multi-Uri callback takes priority and is answered in onActivityResultAboveL;
            // only otherwise is the single-Uri one used.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 3) {
            // 巡场相关页面返回，不做处理
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {//图片选择完成
            // Reads the gallery selection, keeps only entries with a non-blank path, and uploads
            // them as type "0" if any remain.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            if (selectList.size() > 0) {
                List<String> selectPaths = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    if (localMedia != null) {
                        String path = localMedia.getPath();
                        if (StringUtil.isNotBlank(path)) {
                            selectPaths.add(path);
                        }
                    }
                }

                if (selectPaths.size() > 0) {
                    //上传图片
                    h5ToFileUploadType = "0";

                    ReqSigePhotoParam reqSigePhotoParam = new ReqSigePhotoParam();
                    reqSigePhotoParam.setType(h5ToFileUploadType);
                    reqSigePhotoParam.setPictures(selectPaths);

                    mPresenter.presenterToSigePhotoData(reqSigePhotoParam);
                }
            }
        } else if (requestCode == REQUEST_RECORDVIDEO_METHOD) {
            // A cancelled recording returns no intent and nothing is uploaded; otherwise the video
            // and thumbnail paths are sent as type "1".
            if (intent != null) {
                String intentStringExtra = intent.getStringExtra("VIDEOPATH");
                String bitmapPath = intent.getStringExtra("BITMAPPATH");

                VideoBean videoBean = new VideoBean();
                videoBean.setVideoPath(intentStringExtra + "");
                videoBean.setBitmapPath(bitmapPath);

                //上传视频
                h5ToFileUploadType = "1";

                ReqSigePhotoParam reqSigePhotoParam = new ReqSigePhotoParam();
                reqSigePhotoParam.setType(h5ToFileUploadType);
                reqSigePhotoParam.setVideoBean(videoBean);

                mPresenter.presenterToSigePhotoData(reqSigePhotoParam);
            }
        } else {
            // Any other request code answers a pending chooser callback with null, so the WebView
            // can open a chooser again.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    //版本判断 Android 5.0+
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Builds the Uri array for the newer chooser callback; it stays null on cancel, which the
        // WebView treats as no selection.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // Multiple selections arrive as ClipData, one Uri per item.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A single data Uri replaces any ClipData results, so when both are present only that
            // one Uri is returned.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onChoose(final ArrayList<String> list) {
        if (list != null && list.size() > 0) {
            // Receives the captured photo paths from WaterMaskHelper; the first one is shown in a
            // signature dialog, and the upload happens only after the user has signed.
            SignatureDialog.newInstance(list.get(0)).setOkListener(new SignatureDialog.OnClickListener() {
                @Override
                public void onItemClicks(View v, SignatureView signatureView) {
                    boolean signature = signatureView.isSignature();
                    if (signature) {
                        //显示签名图片

                        RequestOptions options = new RequestOptions();
                        // The preview is scaled to 80% of the screen width, with placeholder and
                        // error images for loading and failure.
                        options =
                                options
                                        .centerCrop()
                                        .fitCenter()
                                        .override((int) (getResources().getDisplayMetrics().widthPixels * 0.8))
                                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                                        .error(R.drawable.__picker_ic_broken_image_black_48dp);

                        // The signature bitmap is only displayed in iv_phone; the upload below
                        // sends the paths in list.
                        Glide.with(getActivity()).load(signatureView.getSignatureBitmap()).apply(options).thumbnail(0.1f).into(iv_phone);

                        // Type "2" makes viewToSigePhotoData call getSignaturePic on the page.
                        h5ToFileUploadType = "2";
                        ReqSigePhotoParam reqSigePhotoParam = new ReqSigePhotoParam();
                        reqSigePhotoParam.setType(h5ToFileUploadType);
                        reqSigePhotoParam.setPictures(list);

                        mPresenter.presenterToSigePhotoData(reqSigePhotoParam);
                    } else {
                        ToastUitl.showShort("请在图片上签名！");
                    }
                }
            }).show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public WaterMask.WaterMaskParam onDraw() {
        // Watermark lines in order: store, title, user name, capture time.
        WaterMask.WaterMaskParam param = new WaterMask.WaterMaskParam();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        param.txt.add(store + "");
        param.txt.add(title + "");
        // Prefers the display name and falls back to the login username when it is blank.
        String username = SPUtils.getSharedStringData(getActivity(), "name");
        if (StringUtil.isNotBlank(username)) {
            param.txt.add(username + "");
        } else {
            param.txt.add(SPUtils.getSharedStringData(getActivity(), "username") + "");
        }
        // The time is formatted at draw time with the device clock and locale-free pattern
        // yyyy-MM-dd HH:mm:ss.
        param.txt.add(s.format(System.currentTimeMillis()));
        param.location = maskLocation;
        param.itemCount = 30;
        return param;
    }

    @Override
    public void viewToPBPhotoData(BaseRespose<String> respose) {

    }

    @Override
    public void viewToSigePhotoData(BaseRespose<String> respose) {
        // Only status "200" is passed to the page; any other status shows the server message as a
        // toast.
        if ("200".equals(respose.status)) {
            if (webview != null) {
                // The callback is chosen by the type of the most recently started upload, so
                // photo, video and signature results reach different page functions.
                if ("0".equals(h5ToFileUploadType)) {
                    webview.loadUrl("javascript:getPhotoCallback(" + toJsStringLiteral(" " + respose.result + " ") + ")");
                } else if ("1".equals(h5ToFileUploadType)) {
                    webview.loadUrl("javascript:getVideoCallback(" + toJsStringLiteral(" " + respose.result + " ") + ")");
                } else if ("2".equals(h5ToFileUploadType)) {
                    webview.loadUrl("javascript:getSignaturePic(" + toJsStringLiteral(" " + respose.result + " ") + ")");
                }
            }
        } else {
            ToastUtils.showToast(getActivity(), respose.message + "");
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtils.showToast(getActivity(), msg + "");
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '-' || c == '_' || c == '.' || c == ',' || c == ':') {
                sb.append(c);
            } else {
                // Formats each UTF-16 unit separately; a surrogate pair becomes two escapes, which
                // JavaScript joins back into one character.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Builds the user JSON sent to the page from stored preferences; several keys reuse the
     * organization id.
     */
    public String getUserInfo() {
        String groupId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String name = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "username");
        String gId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String gCode = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_code");
        String gLevel = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_type");
        String gType = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_group_type");
        String username = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");

        // A null preference value makes put drop that key, so the page may receive fewer fields.
        JSONObject json = new JSONObject();
        try {
            json.put("groupId", groupId);
            json.put("id", username);
            json.put("username", name);
            json.put("gId", gId);
            json.put("gCode", gCode);
            json.put("gLevel", gLevel);
            json.put("gType", gType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If put throws, the keys added up to that point are still returned.
        return json.toString();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_h5;
    }


    /**
     * 权限
     */
    private final int GET_PERMISSION_REQUEST = 10012;

    /**
     * Opens the gallery through the handler once storage, audio and camera permissions are held;
     * on API 23 and up it first requests any that are missing, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void getPermissions() {
        //获取权限（如果没有权限）
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int recordPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
            int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA);

            // All three permissions are requested together whenever any one is missing.
            if (writePermission != PackageManager.PERMISSION_GRANTED || recordPermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                //没有授权，编写申请权限代码
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            } else {
                Message message = Message.obtain();
                message.what = 0;
                handler.sendMessage(message);
            }
        } else {
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    /**
     * Result indices follow the request order: 0 storage, 1 audio, 2 camera; only storage and
     * camera decide whether the gallery opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            //权限请求结果
            case GET_PERMISSION_REQUEST:
                // An empty result means the request was interrupted, so nothing happens.
                if (grantResults.length < 1) return;
                //存储权限
                boolean isPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                //相机权限
                boolean takePhotoPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                if (isPermission && takePhotoPermission) {
                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    Toast.makeText(getActivity(), "请到设置-权限管理中开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the fragment;
     * message 0 opens the gallery.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                toPlayPIC();
            }
        }
    };

    private void toPlayPIC() {
        // Opens a multi-select image gallery with a camera button and returns under
        // CHOOSE_REQUEST; the limit is maxPicLength minus checkLength, for example 12 - 4 = 8 more
        // images.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_styles)//主题样式
                .maxSelectNum(maxPicLength - checkLength)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


}
