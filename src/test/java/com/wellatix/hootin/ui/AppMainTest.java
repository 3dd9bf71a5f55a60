/*
 * Drives the whole app through Robolectric against a StandInServer whose data each test can read
 * and edit. Helpers open activities through controllers kept for teardown, wait on conditions by
 * draining the main looper, and tap, type, pull and find views by their text. login chains launch,
 * typing, a tap and a wait for MainActivity's weather line, so most tests start from a loaded home
 * screen. The assertions read both the UI and what the server recorded, such as push ids, track
 * events and indicator choices.
 */
package com.wellatix.hootin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cretin.tools.cityselect.model.CityModel;
import com.google.gson.JsonObject;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.WaterMarkBg;
import com.hk.pelvania.web.H5CctvActivity;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.web.AndroidtoJsToLogin;
import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.dialog.LoginErrorActivity;
import com.wellatix.hootin.ui.home.activity.IndexConfigCenterActivity;
import com.wellatix.hootin.ui.home.activity.IndexSingleConfigActivity;
import com.wellatix.hootin.ui.home.activity.NoticeDetailActivity;
import com.wellatix.hootin.ui.home.activity.NoticeListActivity;
import com.wellatix.hootin.ui.home.activity.ScreenActivity;
import com.wellatix.hootin.weight.CustomizeTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import standin.server.StandInServer;

