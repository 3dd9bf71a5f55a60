/*
 * Lays out the picture grid as a plain GridLayoutManager and adds no behaviour of its own.
 */
package com.wellatix.hootin.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The picture grid's layout.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Passes all four arguments straight to the grid layout.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
