/*
 * Lists the quotas of one category, each with an optional label image and an add/remove button
 * whose text and background follow the item's isChoosed flag. A click never changes the flag here.
 * It counts chosen quotas across dataListAll, which spans every category, and then posts an event
 * on the shared RxManager. The event is either the item itself under INDEX_ADD_OR_DEL, after
 * stamping it with this category's id, or a toast request under INDEX_ADD_OR_DEL_TOAST when adding
 * would go past three chosen quotas. The button changes only when the list is rebound.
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
import com.wellatix.hootin.ui.home.bean.IndexSingleBean;
import com.wellatix.hootin.ui.home.bean.IndexSingleItemBean;
import com.wellatix.hootin.utils.ImageLoaderUtils;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置中心单个指标
 */
public class IndexConfigSingleItemAdapter extends RecyclerView.Adapter<IndexConfigSingleItemAdapter.ViewHolder>{

    /**
     * The parent's full category list, read only at click time to count chosen quotas across all
     * categories. It must not be null.
     */
    private List<IndexSingleBean> dataListAll=new ArrayList<>();
    private List<IndexSingleItemBean> dataList=new ArrayList<>();
    private Context context;
    private RxManager rxManager;
    /**
     * Copied onto an item just before that item is posted.
     */
    private String categoryTypeId;

    public IndexConfigSingleItemAdapter(Context context, List<IndexSingleBean> dataListAll,
                                        List<IndexSingleItemBean> dataList, RxManager rxManager,String categoryTypeId){
        this.categoryTypeId="";
        this.context=context;
        this.dataList=dataList;
        this.rxManager=rxManager;
        this.categoryTypeId=categoryTypeId;
        this.dataListAll=dataListAll;
    }

    public void setDataList(List<IndexSingleItemBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_index_config_single_detail, parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_index_hot;
        private TextView tx_index_single_name;
        private TextView tx_index_do;

        private ViewHolder(View view){
            super(view);
            iv_index_hot=(ImageView)view.findViewById(R.id.iv_index_hot);
            tx_index_single_name=(TextView)view.findViewById(R.id.tx_index_single_name);
            tx_index_do=(TextView)view.findViewById(R.id.tx_index_do);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final IndexSingleItemBean indexSingleItemBean=dataList.get(position);
        if (indexSingleItemBean!=null){

            //指标的名称
            holder.tx_index_single_name.setText(indexSingleItemBean.getQuotaName()+"");

            //热点标识
            String url = indexSingleItemBean.getLabelUrl();

            // A blank labelUrl hides the image, so a recycled row does not show an earlier row's
            // label.
            if (StringUtil.isNotBlank(url)) {
                holder.iv_index_hot.setVisibility(View.VISIBLE);
                ImageLoaderUtils.display(context,holder.iv_index_hot,url + "");
            }else {
                holder.iv_index_hot.setVisibility(View.GONE);
            }

            //是否选中
            if (indexSingleItemBean.isChoosed()){
                holder.tx_index_do.setText("移除");
                holder.tx_index_do.setBackground(context.getResources().getDrawable(R.drawable.radius_d34b4b_3_bg));
            }else {
                holder.tx_index_do.setText("添加");
                holder.tx_index_do.setBackground(context.getResources().getDrawable(R.drawable.radius_49a14f_3_bg));
            }

            holder.tx_index_do.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected count covers all categories, not only this one. A category
                    // whose quotas list is null is skipped.
                    int size=0;

                    for (IndexSingleBean indexListBean:dataListAll){
                        List<IndexSingleItemBean> indexSingleItemBeanList=indexListBean.getQuotas();
                        if (indexSingleItemBeanList==null) continue;
                        for (IndexSingleItemBean indexSingleItemBean:indexSingleItemBeanList){
                            if (indexSingleItemBean.isChoosed()){
                                size++;
                            }
                        }
                    }

                    // Removing is always posted. Adding is posted only while fewer than three
                    // quotas are chosen overall. For example, with 2 chosen the size is 2, so the
                    // item is stamped and posted. With 3 chosen the size is 3, so only the toast
                    // event goes out and the item is left unstamped.
                    if (indexSingleItemBean.isChoosed()){
                        indexSingleItemBean.setCategoryTypeId(categoryTypeId+"");
                        //移除，刷新列表和接口操作，提交
                        rxManager.post(AppConstant.INDEX_ADD_OR_DEL,indexSingleItemBean);
                    }else {
                        if (size>=3){
                            rxManager.post(AppConstant.INDEX_ADD_OR_DEL_TOAST,"");
                        }else {
                            indexSingleItemBean.setCategoryTypeId(categoryTypeId+"");
                            //添加，刷新列表和接口操作，提交
                            rxManager.post(AppConstant.INDEX_ADD_OR_DEL,indexSingleItemBean);
                        }
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
