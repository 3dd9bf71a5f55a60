/*
 * Hands this view's surface to the device library to play live or recorded video. The library
 * returns a player handle: a positive handle is kept in mPlayer and is what sound and stop act on,
 * while 0 means nothing is playing. Each start stops the previous player first, so at most one
 * handle is held. Results are posted to the main thread through MediaPlayer listener types, whose
 * MediaPlayer argument is always null.
 */
package com.hk.pelvania.dahua;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.lib.FunSDK;

import java.util.Date;

/**
 * Plays a device channel live or between two times through the device library, and reports
 * prepared or the library's error code (as extra) on the main thread.
 */
public class FunVideoView extends SurfaceView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnPreparedListener mPreparedListener;
    private MediaPlayer.OnErrorListener mErrorListener;
    /**
     * Sent as its ordinal (STREAM_MAIN 0, STREAM_SECONDARY 1), so reordering the enum changes the
     * request; a change applies from the next start.
     */
    private FunStreamType mStreamType = FunStreamType.STREAM_MAIN;
    private int mPlayer;

    public FunVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mErrorListener = listener;
    }

    public void setStreamType(FunStreamType streamType) {
        mStreamType = streamType;
    }

    public void setRealDevice(String devSn, int channel) {
        stopPlayback();
        onPlay(FunSDK.MediaRealPlay(devSn, channel, mStreamType.ordinal(), getHolder()));
    }

    public void setRealDevicePlayBack(String devSn, int channel, Date startTime, Date endTime) {
        stopPlayback();
        // Dates become whole seconds by integer division, e.g. 90,500 ms gives 90.
        onPlay(FunSDK.MediaNetRecordPlayByTime(devSn, channel, mStreamType.ordinal(),
                startTime.getTime() / 1000, endTime.getTime() / 1000, getHolder()));
    }

    public void setMediaSound(boolean sound) {
        if (mPlayer > 0) {
            // Full volume when on, 0 when off; ignored while no player is held.
            FunSDK.MediaSetSound(mPlayer, sound ? 100 : 0);
        }
    }

    public void stopPlayback() {
        if (mPlayer > 0) {
            FunSDK.MediaStop(mPlayer);
            // Reset so a second stop or a sound change does nothing.
            mPlayer = 0;
        }
    }

    /**
     * Nothing records from this view, so there is no recording to stop.
     */
    public void stopRecordVideo() {
    }

    private void onPlay(final int result) {
        // A zero or negative result is an error code and is not kept, so mPlayer stays 0 from the
        // preceding stop.
        if (result > 0) {
            mPlayer = result;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result > 0 && mPreparedListener != null) {
                    mPreparedListener.onPrepared(null);
                } else if (result <= 0 && mErrorListener != null) {
                    // The library's code goes out as extra, with MEDIA_ERROR_UNKNOWN as what.
                    mErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, result);
                }
            }
        });
    }
}
