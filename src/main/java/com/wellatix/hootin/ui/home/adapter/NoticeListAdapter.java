/*
 * Binds a list of NoticesBean entries to RecyclerView rows, one inflated item_notice_list row per
 * entry, showing the time, the title and the HTML-rendered content. Tapping a row opens
 * NoticeDetailActivity with that entry. The adapter reads the list it holds on every bind and
 * count, so setDataList is how the shown data changes.
 */
package com.wellatix.hootin.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.activity.NoticeDetailActivity;
import com.wellatix.hootin.ui.home.bean.NoticesBean;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.wellatix.hootin.weight.ElipsisArrowTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * des:公告列表
 * <p>
 */
public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.ViewHolder> {

    private Context context;
    /**
     * The empty list is replaced by the constructor, which keeps a reference to the caller's list
     * rather than a copy.
     */
    private List<NoticesBean> dataList = new ArrayList<>();
    public NoticeListAdapter(Context context, List<NoticesBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setDataList(List<NoticesBean> dataList) {
        this.dataList = dataList;
        // Without this call the RecyclerView would keep showing rows bound from the old list.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NoticesBean noticesBean = dataList.get(position);
        if (noticesBean!=null){
            holder.tx_notice_time.setText(noticesBean.getLastModifiedTime()+"");
            holder.tx_notice_title.setText(noticesBean.getTitle()+"");
            // The seven &nbsp; entities become non-breaking spaces once Html.fromHtml decodes
            // them, which indents the first line; any tags inside the content are rendered as HTML
            // too.
            String contentStr = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+noticesBean.getContent();
            holder.eatx_content.setText(Html.fromHtml(contentStr+"<font color='#2B556B'> >> </font>"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter's context to be a BaseActivity; any other
                    // Context throws ClassCastException on tap.
                    NoticeDetailActivity.startAction((BaseActivity)context,noticesBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_notice_time,tx_notice_title;
        private ElipsisArrowTextView eatx_content;

        private ViewHolder(View itemView) {
            super(itemView);
            tx_notice_time = itemView.findViewById(R.id.tx_notice_time);
            tx_notice_title = itemView.findViewById(R.id.tx_notice_title);
            eatx_content = itemView.findViewById(R.id.eatx_content);
        }
    }
}
