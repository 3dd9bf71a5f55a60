/*
 * Robolectric tests that drive the programs tab of MainActivity, the program search screen, the
 * store and factory camera lists and the store news list against a local HTTP server. setUp resets
 * the server's data and logs in through LoginModel, handing the result to ParamsUtils before any
 * screen opens. Each test opens screens with open(), acts on them with tap, list and pullUp, and
 * waits on the main looper with await. It checks where each tap leads by reading the intents the
 * screens queue, and tearDown destroys every opened screen, newest first.
 */
package com.wellatix.hootin.ui.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.view.MotionEvent;
import android.widget.EditText;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hk.pelvania.dahua.ActivityGuideDevicePreview;
import com.hk.pelvania.demo.CctvActivity;
import com.hk.pelvania.demo.VideoNewActivity;
import com.wellatix.hootin.ui.program.activity.CctvScreenActivity;
import com.wellatix.hootin.ui.program.activity.ProgramSearchActivity;
import com.wellatix.hootin.ui.program.activity.SticketScreenActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;

import com.hk.pelvania.sqc.ActivitySQC;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SPUtilsCCTV;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.utils.SPUtils;
import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqLoginParam;
import com.wellatix.hootin.ui.MainActivity;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.model.LoginModel;
import com.wellatix.hootin.ui.program.activity.CctvFactoryListActivity;
import com.wellatix.hootin.ui.program.activity.CctvListActivity;
import com.wellatix.hootin.ui.program.activity.SticketListActivity;
import com.wellatix.hootin.utils.ParamsUtils;
import com.hk.pelvania.web.H5CctvActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

