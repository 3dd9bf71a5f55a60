/*
 * Shows the sub items of one group as a plain list of names; CctvFactoryListAdapter builds one of
 * these per group. Tapping anywhere on a row posts that item's group id, as text, to the shared
 * RxManager under AppConstant.CCTV_FACTORY_BY_STOREID.
 */
package com.wellatix.hootin.ui.program.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.program.bean.CfactorySubBean;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.constant.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class CctvFactorySubListAdapter extends RecyclerView.Adapter<CctvFactorySubListAdapter.ViewHolder> {
    private List<CfactorySubBean> dataList = new ArrayList<>();
    private Context context;
    private RxManager rxManager;

    public CctvFactorySubListAdapter(Context context, List<CfactorySubBean> dataList, RxManager rxManager) {
        this.context = context;
        this.dataList = dataList;
        this.rxManager = rxManager;

    }

    /**
     * Swaps in a new list by reference and redraws every row.
     */
    public void setDataList(List<CfactorySubBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public CctvFactorySubListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cctv_factory_sub_list, parent, false);
        return new CctvFactorySubListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CctvFactorySubListAdapter.ViewHolder holder, final int position) {
        final CfactorySubBean item = dataList.get(position);
        if (item != null){
            // A null name is shown as the text "null" because of the string concatenation.
            holder.tx_name.setText(item.getName()+ "");
            // The listener is on the whole row view and captures the item bound here, so the id
            // posted belongs to the row as last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the group id as the event payload, not the item's name or position.
                    rxManager.post(AppConstant.CCTV_FACTORY_BY_STOREID,item.getGroupId()+"");

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tx_name;

        private ViewHolder(View view) {
            super(view);
            tx_name = (TextView)view.findViewById(R.id.tx_name);
        }
    }
}
