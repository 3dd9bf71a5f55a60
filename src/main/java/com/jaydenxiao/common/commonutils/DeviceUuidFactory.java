/*
 * Gives the app a device identifier that stays the same across launches. The first construction
 * derives a UUID and saves it in the private "device_id" preferences file, and each later
 * construction reads that saved value back. The derived value is a name-based UUID of the
 * ANDROID_ID bytes, so the same ANDROID_ID always yields the same UUID; a random UUID is used when
 * ANDROID_ID is null.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 生成（取不到时随机），第一次生成后保存，以后不变
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    public final UUID uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            // UUID.fromString throws IllegalArgumentException if the stored string is not in UUID
            // form.
            uuid = UUID.fromString(id);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid = androidId != null
                    ? UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")))
                    : UUID.randomUUID();
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the value for the next read.
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
        }
    }
}
