/*
 * A title bar built in code, with a "返回" text on the left and a single-line title centred on a
 * white background. It has only the two-argument constructor, the one layout inflation calls.
 * Callers set the title text, show or hide either part, and attach a click listener to the back
 * text.
 */
package com.jaydenxiao.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左边返回，中间标题
 */
public class NormalTitleBar extends RelativeLayout {
    private final TextView tvBack;
    private final TextView tvTitle;

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels, e.g. 36px at density 3; it also pads both sides of the back
        // text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // Four paddings give a minimum height of 48dp.
        setMinimumHeight(padding * 4);
        setBackgroundColor(Color.WHITE);

        tvBack = new TextView(context);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.DKGRAY);
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvBack.setGravity(Gravity.CENTER_VERTICAL);
        tvBack.setPadding(padding, 0, padding, 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(tvBack, backParams);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than in the space right of the back text, so a long
        // title can run under it.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setTitleVisibility(boolean visible) {
        // GONE takes the view out of layout; the title stays centred either way because its
        // position does not depend on the back text.
        tvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackVisibility(boolean visible) {
        tvBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnBackListener(OnClickListener listener) {
        // Only the back text reacts to clicks; a null listener removes the handler.
        tvBack.setOnClickListener(listener);
    }
}
