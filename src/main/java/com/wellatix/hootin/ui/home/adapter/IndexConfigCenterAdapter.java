/*
 * Lists first-level indicators in the configuration center. Each IndexBean row shows its name and
 * an optional label image, and has a button that opens IndexSingleConfigActivity for that
 * indicator. setDataList swaps the list and rebinds every row.
 */
package com.wellatix.hootin.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.activity.IndexSingleConfigActivity;
import com.wellatix.hootin.ui.home.bean.IndexBean;
import com.wellatix.hootin.utils.ImageLoaderUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-配置中心-第一级指标
 */
public class IndexConfigCenterAdapter extends RecyclerView.Adapter<IndexConfigCenterAdapter.ViewHolder>{

    private List<IndexBean> dataList=new ArrayList<>();
    private Context context;

    public IndexConfigCenterAdapter(Context context, List<IndexBean> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    /**
     * The new list is stored by reference and every row is redrawn through notifyDataSetChanged,
     * with no item-level diffing.
     */
    public void setDataList(List<IndexBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_index_config_center, parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_index_hot;
        private TextView tx_index_look;
        private TextView tx_index_name;

        private ViewHolder(View view){
            super(view);

            iv_index_hot=(ImageView)view.findViewById(R.id.iv_index_hot);
            tx_index_look=(TextView)view.findViewById(R.id.tx_index_look);
            tx_index_name=(TextView)view.findViewById(R.id.tx_index_name);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IndexBean indexBean=dataList.get(position);
        // A null entry binds nothing and sets no listener, so the recycled row keeps its earlier
        // content.
        if (indexBean!=null){

            holder.tx_index_name.setText(indexBean.getName()+"");

            // The label image is shown only for a non-blank labelUrl. Otherwise it is set to GONE
            // so a recycled row does not show the previous row's image.
            String url=indexBean.getLabelUrl();
            if (StringUtil.isNotBlank(url)){

                holder.iv_index_hot.setVisibility(View.VISIBLE);

                ImageLoaderUtils.display(context,holder.iv_index_hot,url);

            }else {
                holder.iv_index_hot.setVisibility(View.GONE);
            }

            // Only tx_index_look responds to clicks, not the whole row. The id and name are passed
            // as strings built by concatenation. context must be a BaseActivity, or the cast
            // throws.
            holder.tx_index_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    IndexSingleConfigActivity.startAction((BaseActivity)context,indexBean.getId()+"",indexBean.getName()+"");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
