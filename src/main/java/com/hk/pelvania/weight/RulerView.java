/*
 * Keeps its scroll state as a single pixel offset. onTouchEvent and computeScrollTo hold it within
 * 0..maxOffset(), value() turns it into units under the centre mark, and onDraw places each tick
 * relative to it. The range and layout setters only store their values and redraw; they don't
 * clamp or recompute offset.
 */
package com.hk.pelvania.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * A time ruler dragged under a fixed centre mark. Its range runs from firstScale to maxScale
 * groups; each group spans scaleLimit units (hours or minutes) in scaleCount ticks. The value under
 * the mark is reported while dragging (onScrollResult) and when the finger lifts (onEndResult).
 * On today's ruler, the part after the moment last scrolled to is greyed out.
 */
public class RulerView extends View {

    public interface OnChooseResulterListener {
        void onScrollResult(String result);

        void onEndResult(String result);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel distance between neighbouring ticks, 12 dp.
     */
    private final float tickSpacing;
    private float firstScale = 0;
    private int scaleCount = 4;
    private int scaleLimit = 4;
    private float maxScale = 6;
    /**
     * Pixels the ruler has moved left from its start; 0 puts firstScale's value under the mark.
     */
    private float offset;
    private float lastX;
    private boolean currentDay;
    /**
     * Float.MAX_VALUE greys no tick until computeScrollTo sets a value on a current-day ruler.
     */
    private float nowValue = Float.MAX_VALUE;
    private OnChooseResulterListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        tickSpacing = 12 * density;
        tickPaint.setStrokeWidth(density);
        tickPaint.setTextSize(11 * density);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(Color.RED);
        markPaint.setStrokeWidth(2 * density);
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    public void setFirstScale(float firstScale) {
        this.firstScale = firstScale;
        invalidate();
    }

    public void setScaleCount(int scaleCount) {
        // Kept at 1 or more so unitsPerTick() and the major-tick modulo in onDraw never divide by
        // zero.
        this.scaleCount = Math.max(1, scaleCount);
        invalidate();
    }

    public void setScaleLimit(int scaleLimit) {
        this.scaleLimit = Math.max(1, scaleLimit);
        invalidate();
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        invalidate();
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
        nowValue = Float.MAX_VALUE;
        invalidate();
    }

    private float unitsPerTick() {
        // For example, a scaleLimit of 60 with a scaleCount of 4 gives 15 units per tick.
        return scaleLimit / (float) scaleCount;
    }

    private float maxOffset() {
        // For example, groups 0 to 6 with 4 ticks each, 12 px apart: 6 * 4 * 12 = 288 px.
        return (maxScale - firstScale) * scaleCount * tickSpacing;
    }

    private float value() {
        // The inverse of computeScrollTo's formula. With the defaults and 12 px ticks, an offset
        // of 36 px is 3 ticks at 1 unit each, so 3.
        return firstScale * scaleLimit + offset / tickSpacing * unitsPerTick();
    }

    /** Moves the ruler so that value (hours or minutes) stands under the mark. */
    public void computeScrollTo(float value) {
        // With the defaults and 12 px ticks, a value of 3 gives (3 - 0) / 1 * 12 = 36 px. Values
        // beyond the range are clamped to an end, so the reported value can differ from the one
        // asked for.
        offset = Math.max(0, Math.min(maxOffset(), (value - firstScale * scaleLimit) / unitsPerTick() * tickSpacing));
        if (currentDay) {
            // nowValue takes the requested value, not the clamped one.
            nowValue = value;
        }
        invalidate();
        if (listener != null) {
            listener.onScrollResult(format(value()));
        }
    }

    private static String format(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises the offset, which brings later values under the
                // mark.
                offset = Math.max(0, Math.min(maxOffset(), offset + lastX - event.getX()));
                lastX = event.getX();
                invalidate();
                if (listener != null) {
                    listener.onScrollResult(format(value()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onEndResult(format(value()));
                }
                return true;
        }
        // Other actions, such as a second pointer, get the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float height = getHeight();
        // The number of tick intervals; for example, (6 - 0) * 4 = 24, so 25 ticks are drawn, both
        // ends included.
        int ticks = Math.round((maxScale - firstScale) * scaleCount);
        // Labels are read as minutes when the range's end passes 24 units; for example, a maxScale
        // of 24 with a scaleLimit of 60 reaches 1440.
        boolean minutes = maxScale * scaleLimit > 24;
        for (int i = 0; i <= ticks; i++) {
            float x = centre - offset + i * tickSpacing;
            // Ticks more than one group beyond either edge are skipped, while the labels near the
            // edges are still drawn.
            if (x < -tickSpacing * scaleCount || x > getWidth() + tickSpacing * scaleCount) {
                continue;
            }
            float value = firstScale * scaleLimit + i * unitsPerTick();
            tickPaint.setColor(currentDay && value > nowValue ? Color.LTGRAY : Color.DKGRAY);
            // A major tick falls every scaleCount ticks, at each group boundary.
            boolean major = i % scaleCount == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.45f : 0.25f), tickPaint);
            if (major) {
                int v = Math.round(value);
                // For example, 90 in minutes mode gives "01:30", and 9 in hours mode gives
                // "09:00".
                String label = minutes ? String.format(Locale.US, "%02d:%02d", v / 60, v % 60)
                        : String.format(Locale.US, "%02d:00", v);
                canvas.drawText(label, x, height * 0.8f, tickPaint);
            }
        }
        // The mark is drawn last, so it stays above the ticks.
        canvas.drawLine(centre, 0, centre, height, markPaint);
    }
}
