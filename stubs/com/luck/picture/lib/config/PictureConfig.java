// Stand-in for PictureSelector 2 (not served): request code, selection modes and the result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    /** The picked files, an ArrayList of LocalMedia, in the result Intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