/**
 * The app from its launcher (LoginActivity) against the stand-in server: log in, the main tabs, update,
 * push, home and its screens, session end and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMainTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open is kept here so tearDown can end its activity.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Assigned in setUp; tests read and change server.data() directly.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // Reset runs before each test, ahead of any edits that test makes to the server data.
        server.reset();
        // The static flag is forced to false before every test; aForcedUpdateDownloadsThePackage
        // checks that the app turns it true.
        AppConstant.APP_VERSION_MUST_UPDATE = false;
        // Makes canRequestPackageInstalls report true for the app.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    /** Closes what the test opened, so its subscriptions on the app-wide bus end with it. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            try {
                // Runs pause, stop and destroy in lifecycle order; an activity that has already
                // ended can make the controller throw, which is ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
    }

    /**
     * Checks the condition, then drains the main looper and sleeps 10 ms between checks. It fails
     * with "timed out" after ten seconds of wall-clock time, and exceptions from the condition
     * propagate.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void idle(long millis) {
        // Advances Robolectric's clock and runs the tasks due within it, whereas await waits on
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent started(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // The lambda stores the intent it finds, since getNextStartedActivity takes it off the
        // queue and a second call would not return it.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if the started intent names a different activity than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start, resume and becoming visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    LoginActivity launch() {
        return open(LoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static void type(Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.ed_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.ed_user_pwd)).setText(password);
    }

    MainActivity login(String name, String password) throws Exception {
        LoginActivity login = launch();
        type(login, name, password);
        click(login.findViewById(R.id.tx_login_btn));
        MainActivity main = open(MainActivity.class, started(login));
        // A non-empty weather line means home's first requests have answered.
        await(() -> text(main, R.id.tx_weather).length() > 0);
        return main;
    }

    /** A tap on the view or its nearest clickable parent; the binders' debounce lets the next tap through once the looper ran. */
    static void click(View view) {
        // Climbs to the nearest clickable ancestor so the tap reaches the view that holds the
        // listener.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view with this text under the root, or null. */
    static TextView find(View root, String text) {
        // Depth-first search in which the first match wins; only shown views whose text is exactly
        // equal count.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View shown(final Activity activity, final String text) throws Exception {
        await(() -> find(activity.getWindow().getDecorView(), text) != null);
        // Searches again after the wait, because await does not return the view it found.
        return find(activity.getWindow().getDecorView(), text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> tabs(MainActivity main) {
        List<String> titles = new ArrayList<>();
        CustomizeTabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab child is read through its tx_tab_title text, in tab order.
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tx_tab_title)).getText().toString());
        }
        return titles;
    }

    /** A finger pulling the view down (dy > 0) or up (dy < 0). */
    static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        // Down at (10, 400), then ten moves of dy/10 each, 10 ms apart, then up at 400 + dy after
        // 200 ms; for dy = 300 each move goes 30 px.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, 400 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    JsonObject category(String id) {
        // Returns the category with this id from the server's indexCategories array; tests edit
        // the returned object to change what the server serves.
        return StandInServer.find(server.data().getAsJsonArray("indexCategories"), "id", id);
    }

    /** The push service's broadcast to the app, with the push's extras. */
    void push(String action, String extras) {
        // The category is the app's package name, and the extras JSON goes under EXTRA_EXTRA.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown notification's first title and number. */
    String notified(NotificationManager manager) {
        // Inflates the first notification's custom view into a throwaway frame, then joins
        // tx_1_desc and tx_1, giving for example "待整改 12".
        View content = shadowOf(manager).getAllNotifications().get(0).contentView.apply(app, new FrameLayout(app));
        return ((TextView) content.findViewById(R.id.tx_1_desc)).getText() + " " + ((TextView) content.findViewById(R.id.tx_1)).getText();
    }

    @Test
    public void logInWithBlankWrongAndRightPassword() throws Exception {
        LoginActivity login = launch();
        View button = login.findViewById(R.id.tx_login_btn);
        type(login, "zhangsan", "  ");
        // The button stays disabled while the password is only spaces and is enabled for any other
        // text.
        assertFalse(button.isEnabled());
        type(login, "zhangsan", "bad");
        assertTrue(button.isEnabled());
        EditText password = login.findViewById(R.id.ed_user_pwd);
        int hidden = password.getInputType();
        // Tapping ll_pwd_show must change the password field's input type.
        click(login.findViewById(R.id.ll_pwd_show));
        assertTrue(hidden != password.getInputType());
        click(button);
        // A wrong password opens LoginErrorActivity with the server's message, and the login
        // screen stays open for a retry.
        LoginErrorActivity error = open(LoginErrorActivity.class, started(login));
        assertEquals("用户名或密码错误", text(error, R.id.tx_error_msg));
        type(login, "zhangsan", "123456");
        click(button);
        open(MainActivity.class, started(login));
        // A successful login stores the token with a "Bearer " prefix and the user name in shared
        // preferences.
        assertTrue(SPUtils.getSharedStringData(app, "app_auth_token").startsWith("Bearer "));
        assertEquals("zhangsan", SPUtils.getSharedStringData(app, "username"));
    }

    @Test
    public void mainTabsComeFromTheUsersApps() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        // The tabs follow the user's apps, and tapping a tab shows its fragment and hides home's.
        assertEquals("[首页, 数据, 工单, 方案, 我的]", tabs(main).toString());
        click(shown(main, "方案"));
        idle(300);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("programFragment").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("homeFragment").isVisible());
        MainActivity other = login("lisi", "654321");
        // A second user in the same test gets a different set of tabs.
        assertEquals("[首页, 方案, 巡店, 我的]", tabs(other).toString());
        click(shown(other, "我的"));
        idle(300);
        assertTrue(other.getSupportFragmentManager().findFragmentByTag("meFragment").isVisible());
    }

    @Test
    public void aForcedUpdateDownloadsThePackage() throws Exception {
        // With minVersion set to 4.2.0 the update becomes forced: the dialog hides its negative
        // button and the static flag turns true.
        server.data().getAsJsonObject("versions").getAsJsonObject("android").addProperty("minVersion", "4.2.0");
        // Storage permission is granted beforehand, so no permission request is expected before
        // the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = login("zhangsan", "123456");
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog update = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.getContentView().getText().toString().contains("首页指标可配置"));
        assertTrue(AppConstant.APP_VERSION_MUST_UPDATE);
        assertTrue(update.getActionButton(DialogAction.NEGATIVE).getVisibility() != View.VISIBLE);
        click(update.getActionButton(DialogAction.POSITIVE));
        Intent install = started(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at a non-empty downloaded file.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void pushIdIsSentAndAMessageNotifiesAndOpensItsPage() throws Exception {
        final List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Every media player reports a 500 ms duration, and each player's shadow is collected to
        // check the notification sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        final MainActivity main = login("zhangsan", "123456");
        final String id = JPushInterface.getRegistrationID(app);
        // After login the push registration id must be stored in the server's pushIds under 1001.
        await(() -> server.data().getAsJsonObject("pushIds").has("1001"));
        assertEquals(id, server.data().getAsJsonObject("pushIds").get("1001").getAsString());
        opened.get(opened.size() - 1).pause().resume();
        String page = server.baseUrl() + "h5/work";
        // custom messages as the push service broadcasts them to the app
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"data_code_1\":\"12\",\"data_name_1\":\"待整改\",\"url_type\":\"01\",\"url\":\"" + server.baseUrl() + "h5/home\",\"push_type\":\"01\"}");
        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first message must produce one notification, vibration and a started sound.
        await(() -> shadowOf(manager).getAllNotifications().size() == 1);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
        assertEquals("待整改 12", notified(manager));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"data_code_1\":\"3\",\"data_name_1\":\"待审核\",\"url_type\":\"01\",\"url\":\"" + page + "\",\"push_type\":\"01\"}");
        await(() -> "待审核 3".equals(notified(manager)));
        // The second message updates the same notification instead of adding one.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // Tapping the row inside the notification is meant to open that message's page.
        shadowOf(manager).getAllNotifications().get(0).contentView.apply(app, new FrameLayout(app)).findViewById(R.id.ll_1).performClick();
        idle(600);
        // a push notification opened
        String opened = server.baseUrl() + "h5/feedback";
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url_type\":\"01\",\"url\":\"" + opened + "\"}");
        List<String> pages = new ArrayList<>();
        // Drains every started intent and keeps only the junpUrl extras of H5CctvActivity starts.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (H5CctvActivity.class.getName().equals(next.getComponent().getClassName())) {
                pages.add(next.getStringExtra("junpUrl"));
            }
        }
        assertEquals("[" + opened + ", " + page + "]", pages.toString()); // newest first
    }

    @Test
    public void homeShowsOrganisationWeatherNoticesAndIndicators() throws Exception {
        final MainActivity main = login("zhangsan", "123456");
        // The organisation name and the weather line come from the server for this user.
        assertEquals("上海分公司", text(main, R.id.tx_orgtion_name));
        assertEquals("22~30℃  晴", text(main, R.id.tx_weather));
        assertTrue(main.findViewById(R.id.ll_home).getBackground() instanceof WaterMarkBg);
        click(main.findViewById(R.id.ll_weather));
        // Tapping the weather row opens a popup whose list holds five days.
        RecyclerView days = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(5, days.getAdapter().getItemCount());
        // The notice marquee fills with ten items.
        await(() -> ((ViewGroup) main.findViewById(R.id.mcv_content)).getChildCount() == 10);
        final TabLayout tabs = main.findViewById(R.id.tablayout_real);
        await(() -> tabs.getTabCount() == 1);
        assertEquals("销售", tabs.getTabAt(0).getText().toString());
        idle(100);
        View holder = main.findViewById(R.id.ll_holder);
        View sticky = main.findViewById(R.id.ll_holder_real);
        // The sticky tab bar must be shown and translated exactly to the placeholder's top, so the
        // two line up.
        assertTrue(sticky.isShown() && holder.getTop() > 0 && holder.getTop() == (int) sticky.getTranslationY());
        assertNotNull(find(main.findViewById(R.id.container), "日销售额"));
        // Turning the stock category on at the server and pulling to refresh adds its tab, and the
        // container then holds two blocks.
        category("stock").addProperty("homepageShowflag", 1);
        pull(main.findViewById(R.id.refreshLayout), 300);
        await(() -> tabs.getTabCount() == 2);
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void aProgramTapIsUploadedWhenHomeShows() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        click(shown(main, "方案"));
        idle(300);
        click(shown(main, "销售日报"));
        // The tap is first stored as one BurPointBean record through DaoUtils. Returning home
        // uploads it and empties the store, and the server keeps it as a track event carrying the
        // app name.
        await(() -> DaoUtils.getInstance().getBurPointBean().size() == 1);
        click(shown(main, "首页"));
        idle(300);
        await(() -> DaoUtils.getInstance().getBurPointBean().isEmpty());
        JsonObject event = server.data().getAsJsonArray("trackEvents").get(0).getAsJsonObject();
        assertEquals("销售日报", event.getAsJsonObject("event").getAsJsonObject("eventProperties").get("appName").getAsString());
    }

    ScreenActivity screen(MainActivity main) throws Exception {
        // Tapping ll_screen must start ScreenActivity, which is opened from that intent.
        click(main.findViewById(R.id.ll_screen));
        Intent request = started(main);
        return open(ScreenActivity.class, request);
    }

    /** Picks the organisation from the screen's list, scrolled to it; home gets the screen's answer. */
    void pick(MainActivity main, String name) throws Exception {
        ScreenActivity screen = screen(main);
        // The list is the second child of city_view.
        ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.city_view)).getChildAt(1);
        await(() -> list.getCount() > 0);
        // Every matching item is selected in turn, so the list ends scrolled to the last match.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof CityModel && name.equals(((CityModel) item).getCityName())) {
                list.setSelection(i);
            }
        }
        View row = shown(screen, name);
        // The row is clicked only once it is shown, which is why the list is scrolled first.
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertTrue(screen.isFinishing());
        // The screen's result is handed to main by hand, as result code 1002 with the screen's
        // result intent.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1002, shadowOf(screen).getResultIntent());
    }

    @Test
    public void switchingOrganisationReloadsHome() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        WebView page = main.findViewById(R.id.home_webview);
        shown(main, "12.5万");
        pick(main, "外滩片区");
        assertEquals("外滩片区", text(main, R.id.tx_orgtion_name));
        // The web view reloads with the picked organisation's parameters in its URL, and home's
        // figures change to the new ones.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&gId=G6&gCode=HDSHPXHP2&gLevel=10&gType=1&"));
        shown(main, "3.8万");
        assertNull(find(main.findViewById(R.id.container), "12.5万"));
        pick(main, "人民路店");
        assertEquals("人民路店", text(main, R.id.tx_orgtion_name));
        // After a store is picked ll_home_add is hidden; picking the current organisation returns
        // to the top level and shows it again.
        assertFalse(main.findViewById(R.id.ll_home_add).isShown());
        ScreenActivity screen = screen(main);
        click(shown(screen, "当前组织：上海分公司"));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1002, shadowOf(screen).getResultIntent());
        assertEquals("上海分公司", text(main, R.id.tx_orgtion_name));
        assertTrue(main.findViewById(R.id.ll_home_add).isShown());
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&gId=G2&gCode=HDSH&gLevel=4&gType=1&"));
        shown(main, "12.5万");
    }

    @Test
    public void noticesArePagedAndOpen() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        ViewGroup marquee = main.findViewById(R.id.mcv_content);
        await(() -> marquee.getChildCount() == 10);
        click(marquee.getChildAt(0));
        NoticeListActivity notices = open(NoticeListActivity.class, started(main));
        final RecyclerView list = notices.findViewById(R.id.rv_notice_list);
        // The first page holds 10 notices; pulling up at the end loads two more, for 12.
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        idle(100);
        pull(notices.findViewById(R.id.refreshLayout), -300);
        await(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        idle(100);
        click(shown(notices, "服务之星评选"));
        NoticeDetailActivity detail = open(NoticeDetailActivity.class, started(notices));
        assertEquals("服务之星评选", text(detail, R.id.tx_notice_title));
    }

    @Test
    public void indicatorsAreConfiguredAndHomeReloads() throws Exception {
        final MainActivity main = login("zhangsan", "123456");
        final TabLayout tabs = main.findViewById(R.id.tablayout_real);
        await(() -> tabs.getTabCount() == 1);
        click(main.findViewById(R.id.ll_home_add));
        IndexConfigCenterActivity center = open(IndexConfigCenterActivity.class, started(main));
        shown(center, "库存");
        click(((ViewGroup) shown(center, "销售").getParent()).findViewById(R.id.tx_index_look));
        // Built outside open so the test can destroy it itself; once it is destroyed, home's tab
        // count must drop to zero.
        ActivityController<IndexSingleConfigActivity> single = Robolectric.buildActivity(IndexSingleConfigActivity.class, started(center)).setup();
        IndexSingleConfigActivity config = single.get();
        shown(config, "客单价");
        click(((ViewGroup) shown(config, "客单价").getParent()).findViewById(R.id.tx_index_do));
        // Choosing one more indicator is refused with a toast about the limit of three.
        assertEquals("该指标仅能显示3个数据", ShadowToast.getTextOfLatestToast());
        click(((ViewGroup) shown(config, "日销售额").getParent()).findViewById(R.id.tx_index_do));
        // Unchoosing 日销售额 must reach the server as chosen false on the first quota of the first
        // type of sales.
        await(() -> !category("sales").getAsJsonArray("types").get(0).getAsJsonObject().getAsJsonArray("quotas")
                .get(0).getAsJsonObject().get("chosen").getAsBoolean());
        // switch_def takes the category off home, which is saved as homepageShowflag 0.
        click(config.findViewById(R.id.switch_def));
        await(() -> category("sales").get("homepageShowflag").getAsInt() == 0);
        single.pause().stop().destroy();
        await(() -> tabs.getTabCount() == 0);
    }

    @Test
    public void aPageEndingTheSessionLeadsBackToLogin() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        WebView page = main.findViewById(R.id.home_webview);
        ((AndroidtoJsToLogin) shadowOf(page).getJavascriptInterface("goLoginPage")).postMessage("");
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("登录已失效"));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // Confirming the dialog starts LoginActivity, empties the stored token and finishes main.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals("", SPUtils.getSharedStringData(app, "app_auth_token"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnLoginOrMainAsksThenLeaves() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        // Back on main opens a confirmation dialog, and its positive button finishes main; the
        // login screen behaves the same.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MaterialDialog exit = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("你确定退出当前应用？", exit.getContentView().getText().toString());
        click(exit.getActionButton(DialogAction.POSITIVE));
        assertTrue(main.isFinishing());
        LoginActivity login = launch();
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(login.isFinishing());
    }

    @Test
    public void mainStartsWithNoStoredUser() throws Exception {
        // Opened directly, without a login in this test, main builds no tabs.
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        assertTrue(tabs(main).isEmpty());
    }

    @Test
    public void recreatedMainShowsOnePage() throws Exception {
        login("zhangsan", "123456");
        ActivityController<?> controller = opened.get(opened.size() - 1);
        // recreate rebuilds main from its saved state; afterwards exactly one fragment may be
        // visible.
        controller.recreate();
        MainActivity main = (MainActivity) controller.get();
        idle(300);
        int shown = 0;
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
