/*
 * RecyclerView measured with an AT_MOST height far larger than any screen, so it grows to fit all
 * its items instead of scrolling inside the height its parent offers.
 */
package com.wellatix.hootin.weight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌套在ScrollView中的RecyclerView：按全部条目的高度测量
 */
public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
