/*
 * One shared instance logs in to cameras and remembers each one that succeeded, so later screens
 * can find it by id. init must run before getDeviceWifiManager, which builds its helper from the
 * stored context.
 */
package com.hk.pelvania.dahua;

import android.content.Context;

import com.lib.FunSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The added cameras, over the device library.
 */
public class FunSupport {
    private static FunSupport instance;
    /**
     * Keyed by FunDevice.getId, the hash of the address string, so adding the same address again
     * replaces the earlier entry.
     */
    private final Map<Integer, FunDevice> mDevices = new HashMap<>();
    private Context mContext;
    private DeviceWifiManager mDeviceWifiManager;

    public static synchronized FunSupport getInstance() {
        if (instance == null) {
            instance = new FunSupport();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Logs in to the device and keeps it under its id; returns 0 or the library's error code.
     */
    public int addDevice(FunDevice device) {
        int result = FunSDK.DevLogin(device.getDevSn(), device.loginName, device.loginPsw);
        if (result >= 0) {
            // Failed logins leave the map unchanged.
            mDevices.put(device.getId(), device);
        }
        return result;
    }

    public FunDevice findDeviceById(int id) {
        // Null when no device with that id was added.
        return mDevices.get(id);
    }

    public DeviceWifiManager getDeviceWifiManager() {
        if (mDeviceWifiManager == null) {
            mDeviceWifiManager = new DeviceWifiManager(mContext);
        }
        return mDeviceWifiManager;
    }
}
