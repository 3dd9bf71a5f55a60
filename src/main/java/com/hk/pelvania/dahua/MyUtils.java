/*
 * Parses an integer that may be written as "0x"-prefixed hex, treating null or empty text as 0,
 * and checks whether a string is a dotted IPv4 address.
 */
package com.hk.pelvania.dahua;

public class MyUtils {

    public static int getIntFromHex(String value) {

        if (value != null && value.length() > 2 && value.startsWith("0x")) {
            value = value.substring(2, value.length());
            return Integer.parseInt(value, 16);
        } else if ((value != null && value.isEmpty()) || value == null) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    /**验证ip**/
    public static boolean isIp(String s) {
        s = s.trim();
        if (!s.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
            return false;
        }

        String[] array = s.split("\\.");
        if (Integer.parseInt(array[0]) >= 255 || Integer.parseInt(array[1]) >= 255
                || Integer.parseInt(array[2]) >= 255 || Integer.parseInt(array[3]) >= 255) {
            return false;
        }
        return true;
    }
}
