// Plain stand-in for the JPush push service: a registration id per install, and a custom message handed to the app as its push receiver forwards it.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import java.util.UUID;

public class JPushInterface {

    /** The in-app broadcast the app's push receiver sends for a custom message (its main screen listens for it). */
    public static final String ACTION_MESSAGE_FORWARDED = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /** The id the push service gives this install: made once, then kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Delivers a custom message (its text and its extras JSON) as the push receiver forwards it. */
    public static void deliverCustomMessage(Context context, String message, String extras) {
        Intent intent = new Intent(ACTION_MESSAGE_FORWARDED);
        intent.putExtra("message", message);
        intent.putExtra("extras", extras);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
