/*
 * Tests the me tab and its screens under Robolectric against a StandInServer, with camera, call
 * and storage permissions granted and a token and username already in shared preferences. meTab
 * logs in through LoginActivity's form, opens MainActivity from the intent the login started, and
 * selects the last tab. Other tests open single screens directly through open, which records each
 * controller so tearDown can destroy it. Results are checked in started intents, dialogs, toasts,
 * shared preferences, cookies and the JSON the server keeps, and await idles the main looper until
 * an asynchronous reply lands.
 */
package com.wellatix.hootin.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.utils.SPUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.R;
import com.wellatix.hootin.api.ApiConstants;
import com.wellatix.hootin.ui.LoginActivity;
import com.wellatix.hootin.ui.MainActivity;
import com.wellatix.hootin.ui.dialog.CallsActivity;
import com.wellatix.hootin.ui.me.activity.MeFeadBackActivity;
import com.wellatix.hootin.ui.me.activity.MeIndexAnalysisActivity;
import com.wellatix.hootin.ui.me.activity.MePrivacyPolicyActivity;
import com.wellatix.hootin.ui.me.activity.MeSettingActivity;
import com.wellatix.hootin.ui.me.activity.MeSettingHeadActivity;
import com.wellatix.hootin.ui.me.activity.MeVersionActivity;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * The me tab and its screens, log out, the feedback screen and the call dialog against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Every controller that open built, in order, for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The token is stored with its Bearer prefix. The log-out test strips the prefix and
        // expects this entry to end up as an empty string.
        SPUtils.setSharedStringData(app, "app_auth_token", "Bearer tok-zhangsan");
        SPUtils.setSharedStringData(app, "username", "zhangsan");
    }

    /** Closes what the test opened, so that its subscriptions on the app-wide bus end with it. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // A screen the app already finished may throw on these calls; catching it per
            // controller still destroys the rest.
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app
            }
        }
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls every 5 ms for up to 10 s, idling the main looper each round, and fails with
        // "timed out" past the deadline.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap, then the main thread runs what it posted (the bound clicks take one tap at a time). */
    private static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    private static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static Intent started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // Removes the intent from the shadow's record once one has started. The one-element array
        // carries it out of the lambda.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in from the launcher and opens the me tab; its view. */
    private View meTab() throws Exception {
        // LoginActivity is built with the package's launch intent as its starting intent.
        LoginActivity login = open(LoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ((EditText) login.findViewById(R.id.ed_user_name)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.ed_user_pwd)).setText("123456");
        tap(login, R.id.tx_login_btn);
        main = open(MainActivity.class, started(login));
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        // The me tab is the last child of tab_layout, and 300 ms of looper time lets the switch
        // finish.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("meFragment");
        assertTrue(me.isVisible());
        return me.getView();
    }

    /** The dialog showing this text, once it shows. */
    private static MaterialDialog dialog(String text) throws Exception {
        // Only the latest dialog is checked, and its content only has to contain text.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains(text));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Hands the screen a picture as the picker returns it. */
    private static void pick(Activity screen, String name) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getAbsolutePath()));
        // The picker request must already be recorded. No idle follows, so callers await or assert
        // afterward.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    private JsonObject user() {
        // The server's entry for the username seeded in setUp.
        return StandInServer.find(server.data().getAsJsonArray("users"), "username", "zhangsan");
    }

    @Test
    public void theMeTabShowsTheCachedUserAndOpensItsPages() throws Exception {
        View me = meTab();
        assertEquals("姓名：张三", ((TextView) me.findViewById(R.id.tx_me_name)).getText().toString());
        // The department comes from organization_name as stored in preferences, so the expected
        // value is read there rather than fixed.
        assertEquals("部门：" + SPUtils.getSharedStringData(app, "organization_name"),
                ((TextView) me.findViewById(R.id.tx_me_depart)).getText().toString());
        assertEquals("职业名称：督导", ((TextView) me.findViewById(R.id.tx_me_occup)).getText().toString());

        tap(me, R.id.rl_me_yjfk);
        Intent page = started(main);
        assertEquals(H5CctvActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiConstants.ME_FEED_BACK, page.getStringExtra("junpUrl"));

        tap(me, R.id.rl_me_bbh);
        // The version screen is opened from the intent the me tab started. Once the update view
        // shows, tapping it brings a dialog with the release text.
        MeVersionActivity version = open(MeVersionActivity.class, started(main));
        await(() -> version.findViewById(R.id.tx_update).isShown());
        assertEquals(View.GONE, version.findViewById(R.id.tx_is_new).getVisibility());
        tap(version, R.id.tx_update);
        dialog("首页指标可配置");

        tap(me, R.id.iv_me_setting);
        Intent settings = started(main);
        assertEquals(MeSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen receives the user as a serialized mUserInfoBean, which includes the
        // grade.
        assertEquals("督导", ((UserInfoBean) settings.getSerializableExtra("mUserInfoBean")).getGrade());
    }

    @Test
    public void logOutAsksThenEndsTheSessionOnTheServerAndGoesBackToLogin() throws Exception {
        View me = meTab();
        // The token without its Bearer prefix is the key the server's tokens object is checked
        // for. It is also set as a cookie so that clearing cookies on log-out can be seen.
        String token = SPUtils.getSharedStringData(app, "app_auth_token").replace("Bearer", "").trim();
        CookieManager.getInstance().setCookie(ApiConstants.ME_FEED_BACK, "app_token=" + token);
        tap(me, R.id.tx_login_out);
        // Nothing ends until the positive button of the confirmation dialog is tapped.
        tap(dialog("确定退出当前账户？").getActionButton(DialogAction.POSITIVE));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        // Log-out removes the token on the server, empties the token and user_bean preferences,
        // clears every cookie, and finishes MainActivity.
        assertFalse(server.data().getAsJsonObject("tokens").has(token));
        assertEquals("", SPUtils.getSharedStringData(app, "app_auth_token"));
        assertEquals("", SPUtils.getSharedStringData(app, "user_bean"));
        assertFalse(CookieManager.getInstance().hasCookies());
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsShowTheUserAndTheAvatarIsUploadedFromTheAlbum() throws Exception {
        // The bean is built from the server's own JSON for the user.
        UserInfoBean bean = JsonUtils.fromJson(user().toString(), UserInfoBean.class);
        MeSettingActivity settings = open(MeSettingActivity.class,
                new Intent(app, MeSettingActivity.class).putExtra("mUserInfoBean", bean));
        assertEquals("张三", ((TextView) settings.findViewById(R.id.tx_me_name)).getText().toString());
        tap(settings, R.id.rl_me_zbjx);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MeSettingHeadActivity.class.getName(), next.getComponent().getClassName());

        final MeSettingHeadActivity head = open(MeSettingHeadActivity.class, next);
        tap(head, R.id.tx_me_album);
        pick(head, "face.jpg");
        // The avatar URL is written to user_head only after the upload returns, and it must equal
        // the headPortraitUrl the server stored.
        await(() -> !SPUtils.getSharedStringData(head, "user_head").isEmpty());
        String url = SPUtils.getSharedStringData(head, "user_head");
        assertEquals(url, user().get("headPortraitUrl").getAsString());
        assertTrue(url.startsWith(server.baseUrl()));
    }

    @Test
    public void indexAnalysisAndPrivacyPolicyShowTheServersText() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{MeIndexAnalysisActivity.class, MePrivacyPolicyActivity.class}) {
            final WebView page = open(screen, new Intent(app, screen)).findViewById(R.id.wv_webview);
            await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
            // MePrivacyPolicyActivity shows the server's policy text and MeIndexAnalysisActivity
            // its quotaExplain text. Both are loaded with loadDataWithBaseURL behind the two
            // leading full-width spaces.
            String text = server.data().get(screen == MePrivacyPolicyActivity.class ? "policy" : "quotaExplain").getAsString();
            assertEquals("　　" + text, shadowOf(page).getLastLoadDataWithBaseURL().data);
        }
    }

    @Test
    public void feedbackNeedsTenCharactersThenTheServerKeepsItWithItsTypeAndPhotos() throws Exception {
        final MeFeadBackActivity screen = open(MeFeadBackActivity.class, new Intent(app, MeFeadBackActivity.class));
        final JsonArray kept = server.data().getAsJsonArray("feedbacks");
        // This option is kept by the server as suggestionType "03".
        tap(screen, R.id.rl_check_three);
        EditText text = screen.findViewById(R.id.et_quest);
        // Seven characters even counting the spaces, fewer than ten, so submitting only shows the
        // toast and nothing reaches the server.
        text.setText(" 页面打不开 ");
        tap(screen, R.id.tx_feadback_sure);
        assertEquals("问题和意见描述必须10字以上", ShadowToast.getTextOfLatestToast());
        assertEquals(0, kept.size());

        RecyclerView grid = screen.findViewById(R.id.rv_fj);
        // Clicking the first cell of the grid starts the picker. After one pick the adapter counts
        // two items, yet the server later keeps one picture, so one item is not a picture.
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        pick(screen, "shot.jpg");
        assertEquals(2, grid.getAdapter().getItemCount());
        // Twelve characters, enough to submit. The screen finishes once the server has kept the
        // feedback.
        text.setText("首页的数据页面一直打不开");
        tap(screen, R.id.tx_feadback_sure);
        await(screen::isFinishing);
        JsonObject feedback = kept.get(0).getAsJsonObject();
        assertEquals("03", feedback.get("suggestionType").getAsString());
        assertEquals("首页的数据页面一直打不开", feedback.get("description").getAsString());
        assertEquals(1, feedback.getAsJsonArray("pictures").size());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCallDialogDialsCustomerService() {
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE denied, the screen's first started activity is taken and discarded
        // before the call button is tried.
        CallsActivity denied = open(CallsActivity.class, new Intent(app, CallsActivity.class));
        shadowOf(denied).getNextStartedActivity(); // the permission request
        tap(denied, R.id.tx_now_call);
        assertNull(shadowOf(denied).getNextStartedActivity()); // no call without the permission
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // A fresh screen with the permission granted dials with ACTION_CALL and finishes itself.
        CallsActivity dialog = open(CallsActivity.class, new Intent(app, CallsActivity.class));
        tap(dialog, R.id.tx_now_call);
        Intent call = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        assertTrue(dialog.isFinishing());
    }
}
