package com.hk.pelvania.dahua;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * The phone's Wi-Fi, through which a camera in access-point mode is reached at the gateway.
 */
public class DeviceWifiManager {
    /**
     * Static, so each construction replaces the manager used by getGatewayIp.
     */
    private static WifiManager sWifiManager;

    DeviceWifiManager(Context context) {
        sWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Only valid after a DeviceWifiManager has been constructed. Before that, sWifiManager is
     * null.
     */
    public static String getGatewayIp() {
        int ip = sWifiManager.getDhcpInfo().gateway;
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
