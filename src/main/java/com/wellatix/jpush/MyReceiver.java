/*
 * Forwards two kinds of push broadcast to the main screen as in-app local broadcasts, both
 * carrying the push's extra field. A custom message goes out under MainActivity's action and key,
 * and an opened notification goes out under AppConstant's action with the key "notifi_extras". Any
 * other action is ignored.
 */
package com.wellatix.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaydenxiao.common.constant.AppConstant;
import com.wellatix.hootin.ui.MainActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收推送服务的广播：自定义消息转给主界面，点开的通知把附加字段发给主界面
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is read once for both branches and may be null when the push carried no extras.
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(MainActivity.KEY_EXTRAS, extras);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent openIntent = new Intent(AppConstant.NOTIFICATION_OPEN_TO_ACTIVITY_NORMAL);
            // Receivers of the opened-notification action read the extras under this key, not
            // KEY_EXTRAS.
            openIntent.putExtra("notifi_extras", extras);
            LocalBroadcastManager.getInstance(context).sendBroadcast(openIntent);
        }
    }
}