/**
 * The programs tab and the screens it opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramTabsTest {

    /**
     * The Robolectric application, used to reach the latest popup window and the shared
     * preferences.
     */
    private Application app;
    /**
     * Each test reads the server's base URL, and one test edits its data partway through.
     */
    private StandInServer server;
    /**
     * Controllers of the screens open() has built, in the order they were opened, so tearDown can
     * close them and a test can reach the newest one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Puts the data back before each test, since a test below changes it (the duration of
        // store 100001).
        server.reset();
        app = RuntimeEnvironment.getApplication();
        ReqLoginParam param = new ReqLoginParam();
        param.setUsername("zhangsan");
        param.setPassword("123456");
        // The answer is passed through an AtomicReference and polled by await, which also runs the
        // main looper, so it arrives whether the subscriber is called on another thread or on the
        // main thread.
        final AtomicReference<BaseRespose<UserBaseBean>> answer = new AtomicReference<>();
        new LoginModel().getLoginInfo(param).subscribe(answer::set);
        await(() -> answer.get() != null);
        ParamsUtils.setSpuParams2Http(app, answer.get().result);
    }

    @After
    public void tearDown() {
        // Newest first, so a screen started from another is paused, stopped and destroyed before
        // the screen that launched it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /** Opens the screen as the system does, to be closed after the test. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and being made visible, so its
        // views and listeners exist before the test touches them. A null intent gets Robolectric's
        // default launch intent.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /**
     * Checks the condition first and returns at once if it holds. Otherwise it fails with "timed
     * out" after 10 s, idling the main looper and sleeping 5 ms between checks so that posted
     * callbacks and response handlers can run.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void tap(View view) {
        // The click listener runs at once, and the idle then runs whatever it posted, such as
        // showing a dialog or a popup.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(View parent, int id) {
        RecyclerView list = parent.findViewById(id);
        // A RecyclerView only makes child views when it is laid out, and lists inside popups or
        // item views are not laid out by Robolectric here. The list is measured at exactly 480 px
        // wide and at most 4000 px tall, then laid out at that size, so getChildAt finds the rows
        // that fit. Rows below 4000 px get no child, though the adapter still counts them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    /**
     * Text of the dialog about not being on wifi, which the tests expect before a camera opens and
     * confirm with the positive button.
     */
    private static final String OFF_WIFI = "您当前处于非wifi网络环境下，可能产生流量费用，是否继续使用？";

    /** The dialog showing the text, once it shows. */
    private static MaterialDialog dialog(String text) throws Exception {
        final AtomicReference<MaterialDialog> found = new AtomicReference<>();
        await(() -> {
            // Dialogs that have been dismissed can still be listed, hence the isShowing check. The
            // match is on the exact content text, and if several dialogs match, the last one
            // listed is kept.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown instanceof MaterialDialog
                        && text.equals(((MaterialDialog) shown).getContentView().getText().toString())) {
                    found.set((MaterialDialog) shown);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    private static String started(Activity from) {
        // Each call takes one intent off the queue, so successive checks see the screens in the
        // order they were started. It gives null when no screen was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void programTabListsCategoriesNarrowsByTheDropDownAndRoutesAppTaps() throws Exception {
        final MainActivity main = open(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        // The fourth child of tab_layout is the programs tab. idleFor also runs tasks posted with
        // up to 300 ms of delay, which idle() alone would leave waiting.
        tap(tabs.getChildAt(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        final View page = main.getSupportFragmentManager().findFragmentByTag("programFragment").getView();
        // The server's data holds two categories, so two rows means the page has loaded.
        await(() -> ((RecyclerView) page.findViewById(R.id.rv_app_xzfl)).getAdapter().getItemCount() == 2);

        tap(page.findViewById(R.id.ll_select_app));
        // Tapping ll_select_app shows the category dropdown as the latest popup window; its third
        // row is the category that holds the web report app.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        RecyclerView types = list(pop.getContentView(), R.id.rv_app_pop_list);
        assertEquals("数据分析", ((TextView) types.getChildAt(2).findViewById(R.id.tx_item_type)).getText().toString());
        tap(types.getChildAt(2).findViewById(R.id.tx_item_type));
        final RecyclerView shown = list(page, R.id.rv_app_xzfl);
        // The rows are rebuilt after the pick, so the list is looked up and laid out again on each
        // poll rather than reusing an older layout.
        await(() -> "数据分析".equals(((TextView) list(page, R.id.rv_app_xzfl).getChildAt(0).findViewById(R.id.tx_item_name)).getText().toString()));
        assertEquals(1, shown.getAdapter().getItemCount());
        tap(app(page, 0, 0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(H5CctvActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets its address under the extra key junpUrl, built from the server's
        // base URL and the report path.
        assertEquals(server.baseUrl() + "h5/report/sales", web.getStringExtra("junpUrl"));

        tap(page.findViewById(R.id.ll_select_app));
        // The first row of the dropdown brings back every category, which the count of 2 checks.
        tap(list(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.rv_app_pop_list).getChildAt(0).findViewById(R.id.tx_item_type));
        await(() -> list(page, R.id.rv_app_xzfl).getAdapter().getItemCount() == 2);
        tap(app(page, 0, 0));
        assertEquals(ActivitySQC.class.getName(), started(main));
        // Besides starting ActivitySQC, the tap stored the logged-in user's nickname in DaoUtils
        // and copied the app_auth_token preference to SPUtilsCCTV's TOKEN.
        assertEquals("张三", DaoUtils.getInstance().getUser().getNickname());
        assertEquals(SPUtils.getSharedStringData(app, "app_auth_token"), SPUtilsCCTV.getString("TOKEN", ""));
        tap(app(page, 0, 1));
        Intent cctv = shadowOf(main).getNextStartedActivity();
        assertEquals(CctvListActivity.class.getName(), cctv.getComponent().getClassName());
        assertEquals("123456", cctv.getStringExtra("mAppId"));
        tap(app(page, 0, 2));
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(SticketListActivity.class.getName(), news.getComponent().getClassName());
        // The defaults given to getBooleanExtra are the opposite of the expected values, so a
        // missing mFlag extra fails the check. Apps 2 and 3 differ only in this flag.
        assertEquals(false, news.getBooleanExtra("mFlag", true));
        tap(app(page, 0, 3));
        assertEquals(true, shadowOf(main).getNextStartedActivity().getBooleanExtra("mFlag", false));
        tap(app(page, 0, 4));
        assertEquals(CctvFactoryListActivity.class.getName(), started(main));
        // Six apps were tapped above, so six saved entries means one record per tap. One of them
        // carries appId 123459, the factory camera app.
        await(() -> DaoUtils.getInstance().getBurPointBean().size() == 6);
        assertTrue(DaoUtils.getInstance().getBurPointBean().stream().anyMatch(saved -> saved.getPointContent().contains("\"appId\":\"123459\"")));
    }

    /** The app at index in the grid of the category at row. */
    private static View app(View page, int row, int index) {
        // Each category row holds its own grid, rv_app_xzfl_item, so both the outer list and the
        // row's inner list are laid out before the app is picked.
        return list(list(page, R.id.rv_app_xzfl).getChildAt(row), R.id.rv_app_xzfl_item).getChildAt(index);
    }

    @Test
    public void searchFindsProgramsByNameAndOpensThem() throws Exception {
        final ProgramSearchActivity search = open(ProgramSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_seach)).setText("监控");
        await(() -> list(search.getWindow().getDecorView(), R.id.rv_app_search).getAdapter().getItemCount() == 2);
        View factory = list(search.getWindow().getDecorView(), R.id.rv_app_search).getChildAt(1);
        assertEquals("工厂监控", ((TextView) factory.findViewById(R.id.tx_item_name)).getText().toString());
        tap(factory);
        assertEquals(CctvFactoryListActivity.class.getName(), started(search));
    }

    @Test
    public void storeCctvListPagesSearchesFiltersAndOpensTheCameraForItsMinutes() throws Exception {
        ProgramSearchActivity from = open(ProgramSearchActivity.class);
        // startAction needs an activity to start from. The intent it queues on the search screen
        // is then used to open the list as the system would.
        CctvListActivity.startAction(from, "门店监控", "123456");
        final CctvListActivity screen = open(CctvListActivity.class, shadowOf(from).getNextStartedActivity());
        final View root = screen.getWindow().getDecorView();
        final TextView total = screen.findViewById(R.id.tx_all_total_stores);
        await(() -> "总店数：12".equals(total.getText().toString()));
        // The first page shows 10 of the 12 stores, and pulling up loads the remaining 2, giving
        // 12.
        assertEquals(10, list(root, R.id.rv_cctv_list).getAdapter().getItemCount());
        pullUp(screen.findViewById(R.id.refreshLayout));
        await(() -> list(root, R.id.rv_cctv_list).getAdapter().getItemCount() == 12);

        ((EditText) screen.findViewById(R.id.et_seach)).setText("西湖");
        tap(screen.findViewById(R.id.tx_search));
        await(() -> "总店数：1".equals(total.getText().toString()));
        assertEquals(1, list(root, R.id.rv_cctv_list).getAdapter().getItemCount());
        tap(list(root, R.id.rv_cctv_list).getChildAt(0));
        tap(dialog(OFF_WIFI).getActionButton(DialogAction.POSITIVE));
        // The preview screen was only queued as an intent and never built, so the last controller
        // in opened is still the list screen.
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityGuideDevicePreview.class.getName(), preview.getComponent().getClassName());
        assertEquals("杭州西湖店", preview.getStringExtra("title"));
        opened.get(opened.size() - 1).pause().resume(); // back from the camera: its time limit ends

        ((EditText) screen.findViewById(R.id.et_seach)).setText("");
        tap(screen.findViewById(R.id.tx_screen));
        CctvScreenActivity filter = open(CctvScreenActivity.class, shadowOf(screen).getNextStartedActivity());
        String[] levels = {"上海分公司", "浦西事业部", "黄浦课", "华东一区"};
        int[] grids = {R.id.rv_screen_two, R.id.rv_screen_three, R.id.rv_screen_four, R.id.rv_screen_five};
        final View window = filter.getWindow().getDecorView();
        // Each level's grid fills only after a node is tapped in the grid before it, so the loop
        // waits for each grid before taking its first node.
        for (int i = 0; i < levels.length; i++) {
            final int grid = grids[i];
            await(() -> list(window, grid).getChildCount() > 0);
            View node = list(window, grid).getChildAt(0);
            assertEquals(levels[i], ((TextView) node.findViewById(R.id.tx_item_name)).getText().toString());
            tap(node);
        }
        // After the fourth level is picked, the last grid shows two stores, matching the 2 stores
        // the list shows once the filter is confirmed.
        await(() -> list(window, R.id.rv_screen_six).getAdapter().getItemCount() == 2);
        tap(filter.findViewById(R.id.iv_sure));
        await(() -> "总店数：2".equals(total.getText().toString()));
        assertEquals(2, list(root, R.id.rv_cctv_list).getAdapter().getItemCount());

        tap(list(root, R.id.rv_cctv_list).getChildAt(1));
        // The second store has used up its monthly data, so only a notice shows and no camera
        // screen is queued.
        dialog("本月该门店4G流量已超过上限，已停止使用").dismiss();
        // The server reads its data on its own threads, so the edit is made while holding the same
        // object as a lock. A duration of 0 minutes is what the dialog at the next step reports.
        synchronized (server.data()) {
            StandInServer.find(server.data().getAsJsonArray("cctvStores"), "storeNo", "100001").addProperty("duration", 0);
        }
        tap(list(root, R.id.rv_cctv_list).getChildAt(0));
        tap(dialog(OFF_WIFI).getActionButton(DialogAction.POSITIVE));
        // The peek waits without taking the intent off the queue, so the next line still sees the
        // list screen start first, before the camera.
        await(() -> shadowOf(screen).peekNextStartedActivity().getComponent().getClassName().endsWith("CctvListActivity"));
        assertEquals(CctvListActivity.class.getName(), started(screen));
        dialog("监控一次只能观看0分钟！");
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(CctvActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("人民路店", camera.getStringExtra("title"));
        CctvActivity player = open(CctvActivity.class, camera);
        // Opening the player is enough for it to start VideoNewActivity straight away.
        assertEquals(VideoNewActivity.class.getName(), started(player));
    }

    @Test
    public void factoryCctvListSearchesAndOpensTheDahuaCamera() throws Exception {
        ProgramSearchActivity from = open(ProgramSearchActivity.class);
        CctvFactoryListActivity.startAction(from, "工厂监控", "123459");
        CctvFactoryListActivity screen = open(CctvFactoryListActivity.class, shadowOf(from).getNextStartedActivity());
        final View root = screen.getWindow().getDecorView();
        final TextView total = screen.findViewById(R.id.tx_all_total_stores);
        // The server's data holds two factories, and searching for the city narrows them to one.
        await(() -> "工厂数：2".equals(total.getText().toString()));
        ((EditText) screen.findViewById(R.id.et_seach)).setText("上海");
        tap(screen.findViewById(R.id.tx_search));
        await(() -> "工厂数：1".equals(total.getText().toString()));

        View factory = list(root, R.id.rv_cctv_list).getChildAt(0);
        assertEquals("上海中央工厂", ((TextView) factory.findViewById(R.id.tx_name)).getText().toString());
        // Each factory row holds its own list of cameras, and the first camera is tapped.
        tap(list(factory, R.id.item_cctv_factory_rv).getChildAt(0));
        tap(dialog(OFF_WIFI).getActionButton(DialogAction.POSITIVE));
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityGuideDevicePreview.class.getName(), camera.getComponent().getClassName());
        assertEquals("34567", camera.getStringExtra("port"));
        ActivityGuideDevicePreview preview = open(ActivityGuideDevicePreview.class, camera);
        await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        // The Dahua MainActivity is fully qualified because the import of that name refers to the
        // app's main screen.
        assertEquals(com.hk.pelvania.dahua.MainActivity.class.getName(), started(preview));
    }

    @Test
    public void ticketListFiltersByOrganisationAndOpensTheStoresPage() throws Exception {
        ProgramSearchActivity from = open(ProgramSearchActivity.class);
        // The news page prefix; the store number of the tapped row is appended to it, giving the
        // address checked at the end.
        String page = server.baseUrl() + "h5/store/news?storeNo=";
        SticketListActivity.startAction(from, page, "新店动态", false, "123457");
        SticketListActivity screen = open(SticketListActivity.class, shadowOf(from).getNextStartedActivity());
        final View root = screen.getWindow().getDecorView();
        final TextView total = screen.findViewById(R.id.tx_all_total_stores);
        await(() -> "总店数：12".equals(total.getText().toString()));
        assertEquals(10, list(root, R.id.rv_cctv_list).getAdapter().getItemCount());
        pullUp(screen.findViewById(R.id.refreshLayout));
        await(() -> list(root, R.id.rv_cctv_list).getAdapter().getItemCount() == 12);

        tap(screen.findViewById(R.id.tx_screen));
        SticketScreenActivity filter = open(SticketScreenActivity.class, shadowOf(screen).getNextStartedActivity());
        tap(list(filter.getWindow().getDecorView(), R.id.rv_screen_two).getChildAt(0));
        tap(filter.findViewById(R.id.iv_sure));
        // Picking the first organisation and confirming leaves 3 of the 12 stores.
        await(() -> "总店数：3".equals(total.getText().toString()));
        assertEquals(3, list(root, R.id.rv_cctv_list).getAdapter().getItemCount());
        tap(list(root, R.id.rv_cctv_list).getChildAt(0));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5CctvActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page + "100001", web.getStringExtra("junpUrl"));
    }

    /** Pulls the list up past the footer, as a finger does to load more. */
    private static void pullUp(View layout) {
        // The events go straight to the refresh layout's own touch handling: down at y 500, a move
        // to y 100 (400 px up), then up, 10 ms apart. The idle afterwards runs the load-more
        // request this triggers.
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
