/*
 * Logs in synchronously in onCreate, then hands the login id to the video screen, which plays
 * through it. The login lasts as long as this activity: returning here runs onRestart, which
 * finishes it, and onDestroy then logs out.
 */
package com.hk.pelvania.demo;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hk.pelvania.R;
import com.hk.pelvania.dahua.ActivityDemo;

/**
 * Logs in to the camera named by the extras ip, port, username and password, then opens its first
 * channel in VideoNewActivity; stays beneath it until the user comes back.
 */
public class CctvActivity extends ActivityDemo {
    public static CctvActivity instancer;
    /**
     * -1 means not logged in, so onDestroy skips the logout after a failed login.
     */
    private int m_iLogID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instancer = this;
        Intent intent = getIntent();
        HCNetSDK.getInstance().NET_DVR_Init();
        NET_DVR_DEVICEINFO_V30 deviceInfo = new NET_DVR_DEVICEINFO_V30();
        // Integer.parseInt throws NumberFormatException if the port extra is missing or not a
        // number.
        m_iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(intent.getStringExtra("ip"),
                Integer.parseInt(intent.getStringExtra("port")), intent.getStringExtra("username"),
                intent.getStringExtra("password"), deviceInfo);
        if (m_iLogID < 0) {
            // The SDK's last error code is formatted into the message before the screen closes.
            showToast(getString(R.string.cctv_login_failed, HCNetSDK.getInstance().NET_DVR_GetLastError()));
            finish();
            return;
        }
        Intent video = new Intent(this, VideoNewActivity.class);
        video.putExtra("title", intent.getStringExtra("title"));
        // The device's first channel, a byte, widened to int for the extra.
        video.putExtra("channel", (int) deviceInfo.byStartChan);
        video.putExtra("userId", m_iLogID);
        startActivity(video);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (m_iLogID >= 0) {
            HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID);
        }
        super.onDestroy();
    }
}
