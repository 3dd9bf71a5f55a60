/*
 * Parses strings into Dates and formats Dates back with a pattern given on each call, using the
 * device's default locale.
 */
package com.jaydenxiao.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串互转
 */
public class TimeUtil {
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    /** 按格式解析，失败时返回 null */
    public static Date getDateByFormat(String strDate, String format) {
        try {
            // A new SimpleDateFormat is built per call because its instances hold mutable state
            // and must not be shared across threads.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String format(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }
}
