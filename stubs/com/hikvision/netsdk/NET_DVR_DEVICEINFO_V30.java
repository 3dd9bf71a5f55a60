// Plain stand-in for the Hikvision device library: what a login tells of the device.
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
    public byte byStartChan;
    public byte byChanNum;
}
