/*
 * Shows one custom-layout notification built from a MessageBean: four value/label pairs plus a
 * time text, with every block tapping through to NotificationBroadcastReceiver. The constructor
 * stores the context, the system NotificationManager and the message. showNotification then picks
 * a builder path by API level and posts under the fixed NOTIFICATION_ID. Because the id is fixed,
 * each call replaces the previous notification instead of adding another.
 */
package com.wellatix.hootin.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.bean.MessageBean;

public class NotificationUtil {
    public static final int NOTIFICATION_ID = 10003;
    private Context mContext;
    private NotificationManager notificationManager;
    private Notification notification;
    private MessageBean mMessageBean;

    public NotificationUtil(Context context, MessageBean messageBean) {
        mContext = context;
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        this.mMessageBean = messageBean;
    }

    public void showNotification() {
        // From API 26 a channel must exist before posting. Creating it again with the same id on
        // each call does not reset settings the channel already has.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("全家管家", mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("通知栏");//channel描述
            notificationChannel.enableLights(false);//是否显示通知指示灯
            notificationChannel.setLightColor(Color.BLUE);//设置通知指示灯颜色
            notificationChannel.enableVibration(true);//是否振动
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});//设置振动模式
            notificationManager.createNotificationChannel(notificationChannel);
            // getContentView() runs once for the expanded view and once for the collapsed view, so
            // each gets its own RemoteViews.
            notification = new NotificationCompat.Builder(mContext, "全家管家")
                    .setSmallIcon(R.mipmap.family)
                    .setWhen(System.currentTimeMillis())
                    .setCustomBigContentView(getContentView())//自定义自布局
                    .setCustomContentView(getContentView())//自定义自布局
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)//设置默认声音
                    .setChannelId(notificationChannel.getId())//设置channelId
                    .build();

        } else if (android.os.Build.VERSION.SDK_INT >= 16) {
            // From API 16 to 25 the platform has no channels, so the channel id given to the
            // compat builder has no effect there. Both custom views are still set, as on newer
            // versions.
            notification = new NotificationCompat.Builder(mContext, "全家管家")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.family)
                    .setCustomBigContentView(getContentView())//自定义自布局
                    .setCustomContentView(getContentView())//自定义自布局
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .build();

        } else {
            // Below API 16 the custom layout is supplied only through setContent.
            notification = new NotificationCompat.Builder(mContext, "全家管家")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.family)
                    .setContent(getContentView())//自定义自布局
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .build();
        }

        notificationManager.notify(NOTIFICATION_ID, notification);//显示通知
    }


    /**
     * Fills the layout's text views from the message and attaches one shared tap PendingIntent to
     * the four blocks ll_1 to ll_4. Prefixing "" makes a null field show as "null".
     */
    private RemoteViews getContentView() {
        RemoteViews rv = null;
        rv = new RemoteViews(mContext.getPackageName(), R.layout.customer_notitfication_layout);//加载自定义布局
        rv.setTextViewText(R.id.tx_1, "" + mMessageBean.getData_code_1());
        rv.setTextViewText(R.id.tx_2, "" + mMessageBean.getData_code_2());
        rv.setTextViewText(R.id.tx_3, "" + mMessageBean.getData_code_3());
        rv.setTextViewText(R.id.tx_4, "" + mMessageBean.getData_code_4());
        rv.setTextViewText(R.id.tx_date_time, "" + mMessageBean.getData_code_5());
        rv.setTextViewText(R.id.tx_1_desc, "" + mMessageBean.getData_name_1());
        rv.setTextViewText(R.id.tx_2_desc, "" + mMessageBean.getData_name_2());
        rv.setTextViewText(R.id.tx_3_desc, "" + mMessageBean.getData_name_3());
        rv.setTextViewText(R.id.tx_4_desc, "" + mMessageBean.getData_name_4());
        Intent buttonIntent = new Intent(mContext, NotificationBroadcastReceiver.class);
        buttonIntent.setAction("notification_clicked_data_4");
        buttonIntent.putExtra("url_type", "" + mMessageBean.getUrl_type());
        buttonIntent.putExtra("url", "" + mMessageBean.getUrl());
        buttonIntent.putExtra("push_type", "" + mMessageBean.getPush_type());
        // Request code 0, the same component and the same action make every call resolve to the
        // same PendingIntent. FLAG_UPDATE_CURRENT then overwrites its extras, so a tap always
        // carries the latest message's url data: after messages A and B, every block sends B's
        // url.
        PendingIntent intent_prev = PendingIntent.getBroadcast(mContext, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.ll_1, intent_prev);
        rv.setOnClickPendingIntent(R.id.ll_2, intent_prev);
        rv.setOnClickPendingIntent(R.id.ll_3, intent_prev);
        rv.setOnClickPendingIntent(R.id.ll_4, intent_prev);
        return rv;
    }

}
