package com.hk.pelvania.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line of the given height and colour between the rows of a vertical list (none after the
 * last row); inset is kept free on both sides of the line.
 */
public class SpacesItemListDecoration extends SpacesItemDecoration {

    public SpacesItemListDecoration(Context context, int inset, int height, int color) {
        super(context, inset, height, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Without an adapter no row counts as last, so every row gets the divider space.
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : space);
    }
}
