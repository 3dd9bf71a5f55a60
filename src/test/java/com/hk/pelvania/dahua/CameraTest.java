/*
 * Robolectric tests of the CCTV screens opened from a store's camera list, for both kinds of
 * device. Port 8000 goes through CctvActivity and VideoNewActivity, and port 34567 through
 * ActivityGuideDevicePreview and MainActivity. Helpers advance the main looper's clock, choose
 * yesterday in the date dialog and release the time ruler at a whole hour, then check the date and
 * time shown. The tests look for a waiting dialog, toasts, the surface views swapped into the
 * video layout and the preview handles those views hold.
 */
package com.hk.pelvania.dahua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hikvision.netsdk.HCNetSDK;
import com.hk.pelvania.R;
import com.hk.pelvania.demo.CctvActivity;
import com.hk.pelvania.demo.PlayBlackSurfaceView;
import com.hk.pelvania.demo.PlaySurfaceView;
import com.hk.pelvania.demo.VideoNewActivity;
import com.hk.pelvania.weight.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /** Extras as the store CCTV list sends them; port "8000" for kind "0", "34567" for kind "1". */
    private static Intent fromCctvList(Class<? extends Activity> screen, String port) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ip", "127.0.0.1")
                .putExtra("username", "admin").putExtra("password", "<device-password>")
                .putExtra("port", port).putExtra("title", "Store 1");
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward, so any delayed posts due within millis run.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Opens playback, picks yesterday and releases the ruler at hour. */
    private static void playBackYesterdayAt(Activity screen, float hour) {
        // The clock advances 600 ms after opening playback and again after the date is confirmed,
        // before the ruler is touched.
        screen.findViewById(R.id.rl_playBack).performClick();
        idle(600);
        screen.findViewById(R.id.rl_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar months are zero-based, which is also what updateDate expects, so the values
        // pass straight through.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(600);
        // The expected day is formatted as yyyy-MM-dd in the US locale to match the screen's
        // label.
        releaseRulerAt(screen, hour, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.getTime()));
    }

    private static void releaseRulerAt(Activity screen, float hour, String day) {
        RulerView ruler = screen.findViewById(R.id.rulerView);
        // Scrolls the ruler to the hour; a down and up pair at one spot, with no movement, then
        // counts as letting go there.
        ruler.computeScrollTo(hour);
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advances the clock 1100 ms before the label is read.
        idle(1100);
        // Whole hours are shown zero-padded, with zero minutes and seconds: hour 10 gives the day
        // plus 10:00:00. A fractional hour is cut, so 9.5 would expect 09:00:00.
        assertEquals(String.format(Locale.US, "%s %02d:00:00", day, (int) hour),
                ((TextView) screen.findViewById(R.id.tx_date_time)).getText().toString());
    }

    private static boolean waiting() {
        // A latest dialog that is still showing counts as the screen still waiting.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Kind "1" adds the camera by IP, plays live, then plays a chosen time, and a time with no video fails. */
    @Test
    public void ipCameraPlaysLiveThenAChosenTime() {
        ActivityGuideDevicePreview guide = Robolectric.buildActivity(ActivityGuideDevicePreview.class,
                fromCctvList(ActivityGuideDevicePreview.class, "34567")).setup().get();
        // The guide screen starts MainActivity, and the test then builds MainActivity from that
        // intent.
        Intent preview = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), preview.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, preview).setup().get();
        idle(100);
        // After 100 ms, live play must show no waiting dialog and no toast.
        assertFalse(waiting());
        assertNull(ShadowToast.getLatestToast());
        assertEquals("Store 1", ((TextView) main.findViewById(R.id.title)).getText().toString());

        playBackYesterdayAt(main, 10);
        assertFalse(waiting());
        assertNull(ShadowToast.getLatestToast());

        // Hour 23 is expected to have no recording, so playback ends with the error toast that
        // names this.
        playBackYesterdayAt(main, 23);
        assertEquals(main.getString(R.string.media_play_error) + " : no video at this time",
                ShadowToast.getTextOfLatestToast());
    }

    /** A wrong password fails the device login with the library's error code, and no video screen opens. */
    @Test
    public void wrongPasswordFailsTheLogin() {
        Intent intent = fromCctvList(CctvActivity.class, "8000").putExtra("password", "wrong");
        CctvActivity cctv = Robolectric.buildActivity(CctvActivity.class, intent).setup().get();
        // A failed login finishes the screen at once, starts nothing and toasts the failure with
        // code 1.
        assertTrue(cctv.isFinishing());
        assertNull(shadowOf(cctv).getNextStartedActivity());
        assertEquals(cctv.getString(R.string.cctv_login_failed, 1), ShadowToast.getTextOfLatestToast());
    }

    private static View awaitChild(FrameLayout layout, Class<?> type) throws InterruptedException {
        // Waits up to 200 rounds of 10 ms, about 2 s, idling the main looper each round, until the
        // layout holds exactly one child of the wanted type. It returns child 0 either way.
        for (int i = 0; i < 200 && !(layout.getChildCount() == 1 && type.isInstance(layout.getChildAt(0))); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return layout.getChildAt(0);
    }

    private static void createSurface(SurfaceView view) {
        // The fake holder never makes a surface, so each registered callback is told that one was
        // created.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** Kind "0" logs in to the camera, plays live, then plays back a chosen time until the screen leaves. */
    @Test
    public void cameraLogsInPlaysLiveThenAChosenTime() throws InterruptedException {
        CctvActivity cctv = Robolectric.buildActivity(CctvActivity.class, fromCctvList(CctvActivity.class, "8000")).setup().get();
        Intent video = shadowOf(cctv).getNextStartedActivity();
        // The login passes channel 1 to the video screen.
        assertEquals(1, video.getIntExtra("channel", -1));
        ActivityController<VideoNewActivity> controller = Robolectric.buildActivity(VideoNewActivity.class, video).setup();
        VideoNewActivity screen = controller.get();
        FrameLayout layout = screen.findViewById(R.id.layout);
        PlaySurfaceView live = (PlaySurfaceView) awaitChild(layout, PlaySurfaceView.class);
        createSurface(live);
        // A negative handle means the live preview has not started yet; this waits up to 100
        // rounds of 10 ms.
        for (int i = 0; i < 100 && live.m_iPreviewHandle < 0; i++) {
            Thread.sleep(10);
        }
        assertTrue(live.m_iPreviewHandle >= 0);

        playBackYesterdayAt(screen, 10);
        // Choosing a playback time replaces the live view with a playback view in the same layout.
        PlayBlackSurfaceView playBack = (PlayBlackSurfaceView) awaitChild(layout, PlayBlackSurfaceView.class);
        createSurface(playBack);
        for (int i = 0; i < 100 && playBack.m_iPreviewHandle < 0; i++) {
            Thread.sleep(10);
        }
        int handle = playBack.m_iPreviewHandle;
        assertTrue(handle >= 0);
        // The playback position reads 0 while the handle plays and -1 once the screen has paused,
        // so leaving the screen ends the playback.
        assertEquals(0, HCNetSDK.getInstance().NET_DVR_GetPlayBackPos(handle));
        controller.pause();
        assertEquals(-1, HCNetSDK.getInstance().NET_DVR_GetPlayBackPos(handle));
    }
}
