/*
 * Null-tolerant string checks. The Blank variants treat whitespace-only strings as empty and the
 * Empty variants do not, e.g. "  " is not empty but is blank.
 */
package com.jaydenxiao.common.commonutils;

/**
 * 字符串判断
 */
public class StringUtil {

    /** null 或长度为 0 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** null、空串或只有空白 */
    public static boolean isBlank(String str) {
        // trim strips leading and trailing characters up to the space code, so tabs and newlines
        // also count as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /** 空白时返回 ""，否则原样返回，用于显示 */
    public static String isString(String str) {
        return isBlank(str) ? "" : str;
    }
}
