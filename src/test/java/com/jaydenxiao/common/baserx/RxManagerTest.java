/*
 * Tests a bus that routes messages by key. Each RxManager subscribes callbacks with on, any
 * instance can post to a key, and the tests idle the main looper before checking what arrived. The
 * first test covers routing by key, posting from a worker thread and unsubscribing through clear.
 * The second covers one key carrying payloads of different types.
 */
package com.jaydenxiao.common.baserx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class RxManagerTest {

    @Test
    public void postReachesEverySubscriberOfItsKeyOnly() throws Exception {
        // The record helper appends "who:payload" here, so the list's order shows the order of
        // delivery across subscribers.
        final List<String> got = new ArrayList<>();
        RxManager screenA = new RxManager();
        RxManager screenB = new RxManager();
        screenA.on("login", record(got, "A"));
        screenB.on("login", record(got, "B"));
        screenB.on("finish", record(got, "B-finish"));

        // posted by another screen, from a background thread (as the page bridges do)
        Thread poster = new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh RxManager with no subscriptions of its own does the posting, so delivery
                // cannot depend on the sender.
                new RxManager().post("login", "x");
            }
        });
        poster.start();
        // join makes sure the post has happened before the main looper is drained; idle then runs
        // the queued deliveries.
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[A:x, B:x]", got.toString());

        // After clear only screenA's "login" subscription is left, so "y" reaches A alone and
        // "finish" reaches nobody.
        screenB.clear();
        new RxManager().post("login", "y");
        new RxManager().post("finish", "z");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[A:x, B:x, A:y]", got.toString());
    }

    @Test
    public void aListenerTakesOnlyTheMessagesOfItsTypeAndKeepsListening() {
        final List<String> texts = new ArrayList<>();
        final List<Integer> counts = new ArrayList<>();
        RxManager screen = new RxManager();
        screen.on("photo", record(texts, "text"));
        screen.on("photo", new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                counts.add(count);
            }
        });
        RxManager bridge = new RxManager();
        // Both listeners sit on the same key. The String listener records only a and b and skips
        // 9, so a payload of another type neither reaches it nor ends its subscription.
        bridge.post("photo", "a");
        bridge.post("photo", 9);
        bridge.post("photo", "b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[text:a, text:b]", texts.toString());
        assertEquals("[9]", counts.toString());
        // Ends the screen's subscriptions so they do not outlive the test.
        screen.clear();
    }

    private static Action1<String> record(final List<String> got, final String who) {
        return new Action1<String>() {
            @Override
            public void call(String s) {
                // Fails the test if a callback runs anywhere other than the main looper, including
                // after a post from a background thread.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                got.add(who + ":" + s);
            }
        };
    }
}
