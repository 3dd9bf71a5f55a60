/*
 * Converts objects to JSON and back through one shared Gson instance, which Gson allows to be used
 * from several threads.
 */
package com.jaydenxiao.common.commonutils;

import com.google.gson.Gson;

/**
 * JSON 与对象互转（Gson）
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /** 解析失败时返回 null */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as malformed text or a type mismatch, prints the stack trace and
            // returns null, so callers must null-check.
            return null;
        }
    }
}
