/*
 * Draws a repeating, rotated grid of text blocks over the drawable's bounds. The constructor fixes
 * the colour and the text size in pixels, draw lays out the tiles, and setAlpha and setColorFilter
 * change that same paint.
 */
package com.hk.pelvania.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A background that repeats the given lines (e.g. the user's name) across its bounds, turned by the
 * given degrees, in faint grey text of the given size in sp.
 */
public class WaterMarkBg extends Drawable {

    private final List<String> labels;
    private final int degrees;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterMarkBg(Context context, List<String> labels, int degrees, int fontSize) {
        this.labels = labels;
        this.degrees = degrees;
        paint.setColor(Color.parseColor("#26000000"));
        // Converts sp to pixels, so text follows the user's font scale; for example, 14 sp at a
        // scaledDensity of 2 gives 28 px.
        paint.setTextSize(fontSize * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        // With no labels or with empty bounds nothing is drawn, and the loops below never start.
        if (labels == null || labels.isEmpty() || width == 0 || height == 0) {
            return;
        }
        float lineHeight = paint.getTextSize() * 1.5f;
        float blockWidth = 0;
        for (String label : labels) {
            blockWidth = Math.max(blockWidth, paint.measureText(label));
        }
        // Each tile is as wide as the longest label plus three text heights of gap, and as tall as
        // its lines plus two blank ones. For example, 3 labels at text size 20 give a lineHeight
        // of 30 and a stepY of 150.
        float stepX = blockWidth + paint.getTextSize() * 3;
        float stepY = lineHeight * (labels.size() + 2);
        // The grid covers a square as wide as the bounds' diagonal, centred on the bounds, so
        // tiles still reach every corner after rotation by any angle. For example, 300x400 bounds
        // give a diagonal of 500, and y runs from -50 to 450.
        int diagonal = (int) Math.hypot(width, height);
        canvas.save();
        // The canvas is translated first, so the rotation pivot is the bounds' centre in the
        // shifted coordinates.
        canvas.translate(getBounds().left, getBounds().top);
        canvas.rotate(degrees, width / 2f, height / 2f);
        for (float y = (height - diagonal) / 2f; y < (height + diagonal) / 2f; y += stepY) {
            for (float x = (width - diagonal) / 2f; x < (width + diagonal) / 2f; x += stepX) {
                for (int i = 0; i < labels.size(); i++) {
                    canvas.drawText(labels.get(i), x, y + i * lineHeight, paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
