/*
 * Rescales a view tree laid out for a 360dp-wide design so it fits this screen's width. auto works
 * out one factor and, unless it is about 1, scale walks the tree applying it to sizes, margins,
 * padding and text size. Values are multiplied in place, so calling it twice on the same views
 * compounds the factor.
 */
package com.hk.pelvania.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fits a view tree, laid out for a design 360dp wide, to the width of this screen: sizes, margins,
 * paddings and text sizes are scaled by the same factor. Call it once per inflated view.
 */
public class AutoUtils {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static void auto(View view) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // The screen width in dp divided by 360. For example, 1080 px at density 3 is 360 dp,
        // which gives 1.0 and no change. 1440 px at density 3.5 is about 411 dp, which gives about
        // 1.14.
        float scale = dm.widthPixels / dm.density / DESIGN_WIDTH_DP;
        // Factors within 1% of 1 are skipped, so near-design screens avoid rounding drift and a
        // walk of the tree.
        if (Math.abs(scale - 1f) > 0.01f) {
            scale(view, scale);
        }
    }

    private static void scale(View view, float scale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled. MATCH_PARENT and WRAP_CONTENT are negative constants
            // and must stay as they are.
            if (params.width > 0) params.width = Math.round(params.width * scale);
            if (params.height > 0) params.height = Math.round(params.height * scale);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(Math.round(margins.leftMargin * scale), Math.round(margins.topMargin * scale),
                        Math.round(margins.rightMargin * scale), Math.round(margins.bottomMargin * scale));
            }
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize returns pixels, so the new size is set in pixels as well; setting it in
            // the default sp unit would apply the font scale a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recursion reaches every descendant. Each child is scaled once, by the same
                // factor as its parent.
                scale(group.getChildAt(i), scale);
            }
        }
    }
}
