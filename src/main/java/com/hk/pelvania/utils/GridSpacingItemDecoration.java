package com.hk.pelvania.utils;

/**
 * Grid gaps of one size across and down.
 */
public class GridSpacingItemDecoration extends SpaceItemDecorationGrid {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        // The same spacing is used for both the horizontal and the vertical gap.
        super(spanCount, spacing, spacing, includeEdge);
    }
}
