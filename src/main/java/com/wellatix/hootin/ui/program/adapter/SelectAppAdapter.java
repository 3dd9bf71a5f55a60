/*
 * Builds a vertical list of app categories, each row showing the category name above its own
 * four-column grid of apps. Binding a row creates a fresh GridLayoutManager and a new
 * SelectItemAppAdapter for that category's app list, passing mPocType down so the inner grid can
 * apply its visibility rule. setDataList swaps the category list and redraws every row.
 */
package com.wellatix.hootin.ui.program.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.program.bean.ProgramBaseBean;
import com.wellatix.hootin.ui.program.bean.ProgramBean;

import java.util.List;

public class SelectAppAdapter extends RecyclerView.Adapter<SelectAppAdapter.ViewHolder> {
    private Context context;
    private List<ProgramBaseBean> dataList;
    /**
     * Holds only the inner adapter created by the most recent bind; each bind overwrites it.
     */
    private SelectItemAppAdapter selectItemAppAdapter;
    private String mPocType;

    public SelectAppAdapter(Context context, List<ProgramBaseBean> dataList, String mPocType) {
        this.context = context;
        this.dataList = dataList;
        this.mPocType = mPocType;
    }

    public void setDataList(List<ProgramBaseBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null category leaves the recycled row's title and grid unchanged; a category with no
        // apps gets an empty grid.
        ProgramBaseBean programBaseBean = dataList.get(position);
        if (programBaseBean != null) {
            holder.tx_item_name.setText(""+programBaseBean.getTypeName());
            List<ProgramBean> programBeanList = programBaseBean.getApps();
            if (programBeanList != null) {
                // A new manager with 4 columns is made on every bind, so a category with 9 apps
                // lays out as rows of 4, 4 and 1.
                GridLayoutManager mLayoutManager = new GridLayoutManager(context,4);
                holder.rv_app_xzfl_item.setLayoutManager(mLayoutManager);
                // Nested scrolling is turned off so the inner grid does not scroll on its own and
                // moves with the outer list.
                holder.rv_app_xzfl_item.setNestedScrollingEnabled(false);
                // The inner adapter keeps a reference to the category's app list rather than a
                // copy.
                selectItemAppAdapter = new SelectItemAppAdapter(context, programBeanList,mPocType);
                holder.rv_app_xzfl_item.setAdapter(selectItemAppAdapter);
            } else {
                holder.rv_app_xzfl_item.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_item_name;
        private RecyclerView rv_app_xzfl_item;
        private ViewHolder(View itemView) {
            super(itemView);
            tx_item_name = (TextView) itemView.findViewById(R.id.tx_item_name);
            rv_app_xzfl_item = (RecyclerView) itemView.findViewById(R.id.rv_app_xzfl_item);
        }
    }
}
