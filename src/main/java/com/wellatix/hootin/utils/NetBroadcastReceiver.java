/*
 * Turns connectivity broadcasts into a yes/no callback: the network counts as connected when
 * either the mobile or the Wi-Fi network reports connected. The listener has to be set through
 * setNetConnectedListener before a broadcast arrives, because onReceive calls it without a null
 * check.
 */
package com.wellatix.hootin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetConnectedListener {
        void netContent(boolean netConnect);
    }

    private NetConnectedListener netConnectedListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo dataNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo mwWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // If either NetworkInfo is null, for example on a device with no mobile network type, no
        // callback is made at all.
        if (dataNetwork != null && mwWifi != null) {
            if (!dataNetwork.isConnected() && !mwWifi.isConnected()) {
                netConnectedListener.netContent(false);
            } else {
                netConnectedListener.netContent(true);
            }
        }
    }

    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        this.netConnectedListener = netConnectedListener;
    }
}
