// Stand-in for PictureSelector 2 (not served): its own FileProvider, so the camera may write into the picker's cache folder.
package com.luck.picture.lib;

import android.support.v4.content.FileProvider;

public class PictureFileProvider extends FileProvider {
}
