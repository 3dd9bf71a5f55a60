/*
 * Handles taps on the app's notifications. It clears all of the app's notifications and brings the
 * app to the front. For other actions it also re-sends the url_type, url and push_type extras as a
 * local broadcast after a delay.
 */
package com.wellatix.hootin.utils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.jaydenxiao.common.constant.AppConstant;
import com.wellatix.jpush.LocalBroadcastManager;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 关闭通知
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification from this app is cancelled first, whichever branch runs.
        manager.cancelAll();
        // The custom notification built by NotificationUtil uses the action
        // "notification_clicked_data_4". That does not equal this string, so its taps take the
        // else branch.
        if (action.equals("notification_clicked")) {
            Intent jumpIntent = context.getPackageManager().getLaunchIntentForPackage("com.wellatix.hootin.test");
            // NEW_TASK is needed to start an activity from a receiver context. REORDER_TO_FRONT
            // brings an existing instance forward instead of stacking a new one.
            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(jumpIntent);
        } else {
            // 启动应用后延迟广播通知携带的跳转参数
            Intent customerIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            customerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(customerIntent);
            // The handler runs on the thread that ran onReceive. After 500 ms it copies the extras
            // of the original intent into a new intent under NOTIFICATION_OPEN_TO_ACTIVITY, so the
            // launch request goes out before the jump data.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String url_type = intent.getStringExtra("url_type");
                    String url = intent.getStringExtra("url");
                    String push_type = intent.getStringExtra("push_type");
                    Intent activityIntent = new Intent();
                    activityIntent.setAction(AppConstant.NOTIFICATION_OPEN_TO_ACTIVITY);
                    activityIntent.putExtra("url_type",url_type);
                    activityIntent.putExtra("url",url);
                    activityIntent.putExtra("push_type",push_type);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(activityIntent);
                }
            }, 500);
        }
    }
}
