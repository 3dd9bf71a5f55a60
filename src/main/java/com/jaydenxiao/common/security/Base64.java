/*
 * Wraps android.util.Base64 so encoded text is a single line and decoding accepts line breaks;
 * invalid input makes decode throw IllegalArgumentException.
 */
package com.jaydenxiao.common.security;

/**
 * 密钥和密文的 Base64 编解码
 */
public class Base64 {

    /** 不换行 */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** 忽略换行等空白 */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
