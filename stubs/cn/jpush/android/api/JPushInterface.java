// Plain stand-in for the JPush push service: a registration id per install, and the names of the broadcasts it
// sends to the app (a push is delivered by sending one of them).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    /** A custom message arrived; its extras (a JSON object) under EXTRA_EXTRA. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** The user opened a push notification; its extras under EXTRA_EXTRA. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** The id the push service gives this install: made once, then kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            // This stub makes the id on the device, while real JPush gets it from its servers.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
