/*
 * An item decoration that gives every cell of a fixed-column grid the same gap across and down.
 * Each cell's left and right offsets are computed from its column, so cells keep equal widths and
 * gaps stay even. The column comes from position % spanCount, which assumes each item fills
 * exactly one cell.
 */
package com.hk.pelvania.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: horizontal between columns, vertical between rows, and
 * around the grid too when includeEdge is set.
 */
public class SpaceItemDecorationGrid extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public SpaceItemDecorationGrid(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Worked example with spanCount 3 and spacing 30. Columns 0, 1 and 2 get left/right
            // offsets of 30/10, 20/20 and 10/30. Every gap between columns is therefore 30, both
            // outer edges are 30, and every cell loses 40. Integer division can be off by a pixel
            // when spacing is not a multiple of spanCount.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            // With edges on, the first row also gets a top gap, and every cell gets a bottom gap,
            // so the grid is framed top and bottom as well.
            outRect.top = position < spanCount ? verticalSpacing : 0;
            outRect.bottom = verticalSpacing;
        } else {
            // Without edges, and again with spanCount 3 and spacing 30, columns 0, 1 and 2 get
            // 0/20, 10/10 and 20/0. Every inner gap is 30, the outer sides get none, and every
            // cell loses 20.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Without edges, only rows after the first get a top gap, and there is never a bottom
            // gap.
            outRect.top = position >= spanCount ? verticalSpacing : 0;
        }
    }
}
