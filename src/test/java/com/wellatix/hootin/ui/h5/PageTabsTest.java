/*
 * Drives the web-page tabs of MainActivity under Robolectric against a StandInServer. Each test
 * logs in through LoginModel, stores the session with ParamsUtils, builds MainActivity, clicks a
 * tab and takes the web view of the visible fragment. A page's JavaScript calls are made by
 * fetching the bridge objects registered on the shadow web view and calling postMessage on them,
 * then running the main looper so that work they post happens. Results are read from started
 * intents, shown dialogs, the URL last loaded into the web view, and the JSON data the server
 * keeps. Replies arrive asynchronously, so await polls and idles until they land.
 */
package com.wellatix.hootin.ui.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hk.pelvania.inspection.InspectionActivity;
import com.hk.pelvania.inspection.InspectionSecondActivity;
import com.hk.pelvania.inspection.ManagerReplyActivity;
import com.hk.pelvania.inspection.ManagerSecondReplyActivity;
import com.hk.pelvania.inspection.PlayVideoActivity;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.web.H5CctvActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.web.AndroidtoJsToCall;
import com.jaydenxiao.common.web.AndroidtoJsToLogin;
import com.jaydenxiao.common.web.AndroidtoJsToPlaySound;
import com.jaydenxiao.common.web.AndroidtoJsToSign;
import com.jaydenxiao.common.web.AndroidtoJsToTour;
import com.jaydenxiao.common.web.AndroidtoJsToTourGetPhoto;
import com.jaydenxiao.common.web.AndroidtoJsToTourRecordVideo;
import com.jaydenxiao.common.web.AndroidtoJsToWork;
import com.jaydenxiao.common.web.AndroidtoJsUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqLoginParam;
import com.wellatix.hootin.ui.MainActivity;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.model.LoginModel;
import com.wellatix.hootin.utils.ParamsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

