package com.hk.pelvania.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk.pelvania.R;

/**
 * The module's title bar: a back button, the title and, when a screen asks for it, a button on the
 * right that opens its dialog.
 */
public class TitleBarView extends LinearLayout {

    private final TextView title;
    private final View back;
    private final View right;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attach set to true, so the layout's views become children of this bar and
        // their ids are found here.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        right = findViewById(R.id.title_right);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setBackground(Context context, int color) {
        setBackgroundColor(color);
    }

    public void setBack(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setRightDialog(OnClickListener listener) {
        // The right button appears only once a listener is set. Nothing in this class hides it
        // again.
        right.setVisibility(VISIBLE);
        right.setOnClickListener(listener);
    }
}
