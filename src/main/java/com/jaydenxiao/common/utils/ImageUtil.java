/*
 * Supports picture uploads from a page in three steps: an Intent from choosePicture or
 * takeBigPicture is launched, retrievePath turns the result into a file path, and getimage loads
 * that file scaled down. The camera Intent names a new file under getDirPath as its output, and
 * retrievePath finds that file again through the EXTRA_OUTPUT of the same Intent, so the caller
 * must keep the launched Intent until the result returns.
 */
package com.jaydenxiao.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 网页上传图片：相册选图、拍照、取回图片路径、按尺寸压缩读入
 */
public class ImageUtil {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /** 拍照图片存放的目录 */
    public static String getDirPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/UploadImage";
    }

    /** 从相册选一张图片 */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /** 拍照，原图存到 getDirPath() 下的新文件 */
    public static Intent takeBigPicture() {
        // A millisecond timestamp keeps each shot's name apart; mkdirs creates the UploadImage
        // folder on first use and does nothing once it exists.
        File file = new File(getDirPath(), System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * 取回图片的本地路径：拍照时为 sourceIntent 指定的文件，选图时为返回的 Uri 对应的文件
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent dataIntent) {
        // Checked first: when the launched Intent named an output file, that file is the answer
        // and dataIntent is not consulted.
        Uri output = sourceIntent == null ? null : (Uri) sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            return output.getPath();
        }
        Uri uri = dataIntent == null ? null : dataIntent.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // A content Uri is resolved through the media store's DATA column; a null or empty cursor
        // leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /** 读入图片，按比例缩小到不超过 480x800 */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the dimensions into options and allocates no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles the sample until both sides fit, e.g. 3000x4000 becomes 1500x2000, then
        // 750x1000, then 375x500 at sample 8. If the file cannot be decoded the bounds are -1, the
        // loop never runs, and the final decode returns null.
        while (options.outWidth / sample > MAX_WIDTH || options.outHeight / sample > MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(srcPath, options);
    }
}
