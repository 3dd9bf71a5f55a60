/*
 * Lists the categories of one indicator's configuration. Each IndexSingleBean row shows its
 * category name above a nested vertical list of its quotas, which a fresh
 * IndexConfigSingleItemAdapter drives. The full category list and the RxManager are handed to
 * every child adapter, so each child can count selections across all categories and post add or
 * remove events.
 */
package com.wellatix.hootin.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.bean.IndexSingleBean;
import com.wellatix.hootin.ui.home.bean.IndexSingleItemBean;
import com.jaydenxiao.common.baserx.RxManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置中心单个指标
 */
public class IndexConfigSingleAdapter extends RecyclerView.Adapter<IndexConfigSingleAdapter.ViewHolder>{

    private List<IndexSingleBean> dataList=new ArrayList<>();
    private Context context;
    /**
     * Passed unchanged to each child adapter, which posts the add and remove events on it.
     */
    private RxManager rxManager;

    public IndexConfigSingleAdapter(Context context, List<IndexSingleBean> dataList,RxManager rxManager){
        this.context=context;
        this.dataList=dataList;
        this.rxManager=rxManager;
    }

    /**
     * notifyDataSetChanged rebinds every row, so each category gets a new child adapter built from
     * the new list.
     */
    public void setDataList(List<IndexSingleBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_index_config_single, parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tx_single_item;
        private RecyclerView rv_index_item_singe;

        private ViewHolder(View view){
            super(view);
            tx_single_item=(TextView)view.findViewById(R.id.tx_single_item);
            rv_index_item_singe=(RecyclerView)view.findViewById(R.id.rv_index_item_singe);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

       final IndexSingleBean indexBean=dataList.get(position);
       if (indexBean!=null){

           //配置项目名称
           holder.tx_single_item.setText(indexBean.getCategoryTypeName()+"");

           //单个配置项目的所有指标
           List<IndexSingleItemBean> indexBeenList= indexBean.getQuotas();
           // A category with no quotas has its child adapter cleared, so its list shows nothing.
           if (indexBeenList!=null&&indexBeenList.size()>0){

               // A new layout manager and child adapter are built on every bind, so a recycled row
               // never keeps another category's quotas. The category id is passed as a string so
               // the child can stamp it on the items it posts.
               LinearLayoutManager firstLayout = new LinearLayoutManager(context);
               firstLayout.setOrientation(LinearLayoutManager.VERTICAL);
               holder.rv_index_item_singe.setLayoutManager(firstLayout);

               IndexConfigSingleItemAdapter indexConfigSingleItemAdapter=
                       new IndexConfigSingleItemAdapter(context,dataList, indexBeenList,rxManager,indexBean.getCategoryTypeId()+"");
               holder.rv_index_item_singe.setAdapter(indexConfigSingleItemAdapter);
           }else {
               holder.rv_index_item_singe.setAdapter(null);
           }


       }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
