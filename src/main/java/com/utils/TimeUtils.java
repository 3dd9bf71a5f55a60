/*
 * Turns second counts into clock strings or short localized durations, and hour, minute and second
 * parts into total seconds.
 */
package com.utils;

import android.content.Context;

import com.lib.FunSDK;

public class TimeUtils {

    /**
     * Omits the hour when it is zero, for example 125 gives "02:05" and 45 gives "00:45", while
     * 3725 gives min 62, hor 1, mMin 2 and so "01:02:05".
     */
    public static String formatTimes(int times) {
        int sec = times % 60;
        int min = times / 60;
        int hor = min / 60;
        if(hor == 0 && min == 0){
            return "00:"+String.format("%02d", sec);
        }
        if(hor == 0)
            return String.format("%02d:%02d", min, sec);
        int mMin = min - (hor*60);
        return String.format("%02d:%02d:%02d", hor, mMin, sec);
    }

    // 00:00:00
    public static String formatTimesV2(int times) {
        int sec = times % 60;
        int min = times / 60;
        int hor = min / 60;
        if(hor == 0 && min == 0){
            return String.format("%02d:%02d:%02d", hor, min, sec);
        }
        if(hor == 0)
            return String.format("%02d:%02d:%02d", hor, min, sec);
        int mMin = min - (hor*60);
        return String.format("%02d:%02d:%02d", hor, mMin, sec);
    }


    /**
     * Keeps at most the two largest non-zero units, counting a month as 30 days and a year as 365;
     * for example 90061 gives day 1 and hour 1, so the result is "1" plus the "day2" text, then
     * "1" plus the "h" text. Unit labels come from FunSDK.TS lookups, and context is not read.
     */
    public static String formatTimesV3(Context context, long times) {
        long sec = times % 60;
        long min = times / 60;
        long hor = min / 60;
        long day = hor / 24;
        long month = day / 30;
        long year = day / 365;
        if (year > 0) {
            long mon = (day % 365) / 30;
            if(mon >= 1)
                return year + FunSDK.TS("year") + mon + FunSDK.TS("month");

            return year + FunSDK.TS("year");

        } else if (month > 0) {
            long dis = day % 30;
            if(dis >= 1)
                return month + FunSDK.TS("month") + dis + FunSDK.TS("day2");

            return month + FunSDK.TS("month");

        } else if (day > 0) {
            long hour = hor % 24;
            if (hour >= 1)
                return day + FunSDK.TS("day2") + hour + FunSDK.TS("h");

            return day + FunSDK.TS("day2");

        } else if (hor > 0) {
            long minute = min % 60;
            if (minute >= 1)
                return hor + FunSDK.TS("h") + minute + FunSDK.TS("m");

            return hor + FunSDK.TS("h");

        } else if (min > 0) {
            if (sec >= 1)
                return min + FunSDK.TS("m") + sec + FunSDK.TS("s");

            return min + FunSDK.TS("m");
        } else {
            return sec + FunSDK.TS("s");
        }
    }

    public static String formatTimes(int hour, int min, int sec) {
        return String.format("%02d:%02d:%02d", hour, min, sec);
    }


    public static String formatTimes(String hour, String min, String sec) {
        // Integer.parseInt throws NumberFormatException when any part is not a plain decimal
        // integer.
        return String.format("%02d:%02d:%02d", Integer.parseInt(hour), Integer.parseInt(min), Integer.parseInt(sec));
    }

    public static long getLongTimes(int hor, int min, int sec) {

        // The sum is computed in int arithmetic and then widened, for example 1, 2, 3 gives 3723.
        return hor * 60 * 60 + min * 60 + sec;
    }
}
