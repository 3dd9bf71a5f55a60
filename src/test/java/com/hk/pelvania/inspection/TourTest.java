/*
 * Drives the inspection, second inspection, manager reply and history screens under Robolectric
 * against StandInServer. The tests read and change the server's JSON record stores and their
 * checks. Each test opens a screen with one record's ids through open, waits for asynchronous
 * loads with await, acts through clicks and returned activity results, and then checks views,
 * server fields and local database rows. Server data is read and changed only while its lock is
 * held. setUp resets that data and stores an auth token before every test, so changes such as a
 * removed field or an added check stay within one test.
 */
package com.hk.pelvania.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hk.pelvania.PelvaniaSharedTest;
import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.sqLite.SubmitRecordStoreCheckBeanDao;
import com.hk.pelvania.sqLite.VideoBeanDao;
import com.hk.pelvania.utils.DaoUtils;

import com.google.gson.JsonObject;
import com.hk.pelvania.R;
import com.jaydenxiao.common.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TourTest {

    @Before
    public void setUp() {
        // Resetting here undoes what an earlier test changed on the server, such as the C12 field
        // removal or the added C13 check.
        StandInServer.start().reset();
        // The screens' requests are expected to read this stored token for authorisation.
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), "app_auth_token", "Bearer tok-zhangsan");
    }

    @Test
    public void firstTourLoadsChecksSendsArrivalAndNeedsEveryItem() {
        InspectionActivity tour = open(InspectionActivity.class, "RS1");
        RecyclerView list = tour.findViewById(R.id.rv_improve);
        // The checklist loads asynchronously, so rows are read only once the adapter holds both
        // checks.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1、门头整洁", text(row(list, 0), R.id.tv_title));
        // The submit area stays hidden until the arrival step below is done.
        assertEquals(View.GONE, tour.findViewById(R.id.ll_prompt).getVisibility());

        // tv_sure confirms arrival at the store, and the server must then record a first visit
        // with a start time.
        tour.findViewById(R.id.tv_sure).performClick();
        await(() -> "下一步".equals(text(tour.getWindow().getDecorView(), R.id.tv_next)));
        JsonObject visit = visit("RS1");
        assertEquals("1", visit.get("firstGoShopFlag").getAsString());
        assertFalse(visit.get("firstStartTime").getAsString().isEmpty());
        // Unanswered rows show a warning once the tour has started.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_warning).getVisibility());

        // Submitting with unanswered checks is refused with a toast and opens nothing.
        tour.findViewById(R.id.ll_prompt).performClick();
        assertEquals("题目未完成", toast());
        row(list, 0).findViewById(R.id.tv_ok).performClick();
        row(list, 1).findViewById(R.id.tv_ok).performClick();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_warning).getVisibility());
        tour.findViewById(R.id.ll_prompt).performClick();
        // With both checks passed, submitting moves on to the signature screen.
        Intent next = shadowOf(tour).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void problemPointKeepsPhotosVideoStoresDateAndTarget() throws Exception {
        InspectionActivity tour = open(InspectionActivity.class, "RS1");
        RecyclerView list = tour.findViewById(R.id.rv_improve);
        await(() -> list.getAdapter().getItemCount() == 2);
        tour.findViewById(R.id.tv_sure).performClick();
        // Opening a problem point starts TroubleSpotsAcitity, and the test builds it from that
        // exact intent so it gets the same extras.
        row(list, 0).findViewById(R.id.tv_improving_method).performClick();
        Intent opened = shadowOf(tour).getNextStartedActivity();
        TroubleSpotsAcitity spot = Robolectric.buildActivity(TroubleSpotsAcitity.class, opened).setup().get();
        RecyclerView stores = spot.findViewById(R.id.rv_store);
        await(() -> stores.getAdapter().getItemCount() == 2);

        ((EditText) spot.findViewById(R.id.et_instructions)).setText("门头有污渍");
        ((EditText) spot.findViewById(R.id.et_target)).setText("门头干净");
        spot.findViewById(R.id.ll_tally).performClick();
        // The photo picker's answer is faked by handing the started intent back with a
        // SELECTED_PHOTOS list holding one written file.
        Intent pick = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(file("spot.jpg"))));
        shadowOf(spot).receiveResult(shadowOf(spot).getNextStartedActivityForResult().intent, Activity.RESULT_OK, pick);
        spot.findViewById(R.id.ll_video).performClick();
        String clip = file("clip.mp4");
        // Registering width and height for the clip's path lets a MediaMetadataRetriever in the
        // screen read it as a 640×480 video.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        // The keys match the ones VideoActivity returns, so the screen takes this as a finished
        // recording.
        shadowOf(spot).receiveResult(shadowOf(spot).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("VIDEOPATH", clip).putExtra("BITMAPPATH", file("clip.jpg")));
        row(stores, 1).findViewById(R.id.checkbox).performClick();
        spot.findViewById(R.id.ll_installation_time).performClick();
        // The date dialog's confirm button is found by its text, because the dialog's ids are not
        // used here.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The chosen date is kept so the reopened screen can be checked against it.
        String date = text(spot.getWindow().getDecorView(), R.id.tv_installation_time);
        spot.findViewById(R.id.ll_sure).performClick();
        assertTrue(spot.isFinishing());
        // Saving a problem point counts as answering the check, so its warning goes away.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_warning).getVisibility());

        // A second screen built from the same intent must restore everything from local rows:
        // texts, date, one photo, one video and only the second store ticked.
        TroubleSpotsAcitity again = Robolectric.buildActivity(TroubleSpotsAcitity.class, opened).setup().get();
        RecyclerView storesAgain = again.findViewById(R.id.rv_store);
        await(() -> storesAgain.getAdapter().getItemCount() == 2);
        assertEquals("门头有污渍", text(again.getWindow().getDecorView(), R.id.et_instructions));
        assertEquals("门头干净", text(again.getWindow().getDecorView(), R.id.et_target));
        assertEquals(date, text(again.getWindow().getDecorView(), R.id.tv_installation_time));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_improve)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_video)).getAdapter().getItemCount());
        assertFalse(((CheckBox) row(storesAgain, 0).findViewById(R.id.checkbox)).isChecked());
        assertTrue(((CheckBox) row(storesAgain, 1).findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void serverPhotoAndVideoOfAProblemPointAreDownloaded() {
        InspectionActivity tour = open(InspectionActivity.class, "RS2");
        RecyclerView list = tour.findViewById(R.id.rv_improve);
        await(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.tv_improving_method).performClick();
        // Only opening the problem point screen is needed; the download is checked through the
        // local rows it updates.
        Robolectric.buildActivity(TroubleSpotsAcitity.class, shadowOf(tour).getNextStartedActivity()).setup();
        SubmitRecordStoreCheckBean check = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().queryBuilder()
                .where(SubmitRecordStoreCheckBeanDao.Properties.Id.eq("C21")).unique();
        VideoBean video = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq("C21")).unique();
        // The wait ends when the photo field holds a local path followed by the "|" separator and
        // neither video path still holds an "http" address.
        await(() -> check.getSpotCheckImg().endsWith("|") && !(video.getVideoPath() + video.getBitmapPath()).contains("http"));
        // Removing the separator leaves the single photo's local path.
        assertTrue(new File(check.getSpotCheckImg().replace("|", "")).isFile());
        assertTrue(new File(video.getVideoPath()).isFile());
        assertTrue(new File(video.getBitmapPath()).isFile());
    }

    @Test
    public void signedTourUploadsWithProgressThenSubmitsAndClearsLocalRows() throws Exception {
        InspectionActivity tour = open(InspectionActivity.class, "RS1");
        RecyclerView list = tour.findViewById(R.id.rv_improve);
        await(() -> list.getAdapter().getItemCount() == 2);
        tour.findViewById(R.id.tv_sure).performClick();
        await(() -> "下一步".equals(text(tour.getWindow().getDecorView(), R.id.tv_next)));
        row(list, 0).findViewById(R.id.tv_ok).performClick();
        row(list, 1).findViewById(R.id.tv_ok).performClick();
        tour.findViewById(R.id.ll_prompt).performClick();
        SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class, shadowOf(tour).getNextStartedActivity()).setup().get();

        // Going on before a signed photo exists is refused with a toast.
        sign.findViewById(R.id.tv_next).performClick();
        assertEquals("请先拍照签字！", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The test's gallery provider is registered under the media store authority so that the
        // screen's media store calls reach it.
        Robolectric.setupContentProvider(PelvaniaSharedTest.Gallery.class, MediaStore.AUTHORITY);
        sign.findViewById(R.id.iv_tally).performClick();
        Intent camera = shadowOf(sign).getNextStartedActivityForResult().intent;
        // The photo file named in the camera intent gets three bytes, so the screen sees a
        // non-empty picture when the result arrives.
        Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(sign).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Idling shows the signature dialog that the photo result posts.
        shadowOf(Looper.getMainLooper()).idle();
        View pad = dialog(sign).findViewById(R.id.signature_pad);
        dialog(sign).findViewById(R.id.tv_ok).performClick();
        // Confirming an untouched pad is refused with a toast.
        assertEquals("请在图片上签名！", toast());
        // A down, move and up sequence draws one stroke from (10,10) to (60,40), so the pad now
        // holds a signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 60, 40, 0));
        dialog(sign).findViewById(R.id.tv_ok).performClick();
        sign.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This confirms the submit dialog that tv_next opened, which starts the uploads.
        dialog(sign).findViewById(R.id.tv_ok).performClick();

        await(() -> visit("RS1").has("endCheckTime"));
        // outShop must be the download address of an uploaded file whose name starts with "IMG_".
        assertTrue(visit("RS1").get("outShop").getAsString().startsWith(StandInServer.start().downloadUrl("IMG_")));
        // The submitted check C11 must carry pass "0".
        assertEquals("0", StandInServer.find(visit("RS1").getAsJsonArray("checks"), "recordStoreCheckId", "C11").get("pass").getAsString());
        boolean progress = false;
        // The progress dialog may already be closed, so every dialog shown during the test is
        // searched for the progress view.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            progress |= shown.findViewById(R.id.upload_progress) != null;
        }
        assertTrue(progress);
        await(() -> DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().count() == 0);
        assertEquals(0, DaoUtils.getInstance().getSubmitRecordStoreBeanDao().count());
        // One more second of main-looper time lets a delayed close of both screens run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sign.isFinishing() && tour.isFinishing());
    }

    @Test
    public void secondTourShowsTheReplyAndSubmitsEachCheck() {
        InspectionSecondActivity tour = open(InspectionSecondActivity.class, "RS3");
        RecyclerView list = tour.findViewById(R.id.rv_improve);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("店长已回复", text(row(list, 0), R.id.tv_reply));
        // The second row shows no pass or fail choice.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.radiogroup).getVisibility());
        // tv_no sends secondGoShopFlag "0" and turns the button into a submit button.
        tour.findViewById(R.id.tv_no).performClick();
        await(() -> "提交".equals(text(tour.getWindow().getDecorView(), R.id.tv_next)));
        assertEquals("0", visit("RS3").get("secondGoShopFlag").getAsString());
        tour.findViewById(R.id.ll_prompt).performClick();
        assertEquals("题目未完成", toast());

        // The detail screen must show the original problem text and the manager's reply.
        row(list, 0).findViewById(R.id.tv_detail).performClick();
        InspectionSecondDetailActivity detail = Robolectric.buildActivity(InspectionSecondDetailActivity.class,
                shadowOf(tour).getNextStartedActivity()).setup().get();
        assertEquals("门头灯箱破损", text(detail.getWindow().getDecorView(), R.id.et_instructions));
        assertEquals("灯箱已更换", text(detail.getWindow().getDecorView(), R.id.tv_reply));
        // Only the first row gets an answer here. The server must then hold secondPass "1" for C31
        // and "0" for C32.
        row(list, 0).findViewById(R.id.rd_audit2).performClick();
        tour.findViewById(R.id.ll_prompt).performClick();
        await(() -> visit("RS3").has("secondEndCheckTime"));
        assertEquals("1", StandInServer.find(visit("RS3").getAsJsonArray("checks"), "recordStoreCheckId", "C31").get("secondPass").getAsString());
        assertEquals("0", StandInServer.find(visit("RS3").getAsJsonArray("checks"), "recordStoreCheckId", "C32").get("secondPass").getAsString());
        await(tour::isFinishing);
        // Local rows of the second tour are removed after submitting.
        assertEquals(0, DaoUtils.getInstance().getInspectionSecondBeanDao().count());
    }

    @Test
    public void managerConfirmsOneCheckRepliesToTheOtherAndSubmits() throws Exception {
        ManagerReplyActivity reply = open(ManagerReplyActivity.class, "RS2");
        RecyclerView list = reply.findViewById(R.id.rv_improve);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The first row still needs a reply and the second only a confirmation, so their buttons
        // differ.
        assertEquals("回复", text(row(list, 0), R.id.tv_ok));
        assertEquals("确定", text(row(list, 1), R.id.tv_ok));
        reply.findViewById(R.id.ll_prompt).performClick();
        assertEquals("题目未完成", toast());
        // The second row is confirmed in place, while the first row's button opens the reply
        // detail screen.
        row(list, 1).findViewById(R.id.tv_ok).performClick();
        row(list, 0).findViewById(R.id.tv_ok).performClick();
        ManagerReplyDetailActivity detail = Robolectric.buildActivity(ManagerReplyDetailActivity.class,
                shadowOf(reply).getNextStartedActivity()).setup().get();
        assertEquals("2024-06-30", text(detail.getWindow().getDecorView(), R.id.checkbox_time)); // asked before any reply
        assertEquals("灯箱完好", text(detail.getWindow().getDecorView(), R.id.checkbox_target));
        ((EditText) detail.findViewById(R.id.et_instructions)).setText("灯箱已更换");
        ((EditText) detail.findViewById(R.id.et_target)).setText("灯箱完好");
        detail.findViewById(R.id.ll_tally).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(file("reply.jpg")))));
        detail.findViewById(R.id.ll_video).performClick();
        // A PNG thumbnail is accepted under BITMAPPATH just like a JPEG.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("VIDEOPATH", file("reply.mp4")).putExtra("BITMAPPATH", file("reply.png")));
        detail.findViewById(R.id.ll_installation_time).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String date = text(detail.getWindow().getDecorView(), R.id.tv_installation_time);
        assertFalse(date.isEmpty());
        detail.findViewById(R.id.ll_sure).performClick();
        // A saved reply clears the first row's warning.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_warning).getVisibility());

        reply.findViewById(R.id.ll_prompt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This confirms the submit dialog. The server must then hold the reply text, the chosen
        // date as feedbackTime and the uploaded photo's address.
        dialog(reply).findViewById(R.id.tv_ok).performClick();
        await(() -> visit("RS2").has("endReplyTime"));
        JsonObject c21 = StandInServer.find(visit("RS2").getAsJsonArray("checks"), "recordStoreCheckId", "C21");
        assertEquals("灯箱已更换", c21.get("replyContent").getAsString());
        assertEquals(date, c21.get("feedbackTime").getAsString());
        assertEquals(StandInServer.start().downloadUrl("reply.jpg"), c21.get("replyImg").getAsString());
        // C21 already had a video on the server, so the uploaded one is expected second in its
        // list.
        assertEquals(StandInServer.start().downloadUrl("reply.mp4"),
                c21.getAsJsonArray("videos").get(1).getAsJsonObject().get("videoPath").getAsString());
        // Once the server accepts the reply, the local reply rows are emptied.
        await(() -> DaoUtils.getInstance().getSubmitReplyRecordStoreChechBeanDao().count() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reply.isFinishing());
    }

    @Test
    public void replyToARecordAlreadyRepliedToIsRefusedWith103AndDropped() {
        ManagerReplyActivity reply = open(ManagerReplyActivity.class, "RS3");
        RecyclerView list = reply.findViewById(R.id.rv_improve);
        await(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).findViewById(R.id.tv_ok).performClick();
        row(list, 0).findViewById(R.id.tv_ok).performClick();
        ManagerReplyDetailActivity detail = Robolectric.buildActivity(ManagerReplyDetailActivity.class,
                shadowOf(reply).getNextStartedActivity()).setup().get();
        ((EditText) detail.findViewById(R.id.et_instructions)).setText("再次回复");
        // Only a reply text is given, with no photo, video or date.
        detail.findViewById(R.id.ll_sure).performClick();
        reply.findViewById(R.id.ll_prompt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(reply).findViewById(R.id.tv_ok).performClick();
        await(reply::isFinishing);
        // The server refuses with the toast's message and keeps the earlier reply, and the local
        // reply rows are still removed.
        assertEquals("该巡店记录已回复", toast());
        assertEquals("灯箱已更换", StandInServer.find(visit("RS3").getAsJsonArray("checks"), "recordStoreCheckId", "C31").get("replyContent").getAsString());
        assertEquals(0, DaoUtils.getInstance().getSubmitReplyRecordStoreChechBeanDao().count());
    }

    @Test
    public void historyRecordShowsEachCheckAndItsReply() {
        ManagerSecondReplyActivity history = open(ManagerSecondReplyActivity.class, "RS3");
        RecyclerView list = history.findViewById(R.id.rv_improve);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2、货架陈列", text(row(list, 1), R.id.tv_title));
        // Only rows with a problem point get the detail link, so the second row hides it.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_detail).getVisibility());
        row(list, 0).findViewById(R.id.tv_detail).performClick();
        InspectionSecondDetailActivity detail = Robolectric.buildActivity(InspectionSecondDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals("三天内修复", text(detail.getWindow().getDecorView(), R.id.tv_method));
        assertEquals("灯箱已更换", text(detail.getWindow().getDecorView(), R.id.tv_reply));
    }

    @Test
    public void managerInspectionReplyUploadsItsPhotosThenCloses() throws Exception {
        Robolectric.buildActivity(ManagerInspectionActivity.class).setup();
        ManagerInspectionReplyActivity method = Robolectric.buildActivity(ManagerInspectionReplyActivity.class,
                new Intent().putExtra("storeId", "100001")).setup().get();
        method.findViewById(R.id.iv_tally).performClick();
        shadowOf(method).receiveResult(shadowOf(method).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(file("method.jpg")))));
        method.findViewById(R.id.ll_sure).performClick();
        await(method::isFinishing);
        try (InputStream in = new URL(StandInServer.start().downloadUrl("method.jpg")).openStream()) {
            // Because file writes each file's own name as its contents, reading back "method.jpg"
            // shows that this file was uploaded.
            assertEquals("method.jpg", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void checklistComesFromTheLocalRowsWhenOffline() {
        InspectionActivity online = open(InspectionActivity.class, "RS1");
        // The first, online load stores the checklist rows locally.
        await(() -> ((RecyclerView) online.findViewById(R.id.rv_improve)).getAdapter().getItemCount() == 2);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        StandInServer.start().reset();
        InspectionActivity offline = open(InspectionActivity.class, "RS1");
        RecyclerView list = offline.findViewById(R.id.rv_improve);
        // No await is needed here, because the offline list is filled straight away from the local
        // rows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2、货架陈列", text(row(list, 1), R.id.tv_title));
    }

    @Test
    public void aCheckWithoutCategoryAfterOneWithItIsListed() {
        synchronized (StandInServer.start().data()) {
            // After this removal the second check has no category but must still be listed and
            // numbered.
            StandInServer.find(visit("RS1").getAsJsonArray("checks"), "recordStoreCheckId", "C12").remove("categoryName");
        }
        InspectionActivity tour = open(InspectionActivity.class, "RS1");
        RecyclerView list = tour.findViewById(R.id.rv_improve);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2、货架陈列", text(row(list, 1), R.id.tv_title));
    }

    @Test
    public void aCheckAddedOnTheServerJoinsTheStoredChecklist() {
        InspectionActivity first = open(InspectionActivity.class, "RS1");
        await(() -> ((RecyclerView) first.findViewById(R.id.rv_improve)).getAdapter().getItemCount() == 2);
        synchronized (StandInServer.start().data()) {
            // The added check is a copy of C12 with new check, item and title values, so only
            // those differ.
            JsonObject added = StandInServer.find(visit("RS1").getAsJsonArray("checks"), "recordStoreCheckId", "C12").deepCopy();
            added.addProperty("recordStoreCheckId", "C13");
            added.addProperty("itemId", "I3");
            added.addProperty("title", "收银台整洁");
            visit("RS1").getAsJsonArray("checks").add(added);
        }
        InspectionActivity again = open(InspectionActivity.class, "RS1");
        RecyclerView list = again.findViewById(R.id.rv_improve);
        // Reopening must add the new check to the stored checklist and number it third.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("3、收银台整洁", text(row(list, 2), R.id.tv_title));
    }

    /** The dialog fragment the screen shows last. */
    private static Dialog dialog(FragmentActivity screen) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // The last fragment is taken to be the dialog fragment shown most recently. Any other
        // fragment there makes the cast fail.
        return ((DialogFragment) shown.get(shown.size() - 1)).getDialog();
    }

    private static String file(String name) throws Exception {
        // Files go in the app's cache folder.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Each file holds its own name as bytes, so it is never empty and its contents show which
        // file it is.
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private static void click(View root, String text) {
        // The search goes depth first and clicks every TextView whose text matches, not only the
        // first one found.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static <T extends Activity> T open(Class<T> screen, String recordStoreId) {
        // The record's ids and store come from the server data, so the screen asks for the same
        // record the test later reads.
        JsonObject visit = visit(recordStoreId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("recordId", visit.get("recordId").getAsString());
        intent.putExtra("recordStoreId", recordStoreId);
        intent.putExtra("storeId", visit.get("storeId").getAsString());
        intent.putExtra("storeName", visit.get("storeName").getAsString());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static JsonObject visit(String recordStoreId) {
        StandInServer server = StandInServer.start();
        // The record is found under the data's lock, but the returned object is the live one, so
        // later reads see server changes.
        synchronized (server.data()) {
            return StandInServer.find(server.data().getAsJsonArray("recordStores"), "recordStoreId", recordStoreId);
        }
    }

    private static void await(BooleanSupplier done) {
        // Each pass idles the main looper for 10 ms of its own time and sleeps 5 ms of real time
        // so that background work can finish. After 10 s of real time the test fails with "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The row at this position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080×4000 creates view holders for the visible rows.
        // A row that is not laid out has no holder and fails the assertNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static String toast() {
        // Idling first lets a toast posted to the main looper appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }
}
