/*
 * Robolectric tests that drive a store inspection questionnaire flow end to end. The flow runs
 * from the ActivitySQC dashboard and its three tabs, through downloading an exam for a store,
 * answering checklist or area-layout questions and attaching photos, remarks and a signature, to
 * submitting and uploading through UploadService. Every test shares the DaoUtils database, seeded
 * by signIn and by the download and pickExam helpers, and the tests assert on rows read back from
 * it. The await, click and answer helpers idle the main looper so posted UI work and Rx callbacks
 * land before each assertion. Screens are mostly built straight from an intent carrying the
 * questionnaire bean rather than reached by walking the whole flow.
 */
package com.hk.pelvania.sqc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import com.hk.pelvania.dialog.DeleteQuestionnaireDialog;
import com.hk.pelvania.dialog.SignatureDialog;
import com.hk.pelvania.dialog.StartQuestionnaireDialog;
import com.hk.pelvania.dialog.SubmitQuestionnaireDialog;
import com.hk.pelvania.signature.SignatureView;
import com.hk.pelvania.sqc_upload.UploadService;
import com.hk.pelvania.web.H5CctvActivity;
import com.hk.pelvania.web.SqcH5UrlUtil;
import com.hk.pelvania.dialog.StoresUnqualifiedRemindDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hk.pelvania.PelvaniaSharedTest;
import com.hk.pelvania.R;
import com.hk.pelvania.activity.AndroidInterface;
import com.hk.pelvania.activity.WebActivity;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.dialog.EditNumberDialog;
import com.hk.pelvania.dialog.QuestionnaireListDialog;
import com.hk.pelvania.dialog.StoresAddMessageDialog;
import com.hk.pelvania.eventbus.SqcUpdateSQCOrganEvent;
import com.hk.pelvania.fragment.SqcTabCompleteFragment;
import com.hk.pelvania.fragment.SqcTabHistoricalRecordFragment;
import com.hk.pelvania.fragment.SqcTabUnfinishedFragment;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.utils.ButtonClickUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SPUtilsCCTV;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.web.AndroidtoJsUtils;
import com.luck.picture.lib.config.PictureConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import rx.functions.Action1;
import standin.server.StandInServer;

/**
 * Tests build their screens with Robolectric and check both the views and the rows those screens
 * write through dao; helpers consume started intents in order, so each expected launch is read
 * exactly once.
 */
@RunWith(RobolectricTestRunner.class)
public class SqcTest {

    /**
     * Single access point to the app database; tests insert fixtures through it and read results
     * back, so assertions see what the screens persisted.
     */
    private final DaoUtils dao = DaoUtils.getInstance();

