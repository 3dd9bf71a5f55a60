package com.hk.pelvania.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap of the given height, painted in the given colour, above the first row and below every
 * row of a vertical list; inset is kept free on both sides of each gap.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    protected final int inset;
    protected final int space;
    protected final Paint paint = new Paint();

    public SpacesItemDecoration(Context context, int inset, int space, int color) {
        this.inset = inset;
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 gets a top gap. Every row reserves space below it for the
        // painted band.
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? space : 0, 0, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are painted. The gap above the first row is reserved but never
        // painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The band fills the gap under each row and is shortened on both sides by the list's
            // padding plus inset.
            c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - inset, child.getBottom() + space, paint);
        }
    }
}
