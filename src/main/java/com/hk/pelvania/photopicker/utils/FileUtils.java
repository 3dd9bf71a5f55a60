/*
 * Reports whether a non-null path names an existing file or folder.
 */
package com.hk.pelvania.photopicker.utils;

import java.io.File;

public class FileUtils {

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
