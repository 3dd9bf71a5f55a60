// Stand-in for the XM device library's FunSDK (native camera SDK): only what the project calls.
package com.lib;

import java.util.HashMap;
import java.util.Map;

public class FunSDK {
    private static final Map<String, String> WORDS = new HashMap<>();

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
}
