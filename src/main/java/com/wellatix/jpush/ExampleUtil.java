/*
 * Holds one check: a string counts as empty when it is null or only whitespace.
 */
package com.wellatix.jpush;

/**
 * 推送相关的工具方法
 */
public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
