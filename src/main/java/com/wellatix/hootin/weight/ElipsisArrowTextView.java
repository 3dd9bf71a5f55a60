/*
 * Text view set in its constructor to at most two lines, ending with an ellipsis when the text
 * runs longer.
 */
package com.wellatix.hootin.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 公告内容：最多两行，超出部分省略
 */
public class ElipsisArrowTextView extends AppCompatTextView {

    public ElipsisArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
