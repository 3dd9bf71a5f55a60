package com.hk.pelvania.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A pad to sign on, over a photo when one is set: the finger's strokes are drawn in black onto a
 * copy of the photo fitted to the pad; the signed picture is saved back to the photo's file.
 */
public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap photo;
    private String photoPath;
    private Bitmap drawing;
    private Canvas canvas;
    private boolean signed;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    /** The photo to sign on and the file the signed picture goes to. */
    public void setBitmap(Bitmap bitmap, String path) {
        photo = bitmap;
        photoPath = path;
        // Dropping the drawing makes setSignatureBitmap redraw with the new photo, even when the
        // size is unchanged.
        drawing = null;
        canvas = null;
        setSignatureBitmap();
        requestLayout();
    }

    /** Makes the picture to draw on, the size of the pad; strokes already made stay when the size does. */
    public void setSignatureBitmap() {
        // A zero width or height means the view is not laid out yet, so nothing is made and canvas
        // stays null. A drawing of the current size is kept, so strokes survive repeated calls
        // from onSizeChanged and getSignatureBitmap.
        if (getWidth() == 0 || getHeight() == 0
                || (drawing != null && drawing.getWidth() == getWidth() && drawing.getHeight() == getHeight())) {
            return;
        }
        // A new drawing starts white with the photo stretched over the whole pad, and counts as
        // unsigned.
        drawing = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(drawing);
        canvas.drawColor(Color.WHITE);
        if (photo != null) {
            canvas.drawBitmap(photo, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        signed = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the parent does not fix the height, it follows the photo's aspect ratio. Example: a
        // 4000x3000 photo at width 1080 gives 810, limited by any AT_MOST bound through
        // resolveSize.
        if (photo != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && photo.getWidth() > 0) {
            setMeasuredDimension(width, resolveSize(width * photo.getHeight() / photo.getWidth(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setSignatureBitmap();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout there is no canvas, so the touch is refused and no stroke starts.
        if (canvas == null) {
            setSignatureBitmap();
            if (canvas == null) return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A stroke lives only in path until the finger lifts. ACTION_UP draws it into the
                // drawing for good.
                path.reset();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                // Only a move marks the pad signed; a tap of down then up does not.
                signed = true;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                canvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (drawing != null) {
            c.drawBitmap(drawing, 0, 0, null);
        }
        // The stroke in progress is drawn over the stored drawing on each frame.
        c.drawPath(path, paint);
    }

    /** True once a stroke has been drawn since the pad was made or cleared. */
    public boolean isSignature() {
        return signed;
    }

    /** The signed picture; it is also written to the photo's file. */
    public Bitmap getSignatureBitmap() {
        // Writes a JPEG at quality 90 over photoPath. A failed write is only printed, and the
        // bitmap is still returned.
        setSignatureBitmap();
        if (drawing != null && photoPath != null) {
            try (OutputStream out = new FileOutputStream(photoPath)) {
                drawing.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return drawing;
    }

    public void clear() {
        // With drawing null, a laid-out pad is rebuilt as a fresh white picture with the photo.
        // signed is reset either way.
        drawing = null;
        path.reset();
        setSignatureBitmap();
        signed = false;
    }
}
