/*
 * Fills RecyclerView rows for indicators, each showing a quota name and value taken from an
 * IndexConfigQuoBean. Tapping a row whose item type is 1 opens IndexSingleConfigActivity with the
 * adapter's current indexId and indexName. Taps on rows of other types are ignored. setDataList
 * only swaps the list, so the owner has to notify the RecyclerView itself.
 */
package com.wellatix.hootin.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.activity.IndexSingleConfigActivity;
import com.wellatix.hootin.ui.home.bean.IndexConfigQuoBean;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexDataAdapter extends RecyclerView.Adapter<HomeIndexDataAdapter.ViewHolder> {

    private Context context;
    private List<IndexConfigQuoBean> dataList = new ArrayList<>();
    private String indexId = "";
    private String indexName = "";
    private boolean isClicked;//是否要点击跳转到下一页

    public HomeIndexDataAdapter(Context context, List<IndexConfigQuoBean> dataList, String indexId, String indexName, boolean isClicked) {
        this.context = context;
        this.dataList = dataList;
        this.indexId = indexId;
        this.indexName = indexName;
        this.isClicked = isClicked;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    public void setDataList(List<IndexConfigQuoBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_index_data, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IndexConfigQuoBean staregyItemBean = dataList.get(position);
        // A null entry leaves the holder untouched, including the text and click listener from an
        // earlier row.
        if (staregyItemBean != null) {

            String quotaName = staregyItemBean.getQuotaName();
            // A blank name or value clears the TextView, so a recycled holder keeps no
            // text from an earlier row.
            if (StringUtil.isNotBlank(quotaName)) {
                holder.tx_index_name.setText(quotaName);
            } else {
                holder.tx_index_name.setText("");
            }

            String quotaValue = staregyItemBean.getQuotaValue();
            if (StringUtil.isNotBlank(quotaValue)) {
                holder.tx_index_data.setText(quotaValue);
            } else {
                holder.tx_index_data.setText("");
            }

            //点击小指标进入
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexId and indexName are read at tap time, so values changed by the setters
                    // after binding still apply. The context must be a BaseActivity for this cast
                    // to succeed.
                    if (staregyItemBean.getItemType() == 1) {
                        IndexSingleConfigActivity.startAction((BaseActivity) context, indexId, indexName);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tx_index_name, tx_index_data;

        /**
         * Looks up both TextViews once per holder so binding does not search the view tree again.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            tx_index_name = itemView.findViewById(R.id.tx_index_name);
            tx_index_data = itemView.findViewById(R.id.tx_index_data);
        }

    }


}