    /**
     * Runs before every test: resets the server the app talks to, registers the media provider,
     * grants CAMERA, stores the bearer token, saves the signed-in user and clears the button
     * debounce.
     */
    @Before
    public void signIn() {
        // Starts the server if needed and resets it, so every test begins from the same server
        // state.
        StandInServer.start().reset();
        // Registers PelvaniaSharedTest.Gallery under the authority "media", the MediaStore
        // authority, so media-store calls made by the app reach it.
        Robolectric.buildContentProvider(PelvaniaSharedTest.Gallery.class).create("media");
        // With CAMERA already granted, the photo buttons start the capture intent directly, which
        // takePhoto expects to find.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // as the programs grid does for appId "0007"
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), "app_auth_token", "Bearer tok-zhangsan");
        // The same token also goes into SPUtilsCCTV under "TOKEN", a store separate from SPUtils;
        // the two calls set the same value in both.
        SPUtilsCCTV.setString("TOKEN", "Bearer tok-zhangsan");
        // The confirmation screen shows this user's nickname as the inspector, as enterTheShop
        // asserts.
        User user = new User();
        user.setId("1001");
        user.setNickname("张三");
        user.setEmid("zhangsan");
        user.setHeadImgUrl("");
        user.setSqcTypeName("督导");
        dao.saveUser(user);
        allowPress();
    }

    /** The update button refuses a press within a second of the last one. */
    private static void allowPress() {
        // With lastClickTime at zero, any real clock is more than a second past it, so the next
        // press is accepted; tests that press update twice call this again between presses.
        ReflectionHelpers.setStaticField(ButtonClickUtils.class, "lastClickTime", 0L);
    }

    /**
     * Polls the condition for up to 10 seconds and fails with "timed out" otherwise. Each round
     * idles the main looper so posted callbacks run, then sleeps 5 ms so background threads can
     * progress. A condition already true returns at once, without idling.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Waits until a fragment of the given type is attached and has a view; when several match, the
     * last one in the manager's list wins because the loop keeps overwriting found[0].
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(final FragmentActivity activity, final Class<T> type) throws Exception {
        // A one-element array lets the anonymous Callable write its result back to this method.
        final Object[] found = new Object[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) {
                        found[0] = f;
                    }
                }
                return found[0] != null;
            }
        });
        return (T) found[0];
    }

    /**
     * RecyclerView creates rows only on layout, so the list is measured and laid out at 1080 by
     * 1920 first. A position that does not fit on that screen has no view holder, and the call
     * fails with a NullPointerException. Calling it also forces a fresh layout after the adapter
     * changes.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling after the click lets dialogs, fragments and activity starts triggered by the handler
     * settle before the caller asserts.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its tabs and
     * fragments are attached.
     */
    private ActivitySQC openSqc() {
        return Robolectric.buildActivity(ActivitySQC.class).setup().get();
    }

    /**
     * The State values these tests meet are 2 after a download (unfinished), 1 after submitting
     * (waiting for upload) and 3 after a successful upload.
     */
    private List<SubmitQuestionnaireBean> questionnaires(int state) {
        return dao.getSubmitQuestionnaireBeanDao().queryBuilder()
                .where(SubmitQuestionnaireBeanDao.Properties.State.eq(state)).list();
    }

    /** Picks the exam at this row of QuestionnaireListDialog (501 area layout, 502 checklist) and downloads it. */
    private SubmitQuestionnaireBean pickExam(ActivitySQC sqc, int position) throws Exception {
        // The server offers two exams, so the wait is for exactly two rows before row 'position'
        // is clicked and confirmed with tv_ok.
        final QuestionnaireListDialog exams = shown(sqc, QuestionnaireListDialog.class);
        final RecyclerView examList = exams.getView().findViewById(R.id.recyclerView);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return examList.getAdapter().getItemCount() == 2;
            }
        });
        row(examList, position).performClick();
        click(exams.getView(), R.id.tv_ok);
        // Waits for exactly one state-2 questionnaire; if another state-2 row already exists, the
        // count never equals one and the wait times out.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return questionnaires(2).size() == 1;
            }
        });
        return questionnaires(2).get(0);
    }

    /** As EditNumberDialog does for a store of the refreshed list. */
    private SubmitQuestionnaireBean download(ActivitySQC sqc, int position) throws Exception {
        // The confirmation screen later shows this row's number "100001" and address, as
        // enterTheShop asserts.
        SQCOrganBean store = new SQCOrganBean(null, "1", "100001", "人民路店", "华东一区", "人民路1号", null, null, false);
        dao.getSQCOrganBeanDao().insert(store);
        // Opens the exam list for this store directly, skipping the store search of
        // EditNumberDialog.
        QuestionnaireListDialog.newInstance(store).show(sqc.getSupportFragmentManager(), null);
        return pickExam(sqc, position);
    }

    /**
     * Takes the last intent the activity started, which consumes it, checks its target class and
     * builds that activity from the same intent so its extras arrive as in a real launch.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Writes a 40 by 30 blue JPEG into the cache directory; the same name overwrites the earlier
     * file, and callers compare stored paths against the returned one.
     */
    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the camera that WaterMaskHelper opened with a photo. */
    private static void takePhoto(Activity activity) throws Exception {
        // Reads the capture intent and copies a JPEG to the EXTRA_OUTPUT path the screen chose
        // before delivering RESULT_OK with no data. The file must exist first, because the screen
        // reads it when the result arrives.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(photo("shot.jpg").toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The three tabs and the delete of an unfinished questionnaire. */
    @Test
    public void tabsAndDelete() throws Exception {
        // The downloaded exam at row 1 gives one unfinished questionnaire in the first tab.
        ActivitySQC sqc = openSqc();
        download(sqc, 1);
        ViewPager pager = sqc.findViewById(R.id.viewPager);
        TextView update = sqc.findViewById(R.id.update);
        // Moving to page 1 changes the update button's label; page 2 shows the same label the
        // dashboard starts with on page 0.
        pager.setCurrentItem(1);
        assertEquals("上传问卷", update.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("选择点检门店", update.getText().toString());
        pager.setCurrentItem(0);

        SqcTabUnfinishedFragment unfinishedTab = shown(sqc, SqcTabUnfinishedFragment.class);
        View unfinished = unfinishedTab.getView();
        RecyclerView list = unfinished.findViewById(R.id.recyclerView);
        // A state-2 questionnaire whose exam id 999 has no stored exam.
        SubmitQuestionnaireBean examGone = new SubmitQuestionnaireBean(); // its exam no longer stored
        examGone.setId("gone");
        examGone.setState(2);
        examGone.setExamId("999");
        examGone.setCheckTime("2099-01-01 10:00:00");
        dao.getSubmitQuestionnaireBeanDao().insert(examGone);
        // After the reload, the list still holds one item, and the zero count after the later
        // delete shows the orphan row left the database rather than being hidden.
        unfinishedTab.loadDate();
        // Laying out and then idling lets the reload's posted result reach the adapter before it
        // is counted.
        row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        View item = row(list, 0);
        assertEquals("门店日常点检表", ((TextView) item.findViewById(R.id.title)).getText().toString());
        // Deleting asks for confirmation first; once it is confirmed, the row, the list item and
        // the empty-state view all change.
        click(item, R.id.delete);
        click(shown(sqc, DeleteQuestionnaireDialog.class).getView(), R.id.tv_ok);
        assertEquals(0, dao.getSubmitQuestionnaireBeanDao().count());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, unfinished.findViewById(R.id.tv_null).getVisibility());
    }

    /** Start dialog, the entrance photo, the confirmation, then the checklist. */
    @Test
    public void enterTheShop() throws Exception {
        ActivitySQC sqc = openSqc();
        download(sqc, 1);
        // Clicking the unfinished questionnaire opens StartQuestionnaireDialog with the store's
        // name from the row inserted by download.
        row((RecyclerView) shown(sqc, SqcTabUnfinishedFragment.class).getView().findViewById(R.id.recyclerView), 0)
                .performClick();
        View start = shown(sqc, StartQuestionnaireDialog.class).getView();
        assertEquals("门店店名：人民路店", ((TextView) start.findViewById(R.id.tv_name)).getText().toString());
        click(start, R.id.tv_ok);

        // The controller is kept so the screen can be recreated below.
        ActivityController<ActivityAuditTakingPictures> screen = Robolectric.buildActivity(ActivityAuditTakingPictures.class,
                shadowOf(sqc).getNextStartedActivity()).setup();
        ActivityAuditTakingPictures pictures = screen.get();
        // Pressing next before any photo only shows a toast and starts nothing.
        click(pictures.getWindow().getDecorView(), R.id.tv_next);
        assertEquals("请先拍照再继续", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(pictures).getNextStartedActivity());
        click(pictures.getWindow().getDecorView(), R.id.tv_pictures);
        // The camera result is then delivered to the recreated instance, so this checks that the
        // pending photo still reaches the questionnaire.
        pictures = screen.recreate().get(); // made again while the camera is open
        takePhoto(pictures);
        // The entrance photo is saved as the questionnaire's enter-shop path, and the file there
        // is not empty.
        String shop = questionnaires(2).get(0).getEnterShop();
        assertTrue(new File(shop).length() > 0);
        click(pictures.getWindow().getDecorView(), R.id.tv_next);

        // The confirmation screen shows the store number, the address and the signed-in user's
        // nickname.
        ActivityConfirmation confirmation = next(pictures, ActivityConfirmation.class);
        assertEquals("100001", ((TextView) confirmation.findViewById(R.id.tv_stores_number)).getText().toString());
        assertEquals("人民路1号", ((TextView) confirmation.findViewById(R.id.tv_stores_adress)).getText().toString());
        assertEquals("张三", ((TextView) confirmation.findViewById(R.id.tv_stores_dj_name)).getText().toString());
        click(confirmation.getWindow().getDecorView(), R.id.tv_next);
        next(confirmation, ActivityQuestionnaire.class);
    }

    /**
     * Clicks the given radio button in the given row, then idles so any dialog it opens is shown.
     */
    private static void answer(RecyclerView list, int position, int button) {
        row(list, position).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ActivityEndInstructions reads its bean under "submitQuestionnaireBean" in lowercase, so this
     * helper does not fit that screen.
     */
    private static Intent with(SubmitQuestionnaireBean q) {
        return new Intent().putExtra("SubmitQuestionnaireBean", q);
    }

    /** The checklist with the unqualified reminder and the question index; done only when all are answered. */
    @Test
    public void answerTheChecklist() throws Exception {
        // download returns the state-2 bean for exam row 1, and building the checklist from it
        // skips the entry screens.
        SubmitQuestionnaireBean q = download(openSqc(), 1);
        ActivityQuestionnaire checklist = Robolectric.buildActivity(ActivityQuestionnaire.class, with(q)).setup().get();
        RecyclerView list = checklist.findViewById(R.id.rv_improve);
        answer(list, 0, R.id.rb_qualified);
        // An unqualified answer on row 1 raises the reminder asking for a photo and a note; tv_no
        // closes it.
        answer(list, 1, R.id.rb_unqualified);
        View remind = shown(checklist, StoresUnqualifiedRemindDialog.class).getView();
        assertEquals("此题目需要拍照，填写说明", ((TextView) remind.findViewById(R.id.tv_message)).getText().toString());
        click(remind, R.id.tv_no);

        // With row 2 unanswered, next starts nothing and row 2 shows the warning text instead.
        click(checklist.getWindow().getDecorView(), R.id.ll_next);
        assertEquals(null, shadowOf(checklist).getNextStartedActivity());
        assertEquals("请选择答案！", ((TextView) row(list, 2).findViewById(R.id.tv_warning)).getText().toString());

        // title_right opens the question index. Row 0, answered qualified, is white; row 1,
        // answered unqualified, has another colour; clicking row 2 closes the dialog.
        click(checklist.getWindow().getDecorView(), R.id.title_right);
        RecyclerView index = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        int white = checklist.getResources().getColor(R.color.white);
        assertEquals(white, ((TextView) row(index, 0)).getCurrentTextColor());
        assertTrue(white != ((TextView) row(index, 1)).getCurrentTextColor());
        row(index, 2).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // With rows 1 and 2 now answered by rb_no_review, every question has an answer and next
        // opens the closing remarks screen.
        answer(list, 1, R.id.rb_no_review);
        answer(list, 2, R.id.rb_no_review);
        click(checklist.getWindow().getDecorView(), R.id.ll_next);
        next(checklist, ActivityEndInstructions.class);
    }

    /** Answers the PhotoPicker the screen opened with these photos. */
    private static ArrayList<String> pick(Activity activity, String... names) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(233, picker.requestCode);
        ArrayList<String> photos = new ArrayList<>();
        for (String name : names) {
            photos.add(photo(name).getPath());
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        return photos;
    }

    /**
     * Expects at most one answer row for the question id; unique() returns null when there is
     * none.
     */
    private SubmitQuestionnaireAnswerBean answerTo(String questionId) {
        return dao.getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(questionId)).unique();
    }

    /** Feedback for an unqualified answer: photos and a note, or a note per lost-point option. */
    @Test
    public void feedbackForOneQuestion() throws Exception {
        SubmitQuestionnaireBean q = download(openSqc(), 1);
        ActivityQuestionnaire checklist = Robolectric.buildActivity(ActivityQuestionnaire.class, with(q)).setup().get();
        RecyclerView list = checklist.findViewById(R.id.rv_improve);
        answer(list, 1, R.id.rb_unqualified);
        // iv_pictures on row 1 opens the feedback screen, which labels it "2." from the zero-based
        // position 1.
        click(row(list, 1), R.id.iv_pictures);
        ActivityFeedback feedback = next(checklist, ActivityFeedback.class);
        assertEquals("2.", ((TextView) feedback.findViewById(R.id.tv_postion)).getText().toString());
        click(feedback.getWindow().getDecorView(), R.id.iv_tally);
        // The two spot photos are stored on answer Q12 joined with "|" in pick order, for example
        // spot1 path|spot2 path.
        ArrayList<String> spot = pick(feedback, "spot1.jpg", "spot2.jpg");
        click(feedback.getWindow().getDecorView(), R.id.iv_improve);
        pick(feedback, "better.jpg");
        ((EditText) feedback.findViewById(R.id.et_instructions)).setText("温度8度");
        SubmitQuestionnaireAnswerBean q12 = answerTo("Q12");
        assertEquals(spot.get(0) + "|" + spot.get(1), q12.getSpotCheck());
        assertTrue(q12.getImprove().endsWith("better.jpg"));
        assertEquals("温度8度", q12.getRemarks());
        // The stored answer also keeps the improve photo and the typed note; its state is expected
        // to be 0.
        assertEquals(0, q12.getState());

        // Question Q13 at row 2 has lost-point options, so its feedback screen shows the loss
        // list.
        answer(list, 2, R.id.rb_unqualified);
        click(row(list, 2), R.id.iv_pictures);
        feedback = next(checklist, ActivityFeedback.class);
        RecyclerView loss = feedback.findViewById(R.id.loss_recyclerView);
        assertEquals(View.VISIBLE, loss.getVisibility());
        ((CheckBox) row(loss, 1).findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) row(loss, 1).findViewById(R.id.et_loss)).setText("三件无标签");
        // Checking option row 1 and typing a note writes one option row O13, linked to Q13's
        // answer by that answer's id.
        SubmitQuestionOptionBean option = dao.getSubmitQuestionOptionBeanDao().queryBuilder().unique();
        assertEquals("O13", option.getId());
        assertEquals("三件无标签", option.getRemark());
        assertEquals(answerTo("Q13").getId(), option.getSqcExamQuestionSubmitId());
    }

    private static void sign(SignatureDialog dialog) {
        // The pad is laid out at 300 by 200 and given its bitmap before the strokes; the stroke
        // runs from (10,100) to (290,100), inside those bounds.
        SignatureView pad = dialog.getView().findViewById(R.id.signature_pad);
        pad.layout(0, 0, 300, 200);
        pad.setSignatureBitmap();
        pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 290, 100, 0));
        pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 290, 100, 0));
        click(dialog.getView(), R.id.tv_ok);
    }

    /**
     * Returns the last URL the page's WebView loaded, including javascript: URLs, which is how
     * bridge replies such as sqcAnswerQuestionsResult are read.
     */
    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Reads the row back by id, so assertions see what the screens wrote rather than the test's
     * own copy of the bean.
     */
    private SubmitQuestionnaireBean reload(SubmitQuestionnaireBean q) {
        return dao.getSubmitQuestionnaireBeanDao().queryBuilder()
                .where(SubmitQuestionnaireBeanDao.Properties.Id.eq(q.getId())).unique();
    }

    /** Closing remarks with photos. */
    @Test
    public void closingRemarks() throws Exception {
        SubmitQuestionnaireBean q = download(openSqc(), 1);
        ActivityEndInstructions end = Robolectric.buildActivity(ActivityEndInstructions.class,
                new Intent().putExtra("submitQuestionnaireBean", q)).setup().get();
        View screen = end.getWindow().getDecorView();
        // iv_tally opens the picker; the two picked paths are saved at once as other instructions
        // joined with "|".
        click(screen, R.id.iv_tally);
        ArrayList<String> photos = pick(end, "a.jpg", "b.jpg");
        assertEquals(photos.get(0) + "|" + photos.get(1), reload(q).getOtherInstructions());
        RecyclerView grid = end.findViewById(R.id.rv_improve);
        // Deselecting grid row 0 removes the first photo, leaving only b.jpg's path.
        click(row(grid, 0), R.id.v_selected);
        assertEquals(photos.get(1), reload(q).getOtherInstructions());
        ((EditText) end.findViewById(R.id.et_instructions)).setText("整体良好");
        // Next saves the typed remarks and moves on to the signature screen.
        click(screen, R.id.tv_next);
        assertEquals("整体良好", reload(q).getRemarks());
        next(end, ActivityEndSignatureInstructions.class);
    }

    /** A photo chosen earlier and deleted on the closing-remarks screen stays deleted after next. */
    @Test
    public void deletedClosingPhotoStaysDeleted() throws Exception {
        SubmitQuestionnaireBean q = download(openSqc(), 1);
        String kept = photo("b.jpg").getPath();
        q.setOtherInstructions(photo("a.jpg").getPath() + "|" + kept);
        dao.getSubmitQuestionnaireBeanDao().update(q);
        // Detaching the cached entities means the screen's bean and the database row are separate
        // objects.
        dao.getSubmitQuestionnaireBeanDao().detachAll(); // the screen's bean is its own copy, as after a parcelled intent
        ActivityEndInstructions end = Robolectric.buildActivity(ActivityEndInstructions.class,
                new Intent().putExtra("submitQuestionnaireBean", q)).setup().get();
        View screen = end.getWindow().getDecorView();
        // Removing photo a.jpg and pressing next must leave only b.jpg's path stored; a save from
        // a stale list would bring a.jpg back.
        click(row((RecyclerView) end.findViewById(R.id.rv_improve), 0), R.id.v_selected);
        click(screen, R.id.tv_next);
        assertEquals(kept, reload(q).getOtherInstructions());
    }

    /** With two questionnaires waiting, each is uploaded and submitted. */
    @Test
    public void uploadsEveryWaitingQuestionnaire() throws Exception {
        // Two questionnaires in state 1, each with an enter-shop photo: the downloaded one and a
        // second one for exam 502 inserted directly.
        final SubmitQuestionnaireBean first = download(openSqc(), 1);
        first.setEnterShop(photo("first.jpg").getPath());
        first.setState(1);
        dao.getSubmitQuestionnaireBeanDao().update(first);
        final SubmitQuestionnaireBean second = new SubmitQuestionnaireBean();
        second.setId("second");
        second.setExamId("502");
        second.setStoreId("100001");
        second.setCheckTime("2024-01-01 10:00:00");
        second.setEnterShop(photo("second.jpg").getPath());
        second.setState(1);
        dao.getSubmitQuestionnaireBeanDao().insert(second);
        // Robolectric only records started services, so runUpload builds UploadService from the
        // recorded intent and runs it; the test then waits until both rows reach state 3.
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), UploadService.class));
        runUpload();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reload(first).getState() == 3 && reload(second).getState() == 3;
            }
        });
    }

    /** Sign, submit, the background upload of each photo and the questionnaire, then the score page. */
    @Test
    public void signSubmitAndUpload() throws Exception {
        final SubmitQuestionnaireBean q = download(openSqc(), 0); // the area-layout questionnaire
        q.setEnterShop(photo("shop.jpg").getPath());
        q.setOtherInstructions(photo("o1.jpg").getPath() + "|" + photo("o2.jpg").getPath());
        dao.getSubmitQuestionnaireBeanDao().update(q);
        ActivityEndSignatureInstructions end = Robolectric.buildActivity(ActivityEndSignatureInstructions.class, with(q))
                .setup().get();
        View screen = end.getWindow().getDecorView();
        // Next before a photo and a signature shows a toast.
        click(screen, R.id.tv_next);
        assertEquals("请先拍照签字！", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.iv_tally);
        takePhoto(end);
        // After the photo, the signature dialog appears; signing and then confirming the submit
        // dialog starts UploadService.
        sign(shown(end, SignatureDialog.class));
        click(screen, R.id.tv_next);
        click(shown(end, SubmitQuestionnaireDialog.class).getView(), R.id.tv_ok);

        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is created and given one start command by hand.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reload(q).getState() == 3;
            }
        });
        SubmitQuestionnaireBean done = reload(q);
        // This test supplies four photos, shop, o1, o2 and the one taken here, and expects four
        // "|"-separated uploaded entries.
        assertEquals(4, done.getUploadPicture().split("\\|").length);
        assertTrue(new File(done.getOutShop()).length() > 0);
        // After the upload, the signature screen opens the score page for an area-layout exam
        // using the saved scoreId.
        H5CctvActivity score = next(end, H5CctvActivity.class);
        assertEquals(SqcH5UrlUtil.getSqcAreaLayoutScoreDetailUrl(done.getScoreId()), loaded(score));
    }

    /** The upload progress UploadService reports. */
    public static class Progress {
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void on(SqcUpdateSQCOrganEvent event) {
            seen.add(event.getProgress());
        }
    }

    /**
     * Consumes the next started-service intent, checks that it targets UploadService and runs
     * create and one startCommand, since Robolectric does not run started services on its own.
     */
    private void runUpload() {
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
    }

    /** A checklist questionnaire: submitted to the Complete tab, uploaded from there, then viewed. */
    @Test
    public void uploadFromCompleteTabThenView() throws Exception {
        ActivitySQC sqc = openSqc();
        final SubmitQuestionnaireBean q = download(sqc, 1);
        q.setEnterShop(photo("shop.jpg").getPath());
        q.setOutShop(photo("sign.jpg").getPath());
        q.setRemarks("整体良好");
        dao.getSubmitQuestionnaireBeanDao().update(q);
        ActivityEndSignatureInstructions end = Robolectric.buildActivity(ActivityEndSignatureInstructions.class, with(q))
                .setup().get();
        // The enter-shop and out-shop photos are already set, so next goes straight to the submit
        // dialog.
        click(end.getWindow().getDecorView(), R.id.tv_next);
        click(shown(end, SubmitQuestionnaireDialog.class).getView(), R.id.tv_ok);
        // Submitting sets state 1, leaving the upload for later, and returns to the dashboard.
        assertEquals(1, reload(q).getState());
        assertEquals(ActivitySQC.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());

        ViewPager pager = sqc.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        RecyclerView complete = shown(sqc, SqcTabCompleteFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(1, complete.getAdapter().getItemCount());
        Progress progress = new Progress();
        EventBus.getDefault().register(progress);
        // On page 1 the update button uploads; the bus sees progress 0, 50, 99, 100 and then 101
        // for this single questionnaire.
        click(sqc.getWindow().getDecorView(), R.id.update);
        runUpload();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reload(q).getState() == 3;
            }
        });
        // Idling after state 3 lets the last progress events and the list refresh arrive before
        // the bus subscription ends.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(progress);
        assertEquals(Arrays.asList(0, 50, 99, 100, 101), progress.seen);
        assertEquals(0, complete.getAdapter().getItemCount());

        pager.setCurrentItem(2);
        RecyclerView history = shown(sqc, SqcTabHistoricalRecordFragment.class).getView().findViewById(R.id.recyclerView);
        // A history row reopens the checklist with a different label on tv_next; ll_pictures then
        // opens the finished-instructions screen showing the saved remarks.
        row(history, 0).performClick();
        ActivityQuestionnaire viewed = next(sqc, ActivityQuestionnaire.class);
        assertEquals("完成", ((TextView) viewed.findViewById(R.id.tv_next)).getText().toString());
        click(viewed.getWindow().getDecorView(), R.id.ll_pictures);
        ActivityFinishedInstructions finished = next(viewed, ActivityFinishedInstructions.class);
        assertEquals("整体良好", ((TextView) finished.findViewById(R.id.et_instructions)).getText().toString());
    }

    /** Calls a bridge object the page finds under this name, as the page's script would. */
    private static void page(Activity page, String bridge, String... message) {
        AndroidtoJsUtils js = (AndroidtoJsUtils) shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface(bridge);
        if (message.length == 0) {
            js.postMessage();
        } else if (message.length == 1) {
            js.postMessage(message[0]);
        } else {
            js.postMessage(message[0], message[1]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For an area-layout exam, the confirmation screen opens H5CctvActivity loading the
     * area-layout URL for store 100001 and exam 501, instead of the checklist.
     */
    private H5CctvActivity areaPage(SubmitQuestionnaireBean q) {
        ActivityConfirmation confirmation = Robolectric.buildActivity(ActivityConfirmation.class, with(q)).setup().get();
        click(confirmation.getWindow().getDecorView(), R.id.tv_next);
        H5CctvActivity page = next(confirmation, H5CctvActivity.class);
        assertEquals(SqcH5UrlUtil.getSqcAreaLayoutUrl("100001", "501"), loaded(page));
        return page;
    }

    /** The area-layout page and its bridges. */
    @Test
    public void areaLayoutPageBridges() throws Exception {
        H5CctvActivity page = areaPage(download(openSqc(), 0));
        // Before any answer, the reply lists area 1 with answerCount 0.
        page(page, "sqcGetHadAnswerInfo");
        assertTrue(loaded(page), loaded(page).startsWith("javascript:sqcAnswerQuestionsResult(' [{\"areaId\":1,\"answerCount\":0}"));
        // sqcNextStepAction with nothing answered only shows a toast.
        page(page, "sqcNextStepAction");
        assertEquals("问卷未填写，请填写问卷", ShadowToast.getTextOfLatestToast());
        page(page, "sqcTakePhotoAction");
        assertEquals(233, shadowOf(page).getNextStartedActivityForResult().requestCode);
        // goBackRootVC starts the dashboard through an activity-for-result start.
        page(page, "goBackRootVC");
        assertEquals(ActivitySQC.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Storage permissions are not yet granted, so openGetPhoto first asks for them; that
        // started intent has no component.
        page(page, "openGetPhoto", "");
        assertEquals(null, shadowOf(page).getNextStartedActivityForResult().intent.getComponent()); // the permission request
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        // With the third of the four permissions denied, the test still expects the gallery
        // request; on failure the message shows the latest toast.
        page.onRequestPermissionsResult(10012, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ShadowToast.getTextOfLatestToast(), PictureConfig.CHOOSE_REQUEST, gallery.requestCode);

        // the counted form shares the bus key: once granted, each form opens the gallery in turn
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The two arguments give the count already had and the maximum.
        page(page, "openGetPhoto", "2", "9");
        assertEquals(7, shadowOf(page).getNextStartedActivityForResult().intent.getIntExtra("picture_max", 0)); // 9 less the 2 had
        page(page, "openGetPhoto", "");
        assertEquals(PictureConfig.CHOOSE_REQUEST, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }

    /** The area page's file input is answered, on the main thread, for a picture the media store refuses and a missing one. */
    @Test
    public void fileInputIsAnswered() throws Exception {
        // READ_EXTERNAL_STORAGE is granted up front so the file chooser does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        H5CctvActivity page = areaPage(download(openSqc(), 0));
        // Covers a real picture that is not in the media store and a path that does not exist;
        // both must still answer the chooser.
        for (File picked : new File[]{photo("picked.jpg"), new File("/missing.jpg")}) {
            final List<Boolean> answers = new ArrayList<>(); // on the main thread or not
            // The callback records whether it ran on the main looper.
            page.openFileChooserCallBackAndroid5(null, new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    answers.add(Looper.myLooper() == Looper.getMainLooper());
                }
            }, null);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 相册
            shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picked)));
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !answers.isEmpty();
                }
            });
            // Exactly one answer given on the main thread; a second call or an off-thread call
            // would change the string.
            assertEquals("[true]", answers.toString());
        }
    }

    /** One area's questions from the area page, back to the page with the area answered. */
    @Test
    public void answerOneArea() throws Exception {
        SubmitQuestionnaireBean q = download(openSqc(), 0);
        H5CctvActivity page = areaPage(q);
        // The area id "1" opens the area's question list, which holds two questions.
        page(page, "sqcEnterQusetionsListVCAction", "1");
        ActivityQuestionnaireNew area = next(page, ActivityQuestionnaireNew.class);
        RecyclerView list = area.findViewById(R.id.rv_improve);
        assertEquals(2, list.getAdapter().getItemCount());
        answer(list, 0, R.id.rb_qualified);
        // Submitting with row 1 unanswered starts nothing and warns on that row; once both rows
        // are answered, submit returns to the page.
        click(area.getWindow().getDecorView(), R.id.ll_submit);
        assertEquals(null, shadowOf(area).getNextStartedActivity());
        assertEquals("请选择答案！", ((TextView) row(list, 1).findViewById(R.id.tv_warning)).getText().toString());
        answer(list, 1, R.id.rb_qualified);
        click(area.getWindow().getDecorView(), R.id.ll_submit);
        page = next(area, H5CctvActivity.class);
        page(page, "sqcGetHadAnswerInfo");
        // The page now reports area 1 with answerCount 2.
        assertTrue(loaded(page), loaded(page).contains("{\"areaId\":1,\"answerCount\":2}"));
    }

    /** The in-app browser and its android bridge. */
    @Test
    public void browserWithAndroidBridge() {
        String url = SqcH5UrlUtil.getSqcAreaLayoutScoreDetailUrl("S1");
        WebActivity browser = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("title", "得分").putExtra("url", url)).setup().get();
        ViewGroup parent = browser.findViewById(R.id.WebViewLayout);
        // The WebView is the first child of the first child of WebViewLayout.
        WebView web = (WebView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        ((AndroidInterface) shadowOf(web).getJavascriptInterface("android")).goBackNative("");
        assertEquals(ActivitySQC.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }

    /**
     * Inserts a state-3 questionnaire submitted daysAgo days before now, one answer "A"+id linked
     * through sqcStoreId and one option linked to that answer.
     */
    private SubmitQuestionnaireBean submitted(String id, int daysAgo) {
        SubmitQuestionnaireBean q = new SubmitQuestionnaireBean();
        q.setId(id);
        q.setState(3);
        q.setExamId("502");
        q.setStoreId("100001");
        q.setCheckTime("2024-01-01 10:00:00");
        // The long literal keeps the product from overflowing int: 40 * 86400000 is 3,456,000,000
        // ms, above the int maximum of 2,147,483,647.
        q.setSubmissionTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        dao.getSubmitQuestionnaireBeanDao().insert(q);
        SubmitQuestionnaireAnswerBean answer = new SubmitQuestionnaireAnswerBean();
        answer.setId("A" + id);
        answer.setSqcStoreId(id);
        dao.getSubmitQuestionnaireAnswerBeanDao().insert(answer);
        dao.getSubmitQuestionOptionBeanDao().insert(new SubmitQuestionOptionBean(null, "O12", 502L, "Q13", "A" + id, "", "", 1));
        return q;
    }

    /** Submitted questionnaires older than 30 days go, with their answers and options, when questionnaires are listed. */
    @Test
    public void oldSubmittedQuestionnairesArePurged() throws Exception {
        // With a 30-day limit, the 40-day row goes and the 5-day row stays; opening the exam list
        // through download triggers the purge.
        submitted("old", 40);
        submitted("recent", 5);
        download(openSqc(), 0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return questionnaires(3).size() == 1;
            }
        });
        assertEquals("recent", questionnaires(3).get(0).getId());
        // Only the recent questionnaire's answer and option remain, so the old one's children went
        // with it.
        assertEquals("Arecent", dao.getSubmitQuestionnaireAnswerBeanDao().queryBuilder().unique().getId());
        assertEquals("Arecent", dao.getSubmitQuestionOptionBeanDao().queryBuilder().unique().getSqcExamQuestionSubmitId());
    }

    /** An upload that fails leaves the questionnaire unsubmitted, to be uploaded again. */
    @Test
    public void failedUploadLeavesItUnsubmitted() throws Exception {
        final SubmitQuestionnaireBean q = download(openSqc(), 1);
        q.setEnterShop(photo("shop.jpg").getPath());
        q.setState(1);
        dao.getSubmitQuestionnaireBeanDao().update(q);
        Progress progress = new Progress();
        EventBus.getDefault().register(progress);
        // With the server stopped, the upload is expected to fail; the wait ends when progress 101
        // arrives.
        StandInServer.stop();
        try {
            RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), UploadService.class));
            runUpload();
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return progress.seen.contains(101);
                }
            });
        } finally {
            // The finally block restarts the server and drops the subscriber even if the wait
            // times out.
            StandInServer.start();
            EventBus.getDefault().unregister(progress);
        }
        // A failed upload keeps state 1 and no scoreId, so the questionnaire stays queued.
        assertEquals(1, reload(q).getState());
        assertEquals(null, reload(q).getScoreId());
    }

    /** An expired token on the store refresh asks the app for the login once and closes the dashboard. */
    @Test
    public void expiredTokenAsksForTheLogin() throws Exception {
        final List<String> login = new ArrayList<>();
        RxManager bus = new RxManager();
        // Counts deliveries of the "h5_go_login" event on the RxManager bus.
        bus.on("h5_go_login", new Action1<String>() {
            @Override
            public void call(String s) {
                login.add(s);
            }
        });
        // The expired token is set before the dashboard opens, so the store refresh from update
        // uses it.
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), "app_auth_token", "Bearer expired");
        final ActivitySQC sqc = openSqc();
        sqc.findViewById(R.id.update).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sqc.isFinishing();
            }
        });
        // Idling before clear lets any pending delivery be counted; the test expects exactly one.
        shadowOf(Looper.getMainLooper()).idle();
        bus.clear();
        assertEquals(1, login.size());
    }

    /** Refresh the stores, add one by hand, choose one, download a questionnaire; the unfinished tab lists it. */
    @Test
    public void storesRefreshAndQuestionnaireDownload() throws Exception {
        final ActivitySQC sqc = openSqc();
        TextView update = sqc.findViewById(R.id.update);
        assertEquals("选择点检门店", update.getText().toString());
        // The first press opens EditNumberDialog and refreshes the stores, giving two rows.
        update.performClick();
        EditNumberDialog stores = shown(sqc, EditNumberDialog.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dao.getSQCOrganBeanDao().count() == 2;
            }
        });

        // tv_ok here opens the form for adding a store by hand, which makes three rows.
        click(stores.getView(), R.id.tv_ok);
        View add = shown(sqc, StoresAddMessageDialog.class).getView();
        ((EditText) add.findViewById(R.id.tv_stores_number)).setText("200001");
        ((EditText) add.findViewById(R.id.tv_stores_name)).setText("新店");
        ((EditText) add.findViewById(R.id.tv_stores_dd_name)).setText("王五");
        ((EditText) add.findViewById(R.id.tv_stores_adress)).setText("新街1号");
        click(add, R.id.tv_ok);
        assertEquals(3, dao.getSQCOrganBeanDao().count());

        // A second press within a second would be refused without resetting the debounce.
        allowPress();
        update.performClick();
        stores = shown(sqc, EditNumberDialog.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dao.getSQCOrganBeanDao().count() == 3; // the store added by hand stays
            }
        });
        ((EditText) stores.getView().findViewById(R.id.et_seach)).setText("100001");
        row((RecyclerView) stores.getView().findViewById(R.id.recyclerView), 0).performClick();

        // Row 1 is exam 502; downloading it stores three question list rows and puts the
        // questionnaire in the unfinished tab.
        SubmitQuestionnaireBean q = pickExam(sqc, 1);
        assertEquals("502", q.getExamId());
        assertEquals("100001", q.getStoreId());
        assertEquals(3, dao.getApiSqcQuestionListBeanDao().count());

        SqcTabUnfinishedFragment unfinished = shown(sqc, SqcTabUnfinishedFragment.class);
        RecyclerView list = unfinished.getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
