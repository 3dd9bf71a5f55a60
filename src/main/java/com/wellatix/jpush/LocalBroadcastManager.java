/*
 * Thin wrapper that forwards registering, sending and unregistering to the support library's
 * LocalBroadcastManager, so these broadcasts stay inside this app's process.
 */
package com.wellatix.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 应用内广播（推送消息转发给主界面），由support库的LocalBroadcastManager完成
 */
public class LocalBroadcastManager {

    private final android.support.v4.content.LocalBroadcastManager mManager;

    private LocalBroadcastManager(Context context) {
        mManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
    }

    /**
     * Each call builds a new wrapper, but every wrapper reaches the support library's single
     * instance, so a receiver registered through one can be unregistered through another.
     */
    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public boolean sendBroadcast(Intent intent) {
        return mManager.sendBroadcast(intent);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }
}
