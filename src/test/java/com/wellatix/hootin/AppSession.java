/*
 * Runs the app interactively from main. JUnitCore executes the session test, which starts
 * StandInServer, opens the launcher activity and loops on the login screen, reading a user name
 * and password from stdin. After each login tap it polls for the next started activity: an error
 * screen is dismissed and the prompt repeats, while any other screen ends the loop. show prints
 * the visible texts of every screen and of a showing dialog, and settle drives the main looper in
 * real time so replies can arrive.
 */
package com.wellatix.hootin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatix.hootin.ui.LoginActivity;
import com.wellatix.hootin.ui.dialog.LoginErrorActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The app as its users run it here (README, "Start the app"): the stand-in server up, then the launcher
 * activity under Robolectric; reads a user name and a password from stdin and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSession {

    public static void main(String[] args) {
        // The process exits with 0 only if the session test passes; failure traces go to stderr.
        Result result = JUnitCore.runClasses(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (screen instanceof LoginActivity) {
            System.out.print("user name: ");
            String name = in.readLine();
            System.out.print("password: ");
            String password = in.readLine();
            // End of input on either read ends the session without an error.
            if (name == null || password == null) {
                return;
            }
            ((EditText) screen.findViewById(R.id.ed_user_name)).setText(name.trim());
            ((EditText) screen.findViewById(R.id.ed_user_pwd)).setText(password.trim());
            screen.findViewById(R.id.tx_login_btn).performClick();
            Intent next = null;
            // Polls 200 times with 50 ms between checks, about ten seconds in all, for the login
            // tap to start another activity.
            for (int i = 0; i < 200 && next == null; i++) {
                settle(50);
                next = shadowOf(screen).getNextStartedActivity();
            }
            // If nothing was started, shown stays the login screen and the loop asks again.
            Activity shown = next == null ? screen : show(next);
            if (shown instanceof LoginErrorActivity) {
                // Dismissing the error screen leaves screen as the login activity, so the prompt
                // repeats.
                shown.findViewById(R.id.tx_kown).performClick();
                settle(100);
            } else {
                screen = shown;
            }
        }
    }

    /** Starts the screen, lets its requests come back and prints its visible texts and any dialog. */
    private static Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component name, so only explicit intents can be shown.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Two seconds of looper draining let the screen's requests answer before its texts are
        // printed.
        settle(2000);
        System.out.println("== " + type.getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        return activity;
    }

    private static void settle(long millis) throws InterruptedException {
        // Drains the main looper every 10 ms of wall-clock time until the deadline, leaving room
        // for work on other threads to post back.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A text view counts only if it is shown and partly on screen. Its text is used, or its
        // hint when the text is empty, and blank values are skipped.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                texts.add(shown.toString().trim());
            }
        }
        // Children are visited depth-first in order, so the printed list follows the layout's
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
