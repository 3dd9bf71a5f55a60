/*
 * Horizontal bar of equal-width tabs built from a list of TabBean. setTabDate inflates one view
 * per entry and then calls setCurrentTab, which restyles every tab from the copied list: the text
 * colour, the selected or plain icon, and a badge shown only when the count is not blank. Tab
 * clicks compare against mCurrentTab to choose between a reselect callback and a switch followed
 * by a select callback.
 */
package com.wellatix.hootin.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.bean.TabBean;
import com.wellatix.hootin.utils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面底部导航：每个Tab有选中/未选中图标、名称和角标（待处理数量）
 */
public class CustomizeTabLayout extends LinearLayout {

    private List<TabBean> mTabs = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CustomizeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setmListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * 按数据重建全部Tab，并选中currentTab
     */
    public void setTabDate(List<TabBean> tabs, int currentTab) {
        // The list is copied, so later changes to the caller's list do not reach the tabs until
        // setTabDate runs again.
        mTabs = new ArrayList<>(tabs);
        removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int position = i;
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_customize_tab, this, false);
            // Width 0 with weight 1 splits the bar evenly; for example, four tabs each take a
            // quarter.
            tabView.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab already shown only reports a reselect and leaves the styles
                    // as they are.
                    if (mCurrentTab == position) {
                        if (mListener != null) mListener.onTabReselect(position);
                    } else {
                        // Styles update before the listener hears of the switch, so the listener
                        // already sees the new mCurrentTab.
                        setCurrentTab(position);
                        if (mListener != null) mListener.onTabSelect(position);
                    }
                }
            });
            addView(tabView);
        }
        setCurrentTab(currentTab);
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        // Stops at the shorter of the child views and the data. A currentTab outside that range is
        // still stored, and then no tab is styled as selected.
        for (int i = 0; i < getChildCount() && i < mTabs.size(); i++) {
            TabBean tab = mTabs.get(i);
            View tabView = getChildAt(i);
            boolean selected = i == currentTab;
            TextView title = tabView.findViewById(R.id.tx_tab_title);
            title.setText(tab.getName());
            title.setTextColor(getResources().getColor(selected ? R.color.main_color_bar : R.color.color_999999));
            ImageView icon = tabView.findViewById(R.id.iv_tab_icon);
            ImageLoaderUtils.display(getContext(), icon, selected ? tab.getSelectIconUrl() : tab.getIconUrl());
            TextView badge = tabView.findViewById(R.id.tx_tab_badge);
            String count = tab.getItemCount();
            badge.setText(count);
            badge.setVisibility(StringUtil.isNotBlank(count) ? VISIBLE : GONE);
        }
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }
}
