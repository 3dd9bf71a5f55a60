// Plain stand-in for the Hikvision device library: the channel a playback is asked for.
package com.hikvision.netsdk;

public class NET_DVR_STREAM_INFO {
    public int dwChannel;
}
