package com.hk.pelvania.dahua;

import android.content.Intent;
import android.os.Bundle;

/**
 * Adds the camera named by the extras ip, port, username and password, then opens its first
 * channel in MainActivity; stays beneath it until the user comes back.
 */
public class ActivityGuideDevicePreview extends ActivityDemo {
    /**
     * Set in onCreate to the latest instance and not cleared in this class.
     */
    public static ActivityGuideDevicePreview instancer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instancer = this;
        Intent intent = getIntent();
        // The address "ip:port" serves as devSn. The device's id is that string's hash, so the
        // same address always gives the same id.
        FunDevice device = new FunDevice(intent.getStringExtra("ip") + ":" + intent.getStringExtra("port"),
                intent.getStringExtra("username"), intent.getStringExtra("password"));
        // init keeps only the application context, so the singleton does not hold this activity.
        FunSupport.getInstance().init(this);
        int result = FunSupport.getInstance().addDevice(device);
        // A negative result is the library's error code. Show its text and leave, since there is
        // nothing to preview.
        if (result < 0) {
            showToast(FunError.getErrorStr(result));
            finish();
            return;
        }
        Intent preview = new Intent(this, MainActivity.class);
        preview.putExtra("FUNDEVICE_ID", device.getId());
        // Channel 0 is the first channel.
        preview.putExtra("mChannel", 0);
        preview.putExtra("title", intent.getStringExtra("title"));
        startActivity(preview);
    }

    @Override
    protected void onRestart() {
        // Returning from the preview closes this screen too, so back does not land on an empty
        // activity.
        super.onRestart();
        finish();
    }
}
