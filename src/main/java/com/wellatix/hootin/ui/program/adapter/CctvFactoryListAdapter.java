/*
 * Shows groups as rows, each with a coloured marker, a name and its own nested vertical list of
 * sub items built with CctvFactorySubListAdapter. Binding a group creates a fresh layout manager
 * and sub adapter for the row's inner RecyclerView and passes along the same RxManager. Taps in
 * any nested row therefore post on the one manager held by the caller. setDataList swaps in a new
 * list and redraws every row.
 */
package com.wellatix.hootin.ui.program.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.program.bean.CfactoryBean;
import com.wellatix.hootin.ui.program.bean.CfactorySubBean;
import com.jaydenxiao.common.baserx.RxManager;

import java.util.ArrayList;
import java.util.List;

public class CctvFactoryListAdapter extends RecyclerView.Adapter<CctvFactoryListAdapter.ViewHolder> {
    private List<CfactoryBean> dataList = new ArrayList<>();
    private Context context;
    private RxManager rxManager;

    public CctvFactoryListAdapter(Context context, List<CfactoryBean> dataList, RxManager rxManager) {
        this.context = context;
        this.dataList = dataList;
        this.rxManager = rxManager;

    }

    /**
     * Replaces the list reference and redraws every row at once rather than reporting individual
     * changes.
     */
    public void setDataList(List<CfactoryBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public CctvFactoryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cctv_factory_list, parent, false);
        return new CctvFactoryListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CctvFactoryListAdapter.ViewHolder holder, final int position) {
        final CfactoryBean item = dataList.get(position);
        if (item != null){
            // The marker colour cycles every four rows by position: 0 green, 1 blue, 2 red, 3
            // orange. Row 5 gives 5 % 4 = 1 and is blue.
            int code = position % 4;
            switch (code){
                case 0:
                    holder.item_v.setBackgroundColor(context.getResources().getColor(R.color.green));
                    break;
                case 1:
                    holder.item_v.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    break;
                case 2:
                    holder.item_v.setBackgroundColor(context.getResources().getColor(R.color.red));
                    break;
                case 3:
                    holder.item_v.setBackgroundColor(context.getResources().getColor(R.color.orange));
                    break;
            }
            // Concatenation turns the name into text, so a null name shows as "null".
            holder.tx_name.setText(item.getName()+ "");
            List<CfactorySubBean> list = item.getMartFactoryCctvs();
            // When a group has no sub items, the nested list is emptied, so a recycled row
            // shows nothing of an earlier group.
            if (list != null && list.size() > 0){
                // A new layout manager and adapter are made on each bind, so a recycled row never
                // keeps the previous group's sub list.
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.item_cctv_factory_rv.setLayoutManager(manager);
                // The sub adapter shares this adapter's RxManager, so its row taps are posted on
                // the same manager.
                CctvFactorySubListAdapter adapter = new CctvFactorySubListAdapter(context,list,rxManager);
                holder.item_cctv_factory_rv.setAdapter(adapter);
            } else {
                holder.item_cctv_factory_rv.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tx_name;
        private View item_v;
        private RecyclerView item_cctv_factory_rv;

        private ViewHolder(View view) {
            super(view);
            tx_name = (TextView)view.findViewById(R.id.tx_name);
            item_v = view.findViewById(R.id.item_v);
            // The nested RecyclerView is looked up once per holder and reused across bindings.
            item_cctv_factory_rv = (RecyclerView)view.findViewById(R.id.item_cctv_factory_rv);
        }
    }
}
