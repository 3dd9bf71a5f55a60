// Plain stand-in for the XM device library's FunSDK (native camera SDK): a device is not rebuilt; only what the project calls.
package com.lib;

import android.view.SurfaceHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Devices answer at any address ("ip:port"). Each has the accounts in ACCOUNTS (the ones the CCTV
 * lists log in with) and channels 0 to 3, and each channel records every day from 08:00 to 22:00,
 * up to now. Live view and playback "play" without pictures and return a player handle (above 0).
 * Error codes: -11301 wrong user name or password, -11302 no such channel, -11307 device not
 * logged in or unknown player, -11400 no recording between the asked times.
 */
public class FunSDK {
    private static final Map<String, String> WORDS = new HashMap<>();
    private static final String[][] ACCOUNTS = {{"admin", "<device-password>"},
            {"admin", "DAHUA_DEVICE_PASSWORD_PLACEHOLDER"}};
    private static final int CHANNELS = 4, RECORD_FROM_HOUR = 8, RECORD_TO_HOUR = 22;
    private static final Set<String> sLogins = new HashSet<>();
    /** player -> its volume */
    private static final Map<Integer, Integer> sPlayers = new HashMap<>();
    private static int sNextPlayer = 1;

    static {
        WORDS.put("year", "y");
        WORDS.put("month", "mo");
        WORDS.put("day2", "d");
        WORDS.put("h", "h");
        WORDS.put("m", "min");
        WORDS.put("s", "s");
    }

    /** The library's translation lookup: the text for a key, or the key itself when it has none. */
    public static String TS(String key) {
        String word = WORDS.get(key);
        return word != null ? word : key;
    }

    public static synchronized int DevLogin(String devSn, String user, String password) {
        for (String[] account : ACCOUNTS) {
            if (account[0].equals(user) && account[1].equals(password)) {
                sLogins.add(devSn);
                return 0;
            }
        }
        return -11301;
    }

    public static synchronized int MediaRealPlay(String devSn, int channel, int streamType, SurfaceHolder surface) {
        int error = check(devSn, channel);
        return error < 0 ? error : newPlayer();
    }

    public static synchronized int MediaNetRecordPlayByTime(String devSn, int channel, int streamType,
                                                            long beginSeconds, long endSeconds, SurfaceHolder surface) {
        int error = check(devSn, channel);
        if (error < 0) {
            return error;
        }
        return hasRecording(beginSeconds * 1000, Math.min(endSeconds * 1000, System.currentTimeMillis()))
                ? newPlayer() : -11400;
    }

    public static synchronized int MediaSetSound(int player, int volume) {
        if (!sPlayers.containsKey(player)) {
            return -11307;
        }
        sPlayers.put(player, volume);
        return 0;
    }

    public static synchronized int MediaStop(int player) {
        return sPlayers.remove(player) == null ? -11307 : 0;
    }

    private static int check(String devSn, int channel) {
        if (!sLogins.contains(devSn)) {
            return -11307;
        }
        return channel >= 0 && channel < CHANNELS ? 0 : -11302;
    }

    private static int newPlayer() {
        sPlayers.put(sNextPlayer, 0);
        return sNextPlayer++;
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
            long from = day.getTimeInMillis() + RECORD_FROM_HOUR * 3600000L;
            long to = day.getTimeInMillis() + RECORD_TO_HOUR * 3600000L;
            if (Math.max(begin, from) < Math.min(end, to)) {
                return true;
            }
        }
        return false;
    }
}
