package com.hk.pelvania.watermask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Writes lines of text (store, user, time...) into a corner of a photo and saves it.
 */
public class WaterMask {

    /** What to write: the lines, the corner (only the bottom right is asked for), and how many characters fill the photo's width. */
    public static class WaterMaskParam {
        public ArrayList<String> txt = new ArrayList<>();
        public int location = DefWaterMaskParam.Location.right_bottom;
        /**
         * With 30, the text height is one thirtieth of the photo's width.
         */
        public int itemCount = 30;
    }

    public static class DefWaterMaskParam {
        public static class Location {
            public static final int right_bottom = 3;
        }
    }

    /** Asked for the text of each photo as it is taken. */
    public interface WaterMaskListener {
        WaterMaskParam onDraw();
    }

    /** Draws param's lines into the bottom right corner of bitmap and saves the result as a JPEG at path. */
    public static void draw(Context context, Bitmap bitmap, String path, WaterMaskParam param) {
        // Drawing happens on a mutable ARGB copy, because a decoded bitmap may be immutable. The
        // given bitmap is left untouched.
        Bitmap marked = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(marked);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text height is width / itemCount, never below 8 px, and an itemCount of 0 counts as 1.
        // For example, 3000 px wide with 30 gives 100 px.
        paint.setTextSize(Math.max(8f, marked.getWidth() / (float) Math.max(1, param.itemCount)));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = paint.getTextSize() / 2;
        float lineHeight = paint.getTextSize() * 1.3f;
        // This is the first line's baseline, placed so the last line sits margin above the bottom.
        // Example: text 100, margin 50, lineHeight 130, 3 lines, height 4000 gives y = 3690.
        float y = marked.getHeight() - margin - lineHeight * (param.txt.size() - 1);
        for (String line : param.txt) {
            // Each line is right-aligned, margin away from the right edge.
            canvas.drawText(line, marked.getWidth() - margin - paint.measureText(line), y, paint);
            y += lineHeight;
        }
        File file = new File(path);
        // The marked image overwrites the file at path. A failed write is only printed, and the
        // method goes on.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            marked.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only the copy is recycled here; the caller keeps the original.
        marked.recycle();
        if (context != null) {
            // Asks the media scanner to index the rewritten file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
