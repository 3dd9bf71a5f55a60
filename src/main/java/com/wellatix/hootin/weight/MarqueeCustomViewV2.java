/*
 * ViewFlipper that shows one notice title at a time. startWithList stops any running flip and
 * builds one single-line TextView per notice from a copy of the list. It starts flipping every
 * 3000 ms only when there are at least two notices. Each view's click listener reports the notice
 * at that view's index from the stored list.
 */
package com.wellatix.hootin.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.bean.NoticesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告滚动：逐条向上翻动公告标题，点击回调当前公告
 */
public class MarqueeCustomViewV2 extends ViewFlipper {

    private List<NoticesBean> mNotices = new ArrayList<>();
    private MarqueeCustomViewItemClickListener mListener;

    public MarqueeCustomViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.slide_in_bottom);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setMarqueeCustomViewItemClickListener(MarqueeCustomViewItemClickListener listener) {
        this.mListener = listener;
    }

    public void startWithList(List<NoticesBean> notices) {
        // Stopping and clearing first lets the list be replaced at any time, with no old views or
        // running flip left over.
        stopFlipping();
        removeAllViews();
        mNotices = new ArrayList<>(notices);
        for (int i = 0; i < mNotices.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(mNotices.get(i).getTitle());
            item.setSingleLine(true);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setTextColor(getResources().getColor(R.color.color_333333));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The index is fixed when the view is made, and mNotices is replaced
                        // together with the views, so the index matches the notice this view
                        // shows.
                        mListener.onMarqueeCustomViewItemClick(v, mNotices.get(position), position);
                    }
                }
            });
            addView(item);
        }
        // With one notice nothing flips; with none the flipper stays empty.
        if (mNotices.size() > 1) {
            startFlipping();
        }
    }

    public interface MarqueeCustomViewItemClickListener {
        void onMarqueeCustomViewItemClick(View view, NoticesBean noticesBean, int position);
    }
}
