// Stand-in for the X5 web library (not served): a thin bar, in a gradient of two colours, as wide as the page's loading progress.
package com.ycbjie.webviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class WebProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStartColor = 0xFF008EDA;
    private int mEndColor = 0xFF008EDA;
    private int mProgress;

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        invalidate();
    }

    public void show() {
        mProgress = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setWebProgress(int newProgress) {
        mProgress = Math.max(0, Math.min(100, newProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = getWidth() * mProgress / 100f;
        mPaint.setShader(new LinearGradient(0, 0, Math.max(1, right), 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, right, getHeight(), mPaint);
    }
}
