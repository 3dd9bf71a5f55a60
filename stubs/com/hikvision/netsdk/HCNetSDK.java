// Plain stand-in for the Hikvision device network library (com.hikvision.netsdk): a device is not rebuilt.
package com.hikvision.netsdk;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The device answers at any address and port. It has the accounts in ACCOUNTS (the ones the CCTV
 * lists log in with) and channels 1 to 4, and each channel records every day from 08:00 to 22:00,
 * up to now. Live view and playback "play" without pictures: a playback runs at real speed, and
 * its position is the part of the asked time that has been played, 0 to 100, or -1 once stopped.
 * Error codes (NET_DVR_GetLastError): 1 wrong user name or password, 3 library not initialised,
 * 17 unknown login, handle or channel, 23 no recording in the asked time.
 */
public class HCNetSDK {
    public static final int NET_DVR_PLAYSTART = 1;

    private static final String[][] ACCOUNTS = {{"admin", "<device-password>"},
            {"admin", "HIK_DEVICE_PASSWORD_PLACEHOLDER"}};
    private static final int START_CHAN = 1, CHAN_NUM = 4, RECORD_FROM_HOUR = 8, RECORD_TO_HOUR = 22;
    private static final long HOUR = 3600 * 1000L;
    private static HCNetSDK instance;

    private boolean initialised;
    private int lastError;
    private int nextHandle;
    private final Set<Integer> logins = new HashSet<>();
    private final Set<Integer> realPlays = new HashSet<>();
    /** playback handle -> {begin, end, started at (0 before NET_DVR_PLAYSTART)} */
    private final Map<Integer, long[]> playBacks = new HashMap<>();

    public static synchronized HCNetSDK getInstance() {
        if (instance == null) {
            instance = new HCNetSDK();
        }
        return instance;
    }

    public synchronized boolean NET_DVR_Init() {
        initialised = true;
        return true;
    }

    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password,
                                              NET_DVR_DEVICEINFO_V30 deviceInfo) {
        if (!initialised) {
            return fail(3);
        }
        for (String[] account : ACCOUNTS) {
            if (account[0].equals(user) && account[1].equals(password)) {
                deviceInfo.byStartChan = START_CHAN;
                deviceInfo.byChanNum = CHAN_NUM;
                logins.add(nextHandle);
                return nextHandle++;
            }
        }
        return fail(1);
    }

    public synchronized int NET_DVR_RealPlay_V40(int userId, NET_DVR_PREVIEWINFO previewInfo) {
        if (!logins.contains(userId) || !isChannel(previewInfo.lChannel)) {
            return fail(17);
        }
        realPlays.add(nextHandle);
        return nextHandle++;
    }

    public synchronized boolean NET_DVR_StopRealPlay(int realHandle) {
        return realPlays.remove(realHandle) || failed(17);
    }

    public synchronized int NET_DVR_PlayBackByTime_V40(int userId, NET_DVR_VOD_PARA vodPara) {
        if (!logins.contains(userId) || !isChannel(vodPara.struIDInfo.dwChannel)) {
            return fail(17);
        }
        long begin = millis(vodPara.struBeginTime);
        long end = Math.min(millis(vodPara.struEndTime), System.currentTimeMillis());
        if (!hasRecording(begin, end)) {
            return fail(23);
        }
        playBacks.put(nextHandle, new long[]{begin, end, 0});
        return nextHandle++;
    }

    public synchronized boolean NET_DVR_PlayBackControl_V40(int playHandle, int controlCode, byte[] inBuffer,
                                                            int inLength, byte[] outBuffer) {
        long[] playBack = playBacks.get(playHandle);
        // Only NET_DVR_PLAYSTART is handled here, and every other control code fails with 17. The
        // Hikvision SDK also takes codes such as pause and resume.
        if (playBack == null || controlCode != NET_DVR_PLAYSTART) {
            return failed(17);
        }
        playBack[2] = System.currentTimeMillis();
        return true;
    }

    public synchronized int NET_DVR_GetPlayBackPos(int playHandle) {
        long[] playBack = playBacks.get(playHandle);
        if (playBack == null) {
            return fail(17);
        }
        if (playBack[2] == 0) {
            return 0;
        }
        return (int) Math.min(100, (System.currentTimeMillis() - playBack[2]) * 100 / Math.max(1, playBack[1] - playBack[0]));
    }

    public synchronized boolean NET_DVR_StopPlayBack(int playHandle) {
        return playBacks.remove(playHandle) != null || failed(17);
    }

    public synchronized boolean NET_DVR_Logout_V30(int userId) {
        return logins.remove(userId) || failed(17);
    }

    public synchronized int NET_DVR_GetLastError() {
        return lastError;
    }

    private int fail(int error) {
        lastError = error;
        return -1;
    }

    private boolean failed(int error) {
        lastError = error;
        return false;
    }

    private static boolean isChannel(int channel) {
        return channel >= START_CHAN && channel < START_CHAN + CHAN_NUM;
    }

    private static long millis(NET_DVR_TIME time) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(time.dwYear, time.dwMonth - 1, time.dwDay, time.dwHour, time.dwMinute, time.dwSecond);
        return calendar.getTimeInMillis();
    }

    /** Whether [begin, end) meets a day's 08:00 to 22:00 recording. */
    private static boolean hasRecording(long begin, long end) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(begin);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (; day.getTimeInMillis() < end; day.add(Calendar.DAY_OF_MONTH, 1)) {
            long from = day.getTimeInMillis() + RECORD_FROM_HOUR * HOUR;
            long to = day.getTimeInMillis() + RECORD_TO_HOUR * HOUR;
            if (Math.max(begin, from) < Math.min(end, to)) {
                return true;
            }
        }
        return false;
    }
}
