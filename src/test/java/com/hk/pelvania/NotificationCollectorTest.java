/*
 * Robolectric test that drives NotificationCollectorService by hand with one notification, posting
 * it and then removing it. It checks that posting logs the notification's text. It also checks
 * that removal lowers the stored badge count from the seeded 3 to 2 and broadcasts that new count
 * for this app's package.
 */
package com.hk.pelvania;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.hk.pelvania.utils.SPUtilsCCTV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCollectorTest {

    /** A watched shop app's notification is read when posted and lowers the badge when removed. */
    @Test
    public void shopNotificationIsReadAndLowersTheBadge() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationCollectorService service = Robolectric.setupService(NotificationCollectorService.class);
        // Seeds the badge at 3, so one removal should leave 2.
        BadgerUtil.addBadger(app, 3);
        Notification notification = new Notification.Builder(app, "shop")
                .setContentTitle("Order").setContentText("Your order is ready").build();
        // The package and the op package are the same watched app; the id is 1, and there is no
        // tag or group key.
        StatusBarNotification sbn = new StatusBarNotification("cn.com.chinafamilymart.fmapp.v2",
                "cn.com.chinafamilymart.fmapp.v2", 1, null, 0, 0, notification, Process.myUserHandle(), null, 0);

        service.onNotificationPosted(sbn);
        // The text, not the title, must be the first entry logged under this tag.
        assertEquals("Your order is ready", ShadowLog.getLogsForTag("chinafamilymart").get(0).msg);

        service.onNotificationRemoved(sbn);
        // The stored count is kept as a string, so the expected value is "2".
        assertEquals("2", SPUtilsCCTV.getString("badgeCount", "0"));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The newest broadcast is the one sent by the removal.
        Intent badge = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(2, badge.getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
    }
}
