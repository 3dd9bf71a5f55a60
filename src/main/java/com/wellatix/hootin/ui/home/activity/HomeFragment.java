/*
 * Home screen that shows the organization header, the weather, a notice marquee, an embedded H5
 * page and a stack of AnchorView indicator panels with a tab strip that follows the scroll.
 * initView runs its setup in a fixed order, and initWebConfig must run before getData because it
 * loads the gId, gCode, gLevel and gType fields that every index request sends. Requests go
 * through mPresenter, and results come back through the HomeContract.View return callbacks, which
 * rebuild views. Pull-to-refresh, RxBus events and toHttpByScreenCheck all reissue the index
 * request from those shared fields.
 */
package com.wellatix.hootin.ui.home.activity;

import android.net.Uri;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.api.ApiConstants;
import com.hk.pelvania.BaseApplication;
import com.wellatix.hootin.reqParams.ReqBurPointParam;
import com.wellatix.hootin.reqParams.ReqIndexParam;
import com.wellatix.hootin.reqParams.ReqNoticesParam;
import com.wellatix.hootin.reqParams.ReqWeatherParam;
import com.wellatix.hootin.ui.MainActivity;
import com.wellatix.hootin.ui.home.adapter.HomeWeatherPopAdapter;
import com.wellatix.hootin.ui.home.bean.IndexBean;
import com.wellatix.hootin.ui.home.bean.IndexConfigBean;
import com.wellatix.hootin.ui.home.bean.IndexConfigQuoBean;
import com.wellatix.hootin.ui.home.bean.IndexQuoBean;
import com.wellatix.hootin.ui.home.bean.IndexSingleBean;
import com.wellatix.hootin.ui.home.bean.IndexSingleItemBean;
import com.wellatix.hootin.ui.home.bean.NoticesBaseBean;
import com.wellatix.hootin.ui.home.bean.NoticesBean;
import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.wellatix.hootin.ui.home.bean.TrsGroupLineBean;
import com.wellatix.hootin.ui.home.bean.TrsGroupLineRatioBean;
import com.wellatix.hootin.ui.home.bean.WeatherBean;
import com.wellatix.hootin.ui.home.contract.HomeContract;
import com.wellatix.hootin.ui.home.model.HomeModel;
import com.wellatix.hootin.ui.home.presenter.HomePresenter;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.utils.MaterialDialogUtils;
import com.wellatix.hootin.utils.UrlUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.wellatix.hootin.weight.AnchorView;
import com.wellatix.hootin.weight.CustomScrollView;
import com.wellatix.hootin.weight.MarqueeCustomViewV2;
import com.wellatix.hootin.weight.SpaceItemDecoration;
import com.hk.pelvania.bean.BPEventBaseBean;
import com.hk.pelvania.bean.BurPointBean;
import com.hk.pelvania.camera.CameraUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.WaterMarkBg;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.web.AndroidtoJsOpenNewWebView;
import com.jaydenxiao.common.web.AndroidtoJsToLogin;
import com.jaydenxiao.common.web.CreatWebView;
import com.jaydenxiao.common.web.WebChomeClientView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View, CreatWebView.WebViewCallback, WebChomeClientView.OpenFileChooserCallBack {

    /**
     * Package-private so HomeFragment$$ViewBinder can assign them; its unbind sets them back to
     * null.
     */
    RelativeLayout ll_home;
    TextView tx_orgtion_name;
    TextView tx_orgtion_city;
    TextView tx_weather;
    MarqueeCustomViewV2 mcv_content;
    LinearLayout ll_weather;
    WebView webview;
    TabLayout holderTabLayout;
    RelativeLayout ll_holder;
    TabLayout realTabLayout;
    RelativeLayout ll_holder_real;
    CustomScrollView scrollView;
    LinearLayout container;
    LinearLayout ll_layout;
    LinearLayout ll_home_add;
    LinearLayout ll_home_add_real;
    SmartRefreshLayout refreshLayout;


    /**
     * Parallel lists: entry idx of tabTxt, entry idx of anchorList and tab idx of both TabLayouts
     * all describe the same indicator, and returnIndexInfo clears and refills all of them
     * together.
     */
    private List<String> tabTxt = new ArrayList<>();
    private List<AnchorView> anchorList = new ArrayList<>();

    /**
     * Becomes true on a touch-down in scrollView and false when a tab is picked, so scrolling that
     * a tab selection causes does not move the tab indicator again.
     */
    private boolean isScroll;
    /**
     * Tab index last synced from the scroll position; setScrollPos uses it to skip moving the
     * indicator when the index has not changed.
     */
    private int lastPos = 0;

    private List<WeatherBean> weatherBeans = new ArrayList<>();
    private List<NoticesBean> noticeLists = new ArrayList<>();

    /**
     * Organization keys sent with every index request and in the page URLs. They start empty, are
     * loaded from shared preferences in initWebConfig, and are replaced by toHttpByScreenCheck.
     */
    private String gId = "";
    private String gCode = "";
    private String gLevel = "";
    private String gType = "";

    /**
     * Query suffix handed to each AnchorView. It begins with '&' and has no '?', and it must be
     * rebuilt whenever the g fields change so that panels built later carry the current
     * organization.
     */
    private String urlParams = "";
    private CreatWebView cwv;
    private ScreenBaseBean screenBaseBean;
    /**
     * Stores the chooser callback that WebChomeClientView passes to openFileChooserCallBack.
     */
    private ValueCallback mUploadMessage;
    public ValueCallback mUploadMsgForAndroid5;
    /**
     * Full H5 home URL; rebuilt in toHttpByScreenCheck when another organization is picked.
     */
    private String LOADURL = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home_new;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        initRxBus();
        initDatas();
        initWebConfig();
        initViews();
        getData();
        burPointTO();
    }


    /**
     * Fires the weather, notice and index requests in parallel; the results arrive independently
     * through returnWeatherInfo, returnNoticeInfo and returnIndexInfo.
     */
    public void getData() {
        //数据的初始化

        //天气城市
        String cityId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_city_id");
        // The weather area comes from the stored city id, not from the g fields.
        ReqWeatherParam reqWeatherParam = new ReqWeatherParam();
        reqWeatherParam.setAreaId(cityId);
        mPresenter.loadWeatherInfoRequest(reqWeatherParam);

        //滚动公告
        ReqNoticesParam reqNoticesParam = new ReqNoticesParam();
        mPresenter.loadNoticesInfoRequest(reqNoticesParam);

        //指标配置
        ReqIndexParam reqIndexParam = new ReqIndexParam();
        reqIndexParam.setFlag(true);
        reqIndexParam.setgId(gId);
        reqIndexParam.setgCode(gCode);
        reqIndexParam.setgLevel(gLevel);
        reqIndexParam.setgType(gType);
        mPresenter.loadIndexInfoRequest(reqIndexParam);

        // The null check covers the case where clearHomeWebCache has already destroyed and
        // released the WebView.
        if (webview != null) {
            webview.reload();//刷新当前页面
        }

    }

    /**
     * Registers handlers on mRxManager. The two index handlers read the g fields when the event
     * fires, so they pick up an organization chosen later through toHttpByScreenCheck.
     */
    private void initRxBus() {
        //指标添加到首页
        mRxManager.on(AppConstant.INDEX_ADD_TO_HOME, new Action1<Boolean>() {
            @Override
            public void call(Boolean flag) {
                ReqIndexParam reqIndexParam = new ReqIndexParam();
                reqIndexParam.setFlag(true);
                reqIndexParam.setgId(gId);
                reqIndexParam.setgCode(gCode);
                reqIndexParam.setgLevel(gLevel);
                reqIndexParam.setgType(gType);
                mPresenter.loadIndexInfoRequest(reqIndexParam);
            }
        });

        mRxManager.on(AppConstant.INDEX_ADD_OR_DEL_SUCCESS, new Action1<IndexSingleItemBean>() {
            @Override
            public void call(IndexSingleItemBean indexItemBean) {
                //添加或删除之后请求指标
                ReqIndexParam reqIndexParam = new ReqIndexParam();
                reqIndexParam.setFlag(true);
                reqIndexParam.setgId(gId);
                reqIndexParam.setgCode(gCode);
                reqIndexParam.setgLevel(gLevel);
                reqIndexParam.setgType(gType);
                mPresenter.loadIndexInfoRequest(reqIndexParam);
            }
        });

        //监听登录失效
        mRxManager.on(AppConstant.H5_GO_LOGIN, new Action1<String>() {
            @Override
            public void call(String unique) {
                // On a login-expired event, shows the exit dialog with the message that the login
                // has expired and the user should log in again.
                MaterialDialogUtils.tipExitUser(getActivity(), "登录已失效，请重新登录", false);
            }
        });

        //监听打开二级webView
        mRxManager.on(AppConstant.H5_GO_OPEN_NEW_WEBVIEW, new Action1<String>() {
            @Override
            public void call(String url) {
                // Opens the received URL in a separate H5CctvActivity instead of loading it into
                // the home WebView.
                H5CctvActivity.startAction((BaseActivity) getActivity(), "", url, true, "");
            }
        });

        //监听当前Tab选中
        mRxManager.on(AppConstant.CURRENT_SHOW_APP_TAB, new Action1<Integer>() {
            @Override
            public void call(Integer index) {
                if (webview != null) {
                    // The index is wrapped in quotes with spaces, so the page receives a string,
                    // not a number: for index 2 the script is javascript:currentShowAppTab(' 2 ').
                    webview.loadUrl("javascript:currentShowAppTab(' " + index + " ')");
                }
            }
        });
    }


    /**
     * Sizes ll_layout from the screen width before the page loads. One device model, matched by
     * Build.MODEL, gets a height equal to the width. Every other device gets 0.89 times the width,
     * truncated by the int cast: a width of 1080 gives 961.
     */
    private void initWebConfig() {

        //TAS-AN00机型单独设置高度

        if ("TAS-AN00".equals(Build.MODEL)) {
            ll_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (CameraUtils.getScreenWidth(getActivity()) * 1)));
        } else {
            ll_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.89 * CameraUtils.getScreenWidth(getActivity()))));
        }

        // These locals shadow the g fields, but they read the same preference keys as the field
        // assignments below, so the URL and the later requests use matching values.
        String organizationId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String organizationGroup = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String userName = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "username");
        String groupId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        String gCode = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_code");
        String gLevel = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_type");
        String gType = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_group_type");


        this.gId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
        this.gCode = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_code");
        this.gLevel = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_type");
        this.gType = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_group_type");

        // The fixed platform and app parameters follow the organization values; this first URL has
        // no type parameter, while the one built in toHttpByScreenCheck adds type=app.
        LOADURL = ApiConstants.HOME_H5_URL + "?groupId=" + organizationId + "&id=" + organizationGroup + "&username=" + userName + "&gId=" + groupId + "&gCode=" + gCode + "&gLevel=" + gLevel + "&gType=" + gType + "&platform=android&app=family";
        urlParams = "&gId=" + groupId + "&gCode=" + gCode + "&gLevel=" + gLevel + "&gType=" + gType;
        // The WebView wrapper reports page navigation back through setWebViewCallback once this
        // fragment is registered as its callback.
        cwv = new CreatWebView(getActivity(), webview, LOADURL, "HomeFragment");
        cwv.setWebViewCallback(this);
        cwv.onWebViewDefault(organizationGroup, LOADURL);
        //设置WebChromeClient，处理文件选择回调
        webview.setWebChromeClient(new WebChomeClientView(getActivity(), this));

        //注册供H5调用的JS接口
        webview.addJavascriptInterface(new AndroidtoJsToLogin(mRxManager), "goLoginPage");
        webview.addJavascriptInterface(new AndroidtoJsOpenNewWebView(mRxManager), "openNewWebView");

    }

    /**
     * Any marquee item opens the full notice list; the clicked notice and its position are not
     * used.
     */
    private void initDatas() {
        mcv_content.setMarqueeCustomViewItemClickListener(new MarqueeCustomViewV2.MarqueeCustomViewItemClickListener() {
            @Override
            public void onMarqueeCustomViewItemClick(View view, NoticesBean noticesBean, int position) {
                NoticeListActivity.startAction((BaseActivity) getActivity());
            }
        });
    }


    private void initViews() {
        List<String> userNames = new ArrayList<>();
        // The watermark draws only the stored username.
        userNames.add(SPUtils.getSharedStringData(getActivity(), "username"));

        // setBackground exists only from API 16; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ll_home.setBackground(new WaterMarkBg(getActivity(), userNames, -30, 45));
        } else {
            ll_home.setBackgroundDrawable(new WaterMarkBg(getActivity(), userNames, -30, 45));
        }

        tx_orgtion_name.setText(SPUtils.getSharedStringData(getActivity(), "organization_name"));
        tx_orgtion_city.setText(SPUtils.getSharedStringData(getActivity(), "organization_city"));


        // Organization type "11" hides both add buttons; the inline and floating copies are always
        // switched together, and toHttpByScreenCheck applies the same rule to gLevel.
        if ("11".equals(SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_type"))) {
            ll_home_add.setVisibility(View.GONE);
            ll_home_add_real.setVisibility(View.GONE);
        } else {
            ll_home_add.setVisibility(View.VISIBLE);
            ll_home_add_real.setVisibility(View.VISIBLE);
        }

        // Load-more stays off, so only pull-to-refresh is active. A refresh reloads the notices,
        // the indicators and the page but not the weather. returnIndexInfo or showErrorTip ends
        // the refresh animation.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout.setEnableLoadmore(false);
                //公告信息
                ReqNoticesParam reqNoticesParam = new ReqNoticesParam();
                mPresenter.loadNoticesInfoRequest(reqNoticesParam);

                //主指标信息
                ReqIndexParam reqIndexParam = new ReqIndexParam();
                reqIndexParam.setFlag(true);
                reqIndexParam.setgId(gId);
                reqIndexParam.setgCode(gCode);
                reqIndexParam.setgLevel(gLevel);
                reqIndexParam.setgType(gType);
                mPresenter.loadIndexInfoRequest(reqIndexParam);

                if (webview != null) {
                    webview.reload();//刷新当前页面
                }

            }
        });

        // Runs once per registration: after layout it places the floating tab strip at the inline
        // strip's top and shows it, then removes itself. returnIndexInfo registers it again after
        // each rebuild, because the inline strip's top only settles after the new panels are laid
        // out.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_holder_real.setTranslationY(ll_holder.getTop());
                ll_holder_real.setVisibility(View.VISIBLE);
                container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };

        // Returns false so scrollView still handles the touch itself; the listener only records
        // that the user started the scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });

        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // The floating strip sits at the inline strip's top until the scroll passes it,
                // then follows y and stays pinned at the top of the viewport. With a holder top of
                // 600, y = 200 gives 600 and y = 900 gives 900.
                int h = Math.max(y, ll_holder.getTop());
                ll_holder_real.setTranslationY(h);
                if (!isScroll) {
                    return;
                }
                // Walks the panels from last to first and selects the first whose top minus 10 is
                // below y minus 1320. For y = 2000 the threshold is 680, so with panel tops 0, 500
                // and 1200 the walk skips panel 2 (1190) and selects panel 1 (490).
                for (int idx = tabTxt.size() - 1; idx >= 0; idx--) {//根据滑动距离同步选中的tab
                    if ((y - 1320) > (anchorList.get(idx).getTop() - 10)) {
                        setScrollPos(idx);
                        return;
                    }
                }
            }
        });

        //切换tab的时候设置滑动距离，滚动到对应指标的位置
        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stops the scroll callback from syncing tabs until the next touch-down, so the
                // jump below cannot select a different tab.
                isScroll = false;

                int position = tab.getPosition();
                // The target is the panel's top plus a fixed 880: a top of 500 scrolls to 1380.
                // The position doubles as an index into anchorList because tabs and panels are
                // built in the same order.
                int top = anchorList.get(position).getTop();
                int h = 880;
                scrollView.scrollTo(0, top + h);

                scrollView.smoothScrollTo(0, top + h);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    //上传本地缓存的埋点数据
    private void burPointToHttp() {
        // Loads every stored tracking record and parses each non-blank pointContent JSON into an
        // event. Null records and blank content are skipped. All events go in one request, and
        // none is sent when nothing parses. The stored records are deleted only when
        // returnBurPoint sees status "200", so failed uploads are resent on the next attempt.
        List<BPEventBaseBean> bpeBaseList = new ArrayList<>();
        List<BurPointBean> bpBeanList = DaoUtils.getInstance().getBurPointBean();
        if (bpBeanList != null) {
            for (int idx = 0; idx < bpBeanList.size(); idx++) {
                BurPointBean bpBeanOne = bpBeanList.get(idx);
                if (bpBeanOne != null) {
                    String pointContent = bpBeanOne.getPointContent();
                    if (StringUtil.isNotBlank(pointContent)) {
                        BPEventBaseBean bpEventBaseBeanTemp = JsonUtils.fromJson(pointContent, BPEventBaseBean.class);
                        bpeBaseList.add(bpEventBaseBeanTemp);
                    }
                }
            }
        }

        if (bpeBaseList.size() > 0) {
            ReqBurPointParam reqBurPointParam = new ReqBurPointParam();
            reqBurPointParam.setDataTracks(bpeBaseList);
            mPresenter.loadBurPoint(reqBurPointParam);
        }
    }


    /**
     * The view binder calls this for four views. The screen picker opens only when a stored
     * organization id exists, and it receives screenBaseBean, which stays null until
     * returnScreenInfo stores a successful result.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_screen://当前管理架构ID
                String organizationId = SPUtils.getSharedStringData(getActivity(), "organization_id");
                if (StringUtil.isNotBlank(organizationId)) {
                    ScreenActivity.startAction((BaseActivity) getActivity(), organizationId, screenBaseBean);
                }
                break;

            case R.id.ll_home_add_real:
            case R.id.ll_home_add:
                IndexConfigCenterActivity.startAction((BaseActivity) getActivity());
                break;

            case R.id.ll_weather:
                showWeatherPop();
                break;

        }
    }


    private void showWeatherPop() {
        // With no weather loaded, a tap does nothing.
        if (weatherBeans == null || weatherBeans.size() <= 0) {
            return;
        }
        int length = weatherBeans.size();
        List<WeatherBean> weatherBeanList = new ArrayList<>();
        // At most the first five days are shown, one per column of the five-column grid: seven
        // entries show entries 0 to 4.
        if (length <= 5) {
            weatherBeanList.addAll(weatherBeans);
        } else {
            for (int idx = 0; idx < 5; idx++) {
                weatherBeanList.add(weatherBeans.get(idx));
            }
        }
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_weather, null);
        RecyclerView rv_pop_weather = (RecyclerView) popView.findViewById(R.id.rv_pop_weather);
        rv_pop_weather.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rv_pop_weather.setAdapter(new HomeWeatherPopAdapter(getActivity(), weatherBeanList));
        rv_pop_weather.addItemDecoration(new SpaceItemDecoration(5));
        // ll_weather is the popup's initial content, but setContentView replaces it with popView
        // at once. A new popup is built on every tap and is anchored below tx_weather.
        PopupWindow mWeatherPop = new PopupWindow(ll_weather, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWeatherPop.setContentView(popView);
        mWeatherPop.setFocusable(true);
        mWeatherPop.showAsDropDown(tx_weather);
    }


    /**
     * Built in initViews and registered by returnIndexInfo; it unregisters itself after one layout
     * pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;


    @Override
    public void returnWeatherInfo(BaseRespose<List<WeatherBean>> response) {
        // On status "200" the stored list is replaced even when the result is null, and
        // showWeatherPop then treats it as empty. The header shows the first entry's temperature
        // and weather separated by two spaces.
        if ("200".equals(response.status)) {
            weatherBeans = response.result;
            if (weatherBeans != null && weatherBeans.size() > 0) {
                WeatherBean weatherBean = weatherBeans.get(0);
                if (weatherBean != null) {
                    tx_weather.setText(weatherBean.getTemperatureArea() + "  " + weatherBean.getWeather());
                }
            }
        } else {
            ToastUitl.showShort(response.message);
        }
    }

    @Override
    public void returnNoticeInfo(BaseRespose<NoticesBaseBean> response) {
        if ("200".equals(response.status)) {
            NoticesBaseBean noticesBaseBean = response.result;
            if (noticesBaseBean != null) {
                List<NoticesBean> noticesBeans = noticesBaseBean.getList();
                // A successful response with no notices keeps the marquee running with the
                // previous list.
                if (noticesBeans != null && noticesBeans.size() > 0) {
                    noticeLists.clear();
                    noticeLists.addAll(noticesBeans);
                    mcv_content.startWithList(noticeLists);
                }
            }
        } else {
            ToastUitl.showShort(response.message);
        }
    }


    @Override
    public void returnIndexInfo(BaseRespose<List<IndexBean>> baseRespose) {
        // The refresh animation ends whatever the status, so a failed index load does not leave it
        // spinning.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadmore(false);

        if ("200".equals(baseRespose.status)) {

            // Clears MainActivity's static refresh flag once fresh index data has arrived.
            MainActivity.homefragment_data_refresh = false;
            //清除原有的
            tabTxt.clear();
            anchorList.clear();
            holderTabLayout.removeAllTabs();
            realTabLayout.removeAllTabs();
            container.removeAllViews();

            List<IndexBean> indexBeans = baseRespose.result;
            if (indexBeans != null && indexBeans.size() > 0) {
                for (int idx = 0; idx < indexBeans.size(); idx++) {
                    IndexBean indexBean = indexBeans.get(idx);
                    // Null entries are skipped entirely, so the tab texts and anchors stay aligned
                    // one to one.
                    if (indexBean != null) {
                        String indexName = indexBean.getName();
                        tabTxt.add(indexName);
                        List<IndexQuoBean> quotaList = indexBean.getQuotas();
                        AnchorView anchorView = new AnchorView(getActivity());
                        anchorView.setIndexId(indexBean.getId() + "");
                        anchorView.setUrlParams(urlParams);
                        anchorView.setIndexName(indexName);
                        anchorView.setIndexGtype(gLevel);
                        String mixType = indexBean.getId();
                        // The panel type comes from the indicator id. The second argument of
                        // setViewIsShow is "1" for triathlon and fafmdownload, "2" for bizAreaRank
                        // and "0" for every other id.
                        if ("triathlon".equals(mixType)) {//三项日商
                            anchorView.setTrsTopList(indexBean.getTopList(), 0);
                            anchorView.setTopLinkOrgUrl(indexBean.getTopLinkOrgUrl() + "");
                            anchorView.setTopLinkStoreUrl(indexBean.getTopLinkStoreUrl() + "");
                            anchorView.setTopLinkTeamUrl(indexBean.getTopLinkTeamUrl() + "");
                            List<TrsGroupLineBean> trsGroupLineBeans = indexBean.getGroupLineList();
                            if (trsGroupLineBeans != null) {
                                // A fixed header row is inserted at index 0 of the server's list,
                                // so the panel's first row carries the organization label, the
                                // indicator label and the two comparison-ratio labels, and the
                                // data rows follow it.
                                TrsGroupLineBean tgMaxLineBean = new TrsGroupLineBean();
                                tgMaxLineBean.setGroupName("组织");
                                tgMaxLineBean.setQuotaValue("三项日商");
                                tgMaxLineBean.setType("1");

                                List<TrsGroupLineRatioBean> baseRatioList = new ArrayList<>();

                                TrsGroupLineRatioBean tgRatio1Bean = new TrsGroupLineRatioBean();
                                tgRatio1Bean.setValue("前周比");
                                TrsGroupLineRatioBean tgRatio2Bean = new TrsGroupLineRatioBean();
                                tgRatio2Bean.setValue("前年比");

                                baseRatioList.add(tgRatio1Bean);
                                baseRatioList.add(tgRatio2Bean);
                                tgMaxLineBean.setBaseRatioList(baseRatioList);

                                trsGroupLineBeans.add(0, tgMaxLineBean);
                                anchorView.setTrsGroupList(trsGroupLineBeans);
                            }
                            anchorView.setGroupLineUrl(indexBean.getGroupLineUrl() + "");
                            anchorView.setViewIsShow(getActivity(), "1");
                        } else if ("fafmdownload".equals(mixType)) {
                            anchorView.setTrsTopList(indexBean.getTopList(), 1);
                            anchorView.setTopLinkOrgUrl(indexBean.getTopLinkOrgUrl() + "");
                            anchorView.setTopLinkStoreUrl(indexBean.getTopLinkOrgUrl() + "");
                            anchorView.setTopLinkTeamUrl(indexBean.getTopLinkOrgUrl() + "");
                            anchorView.setGroupLineUrl(indexBean.getGroupLineUrl() + "");
                            anchorView.setViewIsShow(getActivity(), "1");
                        } else if ("bizAreaRank".equals(mixType)) {
                            //商圈排行
                            anchorView.setBusDisList(indexBean.getBizAreaRank());
                            anchorView.setBusDisUrl(indexBean.getTopLinkOrgUrl() + "");
                            anchorView.setIndexGtypeVisiable();
                            anchorView.setViewIsShow(getActivity(), "2");
                        } else {
                            // The generic case also puts a header at index 0: a quota of item type
                            // 1 with an empty ratio list. A null or empty quota list sets no data,
                            // but the panel is still added in mode "0".
                            if (quotaList != null && quotaList.size() > 0) {
                                IndexConfigQuoBean indexConfigQuoBean = new IndexConfigQuoBean();
                                indexConfigQuoBean.setItemType(1);
                                IndexQuoBean indexQuoBean = new IndexQuoBean();
                                indexQuoBean.setQuota(indexConfigQuoBean);
                                indexQuoBean.setRatios(new ArrayList<>());
                                quotaList.add(0, indexQuoBean);
                                anchorView.setDataList(quotaList);
                            }
                            anchorView.setViewIsShow(getActivity(), "0");
                        }
                        anchorList.add(anchorView);
                        container.addView(anchorView);
                    }
                }

                // Both strips get identical tabs, so a position in either one maps to the same
                // panel in anchorList.
                for (int idx = 0; idx < tabTxt.size(); idx++) {
                    holderTabLayout.addTab(holderTabLayout.newTab().setText(tabTxt.get(idx)));
                    realTabLayout.addTab(realTabLayout.newTab().setText(tabTxt.get(idx)));
                }
                // Registered only after the panels are added, so the listener reads ll_holder's
                // top from the new layout.
                container.getViewTreeObserver().addOnGlobalLayoutListener(listener);//布局完成后再定位悬浮的tab
                // Resets the view to the top after the rebuild.
                scrollView.smoothScrollBy(0, 0);
                scrollView.scrollTo(0, 0);
            }
        } else {
            // A failed load empties the panels and tabs instead of keeping the old ones.
            tabTxt.clear();
            anchorList.clear();
            holderTabLayout.removeAllTabs();
            realTabLayout.removeAllTabs();
            container.removeAllViews();
            ToastUitl.showShort(baseRespose.message);
        }


    }

    @Override
    public void returnScreenInfo(BaseRespose<ScreenBaseBean> baseRespose) {
        if ("200".equals(baseRespose.status)) {
            // Stored for the ll_screen click, which hands it to ScreenActivity.
            screenBaseBean = baseRespose.result;
        } else {
            ToastUitl.showShort(baseRespose.message);
        }
    }

    @Override
    public void returnIndexAddOrDel(BaseRespose<String> baseRespose) {

    }

    @Override
    public void returnIndexOpenOrClose(BaseRespose<String> baseRespose) {

    }

    @Override
    public void returnIndexDetailInfo(BaseRespose<IndexConfigBean> baseRespose) {

    }

    @Override
    public void returnIndexSingeInfo(BaseRespose<List<IndexSingleBean>> baseRespose) {

    }

    @Override
    public void returnBurPoint(BaseRespose<List<String>> baseRespose) {
        if ("200".equals(baseRespose.status)) {
            // Deletion waits for a successful upload; on any other status the records stay for the
            // next burPointToHttp.
            DaoUtils.getInstance().deleteBurPoints();
        }
    }


    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
        // Ends the refresh animation when a request fails, the same way returnIndexInfo does on
        // its own path.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadmore(false);
    }


    //筛选组织后按新的组织信息重新加载数据，id 为以'-'分隔的组织信息
    public void toHttpByScreenCheck(String id, String name) {

        String orgCityId = "";

        tx_orgtion_name.setText(name);

        if (StringUtil.isNotBlank(id)) {


            String[] idInfos = id.split("-");
            String openCityName = idInfos[1];
            tx_orgtion_city.setText(openCityName + "");

            orgCityId = idInfos[2];
            //天气城市
            ReqWeatherParam reqWeatherParam = new ReqWeatherParam();
            reqWeatherParam.setAreaId(orgCityId + "");
            mPresenter.loadWeatherInfoRequest(reqWeatherParam);

            //滚动公告
            ReqNoticesParam reqNoticesParam = new ReqNoticesParam();
            mPresenter.loadNoticesInfoRequest(reqNoticesParam);


            this.gId = id.split("-")[0];
            this.gCode = id.split("-")[3];
            this.gType = id.split("-")[4];
            this.gLevel = id.split("-")[5];

            String organizationId = id.split("-")[0];

            String userId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "organization_id");
            String userName = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "username");

            // groupId keeps the user's own stored organization while id carries the selected one.
            // Unlike the initial URL, this one adds type=app.
            LOADURL = ApiConstants.HOME_H5_URL + "?groupId=" + userId + "&id=" + organizationId + "&username=" + userName + "&gId=" + gId + "&gCode=" + gCode + "&gLevel=" + gLevel + "&gType=" + gType + "&type=app&platform=android&app=family";
            //加载URL
            cwv.onWebViewDefault(organizationId, LOADURL);

            //URLPara
            urlParams = "&gId=" + gId + "&gCode=" + gCode + "&gLevel=" + gLevel + "&gType=" + gType;

            //主指标信息
            ReqIndexParam reqIndexParam2 = new ReqIndexParam();
            reqIndexParam2.setFlag(true);
            reqIndexParam2.setgId(gId);
            reqIndexParam2.setgCode(gCode);
            reqIndexParam2.setgLevel(gLevel);
            reqIndexParam2.setgType(gType);
            mPresenter.loadIndexInfoRequest(reqIndexParam2);


            // The hide rule here checks gLevel from the id, while initViews checks the stored
            // organization type.
            if ("11".equals(gLevel)) {
                ll_home_add.setVisibility(View.GONE);
                ll_home_add_real.setVisibility(View.GONE);
            } else {
                ll_home_add.setVisibility(View.VISIBLE);
                ll_home_add_real.setVisibility(View.VISIBLE);
            }

        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the WebView with the fragment; the null checks cover a WebView
        // already released by clearHomeWebCache.
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();

        }
    }

    @Override
    public void setWebViewCallback(int state, String url, String eroorCode) {//H5页面跳转回调

        // Only state 10001 is handled: the URL goes through UrlUtils.urlSplicing and opens in
        // H5CctvActivity. Every other state, and the error code, is ignored.
        if (state == 10001) {
            String cutomerUrl = UrlUtils.urlSplicing(getActivity(), url);
            H5CctvActivity.startAction((BaseActivity) getActivity(), "", cutomerUrl, true, "");
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the stored tracking records are uploaded.
        if (!hidden) {
            burPointTO();
        }
    }

    private void burPointTO() {
        //埋点
        burPointToHttp();
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Both chooser callbacks only store the callback they receive; the Android 5 variant also
        // returns true to WebChomeClientView.
        this.mUploadMessage = uploadMsg;
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webview, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        this.mUploadMsgForAndroid5 = uploadMsg;
        return true;
    }

    @Override
    public void onProgressChanged(int progress, String title, String description) {

    }

    private void setScrollPos(int idx) {
        // setScrollPosition moves only the indicator and does not fire onTabSelected, so syncing
        // from the scroll cannot start the tab's own scroll jump. lastPos is updated either way.
        if (lastPos != idx) {
            realTabLayout.setScrollPosition(idx, 0, true);
        }
        lastPos = idx;
    }

    public void clearHomeWebCache() {
        // Stops and empties the WebView, including its disk cache, then destroys it and releases
        // the field. Every later WebView use in this class checks for null first and skips its
        // work.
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
