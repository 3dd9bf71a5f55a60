/*
 * Removes emoji-like characters from a string and keeps every other character in its original
 * order.
 */
package com.hk.pelvania.utils;

/**
 * Drops emoji (pictographs, symbols, variation selectors, joiners).
 */
public class EmojiTools {

    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(source.length());
        // Steps by code point, not by char, so a character outside the BMP is tested and kept or
        // dropped whole. A surrogate half is never split off, so no lone half is left behind.
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            i += Character.charCount(codePoint);
            if (!isEmoji(codePoint)) {
                out.appendCodePoint(codePoint);
            }
        }
        return out.toString();
    }

    /**
     * The ranges are 0x1F000–0x1FAFF for pictographs (U+1F600 is dropped, for example),
     * 0x2600–0x27BF for symbols and dingbats, 0xFE00–0xFE0F for variation selectors, and 0x200D,
     * the zero-width joiner. Dropping the joiner and selectors avoids leaving stray joining marks
     * between kept characters.
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D;
    }
}