/**
 * The web-page tabs (data, store management, work orders, the generic page tab) in the main screen,
 * against the stand-in server; a page's calls are made on the bridge objects the tab registers.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTabsTest {

    private Application app;
    private StandInServer server;
    /**
     * Set only by openTab, and tearDown calls it unconditionally, so every test has to open a tab.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // Each test starts from reset, because the tests below add to the server's data and assert
        // exact counts such as uploads.size() == 1.
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // Robolectric's MediaPlayer fails on a data source with no registered media info, so a
        // default MediaInfo is supplied for every source so that the playSound bridge can play.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy, in lifecycle order, end the activity that openTab built.
        controller.pause().stop().destroy();
    }

    /** Logs in, opens the main screen and selects the tab; its web view. */
    private WebView openTab(String user, String password, int tab) throws Exception {
        ReqLoginParam param = new ReqLoginParam();
        param.setUsername(user);
        param.setPassword(password);
        final AtomicReference<BaseRespose<UserBaseBean>> answer = new AtomicReference<>();
        // The login response comes back through LoginModel's observable; subscribe stores it and
        // await waits for it to be set.
        new LoginModel().getLoginInfo(param).subscribe(answer::set);
        await(() -> answer.get() != null);
        // The session is stored before MainActivity is built, so the tab pages it creates are
        // loaded for this user.
        ParamsUtils.setSpuParams2Http(app, answer.get().result);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(tab).performClick();
        // The 300 ms of looper time also runs work the tab switch delays; idle alone runs only
        // tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only the selected tab's fragment is visible, so the first visible one supplies
            // R.id.webview.
            if (fragment.isVisible()) {
                return fragment.getView().findViewById(R.id.webview);
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Checks done every 5 ms for up to 10 s and idles the main looper each round, so results
        // posted there get delivered. If done is already true it returns without idling.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private static <T> T bridge(WebView page, String name) {
        // The object passed to addJavascriptInterface under name. The cast is unchecked, so a
        // wrong type argument fails with ClassCastException where the result is used.
        @SuppressWarnings("unchecked") T bridge = (T) shadowOf(page).getJavascriptInterface(name);
        return bridge;
    }

    private static boolean dialogSays(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only a MaterialDialog that is still showing and whose content equals text exactly
            // counts. A dismissed dialog does not match.
            if (dialog instanceof MaterialDialog && dialog.isShowing()
                    && text.equals(((MaterialDialog) dialog).getContentView().getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dataTabLoadsTheUsersPageWithItsBridgesAndOpensGotoLinks() throws Exception {
        // Index 1 is the data tab for this user. Its URL carries the group fields from the login
        // result plus fixed type, platform and app parameters.
        final WebView page = openTab("zhangsan", "123456", 1);
        assertEquals(server.baseUrl() + "h5/data?groupId=G2&id=G2&username=zhangsan&gId=G2&gCode=HDSH&gLevel=4&gType=1"
                + "&type=app&platform=android&app=family", shadowOf(page).getLastLoadedUrl());

        // postMessage runs the bridge's Java side as the page would; idle then runs what it posted
        // before the intent is read.
        this.<AndroidtoJsToCall>bridge(page, "call").postMessage("4000000000");
        idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        this.<AndroidtoJsToPlaySound>bridge(page, "playSound").postMessage("");
        idle();
        View coins = main.findViewById(R.id.play_coins);
        assertEquals(View.VISIBLE, coins.getVisibility());
        // play_coins shows while the sound plays and is gone after 1.5 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, coins.getVisibility());

        this.<AndroidtoJsToLogin>bridge(page, "goLoginPage").postMessage("");
        idle();
        assertTrue(dialogSays("登录已失效，请重新登录"));

        // Calls the client's URL hook directly. A goto/page link is opened in H5CctvActivity
        // rather than in place, with the url= target plus the user parameters and without the
        // tab's type=app.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "h5/data/goto/page?url=" + server.baseUrl() + "h5/report/sales");
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(H5CctvActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/report/sales?username=zhangsan&gId=G2&gCode=HDSH&gLevel=4&gType=1&platform=android&app=family",
                link.getStringExtra("junpUrl"));
    }

    @Test
    public void storeTabGoesBackThroughThePageHistory() throws Exception {
        WebView page = openTab("wangwu", "112233", 1);
        String home = server.baseUrl() + "h5/store";
        assertEquals(home, shadowOf(page).getLastLoadedUrl());
        String detail = home + "/detail?storeNo=100001";
        // false means the tab's own web view loads the detail page.
        assertEquals(false, shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, detail));
        // A two-entry history gives goBack somewhere to go. onPageFinished then lets the tab show
        // the back view, the first child of the ntb bar.
        shadowOf(page).pushEntryToHistory(home);
        page.loadUrl(detail);
        shadowOf(page).pushEntryToHistory(detail);
        shadowOf(page).getWebViewClient().onPageFinished(page, detail);
        ViewGroup bar = main.findViewById(R.id.ntb);
        View back = bar.getChildAt(0);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals(home, page.getUrl());
    }

    @Test
    public void pageTabGivesTheUserInfoAndOpensTheInspectionScreens() throws Exception {
        // Points tab app 9007 of user 1002 at a tour URL before login, so tab index 2 loads it.
        // The app appends its parameters after the existing query.
        StandInServer.find(StandInServer.find(server.data().getAsJsonArray("users"), "id", "1002").getAsJsonArray("tabApps"),
                "id", "9007").addProperty("targetUrl", "h5/tour?isShowNaviBar=true");
        WebView page = openTab("lisi", "654321", 2);
        assertEquals(server.baseUrl() + "h5/tour?isShowNaviBar=true&type=app&platform=android&app=family", shadowOf(page).getLastLoadedUrl());
        // The answer is a javascript: URL that calls hasGetUserInfo with the user's data, here
        // containing 100002.
        this.<AndroidtoJsUtils>bridge(page, "getUserInfo").postMessage("");
        idle();
        String info = shadowOf(page).getLastLoadedUrl();
        assertTrue(info, info.startsWith("javascript:hasGetUserInfo('") && info.contains("100002"));

        // openers and screens are parallel arrays: each bridge name must open the screen at the
        // same index. secondManagerReply and historyInspection both open
        // ManagerSecondReplyActivity.
        String[] openers = {"openInspection", "openManagerReply", "secondInspection", "secondManagerReply", "historyInspection"};
        Class<?>[] screens = {InspectionActivity.class, ManagerReplyActivity.class, InspectionSecondActivity.class,
                ManagerSecondReplyActivity.class, ManagerSecondReplyActivity.class};
        for (int i = 0; i < openers.length; i++) {
            // The second argument comes back as the recordStoreId extra for every screen.
            this.<AndroidtoJsToTour>bridge(page, openers[i]).postMessage("R1", "RS1", "100001", "人民路店");
            idle();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals("RS1", opened.getStringExtra("recordStoreId"));
        }
        // Logging in also stored the user, with its nickname, in DaoUtils.
        assertEquals("李四", DaoUtils.getInstance().getUser().getNickname());
    }

    @Test
    public void pageTabUploadsPickedPhotosARecordedVideoAndASignedPhoto() throws Exception {
        final WebView page = openTab("lisi", "654321", 2);
        final JsonArray uploads = server.data().getAsJsonArray("appUploads");
        this.<AndroidtoJsToTourGetPhoto>bridge(page, "openGetPhoto").postMessage(1, 3);
        idle();
        // Asking for photos first requests permissions. All of them are granted and the result is
        // fed back with three grant codes, after which the picker is started for result.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // Both picks are named shelf.jpg but sit in different directories with different content.
        // The server must keep both: the first holds its own name as text, the second holds
        // "another shelf".
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file("shelf.jpg")));
        File other = new File(app.getFilesDir(), "shelf.jpg");
        Files.write(other.toPath(), "another shelf".getBytes());
        picked.add(new LocalMedia(other.getPath()));
        returnTo(new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The photo upload is the first entry in appUploads and is recorded with type 0. Its URLs
        // are then fetched to compare their content.
        await(() -> uploads.size() == 1);
        assertEquals("0", uploads.get(0).getAsJsonObject().get("type").getAsString());
        JsonArray urls = uploads.get(0).getAsJsonObject().getAsJsonArray("urls");
        assertEquals("shelf.jpg", served(urls.get(0).getAsString()));
        assertEquals("another shelf", served(urls.get(1).getAsString()));
        // The uploaded result reaches the page through getPhotoCallback.
        await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:getPhotoCallback('"));

        this.<AndroidtoJsToTourRecordVideo>bridge(page, "openRecordVideo").postMessage("");
        idle();
        // The recorder's result carries a video path and a thumbnail path, and this upload
        // therefore has two URLs.
        returnTo(new Intent().putExtra("VIDEOPATH", file("tour.mp4")).putExtra("BITMAPPATH", file("tour.jpg")));
        await(() -> uploads.size() == 2);
        JsonObject video = uploads.get(1).getAsJsonObject();
        assertEquals("1", video.get("type").getAsString());
        assertEquals(2, video.getAsJsonArray("urls").size());
        await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:getVideoCallback('"));
        String played = video.getAsJsonArray("urls").get(0).getAsString();
        // Plays the first uploaded URL, which PlayVideoActivity receives as VIDEOPATH.
        this.<AndroidtoJsToTourRecordVideo>bridge(page, "openPlayVideo").postMessage(played, "");
        idle();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(played, player.getStringExtra("VIDEOPATH"));

        this.<AndroidtoJsToSign>bridge(page, "signatureView").postMessage("巡店签名", "人民路店");
        idle();
        // The signature flow first starts the camera with an output Uri. The test writes three
        // bytes at that path and returns OK, and the signature dialog then appears.
        Intent camera = shadowOf(main).peekNextStartedActivityForResult().intent;
        Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1, 2, 3});
        returnTo(new Intent());
        // The dialog fragment is the last one added to the manager.
        Dialog sign = ((DialogFragment) last(main.getSupportFragmentManager().getFragments())).getDialog();
        View pad = sign.findViewById(R.id.signature_pad);
        // One stroke from (10,10) to (60,40): down, move, up. tv_ok then confirms it, which gives
        // the third upload, recorded with type 2.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 60, 40, 0));
        sign.findViewById(R.id.tv_ok).performClick();
        await(() -> uploads.size() == 3);
        assertEquals("2", uploads.get(2).getAsJsonObject().get("type").getAsString());
        await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:getSignaturePic('"));
    }

    @Test
    public void workTabLoadsTheWorkAppsPageAndItsBadgeRefreshesFromThePage() throws Exception {
        // Index 2 is the work tab for this user, loaded with only the fixed parameters.
        WebView page = openTab("zhangsan", "123456", 2);
        assertEquals(server.baseUrl() + "h5/work?type=app&platform=android&app=family", shadowOf(page).getLastLoadedUrl());
        final View tab = ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2);
        final TextView badge = tab.findViewById(R.id.tx_tab_badge);
        // The badge starts at the server's count of 2 and is checked only once that reply has
        // arrived.
        await(() -> "2".equals(badge.getText().toString()));
        // the badge is as large as its text (not its background) and sits on the icon's corner
        idle();
        assertEquals(badge.getLayout().getHeight(), badge.getHeight());
        assertTrue(badge.getWidth() < tab.findViewById(R.id.iv_tab_icon).getWidth());
        // Locking on the data object keeps this write from overlapping any other code that
        // synchronizes on it.
        synchronized (server.data()) {
            JsonObject order = new JsonObject();
            order.addProperty("userId", "1001");
            order.addProperty("state", "pending");
            server.data().getAsJsonArray("workOrders").add(order);
        }
        // After a pending order for userId 1001 is added, the page's refresh call must raise the
        // badge to 3.
        this.<AndroidtoJsToWork>bridge(page, "refreshTabBadge").postMessage("");
        await(() -> "3".equals(((TextView) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2)
                .findViewById(R.id.tx_tab_badge)).getText().toString()));
    }

    /** The screen asked for comes back with its result. */
    private void returnTo(Intent result) {
        // Removes the next recorded start-for-result and answers it with RESULT_OK and result, so
        // each call answers one request in the order they were made.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        idle();
    }

    private String file(String name) throws Exception {
        // The file holds its own name as content, which the upload tests rely on when they compare
        // what is served.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes());
        return file.getPath();
    }

    /** What the server serves at the address. */
    private static String served(String url) throws Exception {
        // Fetches the whole body over the URL and decodes it as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static <T> T last(java.util.List<T> list) {
        // Throws on an empty list.
        return list.get(list.size() - 1);
    }
}
