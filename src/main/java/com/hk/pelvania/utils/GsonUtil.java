/*
 * Parses a JSON array string into a List of the given element class using Gson.
 */
package com.hk.pelvania.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads a JSON array into a list of beans.
 */
public class GsonUtil {

    public static <T> List<T> parseJsonArrayWithGson(String json, Class<T> type) {
        // getParameterized builds the List<type> Type at run time. Erasure means there is no
        // List<T> class literal to hand Gson, and without it the elements would not be read as the
        // given class.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public static <T> List<T> parseJsonArrayWithGsons(String json, Class<T> type) {
        // Delegates to parseJsonArrayWithGson and gives the same result.
        return parseJsonArrayWithGson(json, type);
    }
}
