/*
 * Shows stores as rows whose side bar colour, icon and rounded background alternate between two
 * styles by even or odd position. Tapping a row posts its store number, as text, to the shared
 * RxManager under AppConstant.CCTV_BY_STOREID. setDataList replaces the backing list and redraws
 * every row.
 */
package com.wellatix.hootin.ui.program.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.program.bean.CctvSubBean;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.constant.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class CctvListAppAdapter extends RecyclerView.Adapter<CctvListAppAdapter.ViewHolder> {
    private List<CctvSubBean> dataList = new ArrayList<CctvSubBean>();
    private Context context;
    private RxManager rxManager;

    public CctvListAppAdapter(Context context, List<CctvSubBean> dataList, RxManager rxManager) {
        this.context = context;
        this.dataList = dataList;
        this.rxManager = rxManager;

    }

    /**
     * Holds the new list by reference and redraws all rows at once.
     */
    public void setDataList(List<CctvSubBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public CctvListAppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cctv_list, parent, false);
        return new CctvListAppAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CctvListAppAdapter.ViewHolder holder, final int position) {
        final CctvSubBean item = dataList.get(position);
        if (item != null){
            // Rows show the store name, while the tap sends the store number.
            holder.tx_name.setText(item.getStoreName()+ "");
            // Positions 0, 2 and 4 take the color_5ba0c5 bar, the even icon and the
            // radius_e94f3e_bg background. Positions 1, 3 and 5 take color_56ae79, the odd icon
            // and radius_56ae79_bg. Both branches set every styled view, so a recycled row never
            // keeps the other style.
            if (position % 2 == 0){
                holder.item_v.setBackgroundColor(context.getResources().getColor(R.color.color_5ba0c5));
                holder.iv_item_img.setBackground(context.getResources().getDrawable(R.mipmap.iv_cctv_even));
                holder.rl_layout.setBackground(context.getResources().getDrawable(R.drawable.radius_e94f3e_bg));

            }else {
                holder.item_v.setBackgroundColor(context.getResources().getColor(R.color.color_56ae79));
                holder.iv_item_img.setBackground(context.getResources().getDrawable(R.mipmap.iv_cctv_odd));
                holder.rl_layout.setBackgroundColor(context.getResources().getColor(R.color.color_5ba0c5));
                holder.rl_layout.setBackground(context.getResources().getDrawable(R.drawable.radius_56ae79_bg));
            }
            // Set on the whole row, the listener captures the item bound here, so the number
            // posted is that of the row as last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null){
                        // A null store number is posted as the text "null" because of the string
                        // concatenation.
                        rxManager.post(AppConstant.CCTV_BY_STOREID,item.getStoreNo()+"");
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

        private TextView tx_name;
        private View item_v;
        private ImageView iv_item_img;
        private RelativeLayout rl_layout;

        private ViewHolder(View view) {
            super(view);
            tx_name = (TextView)view.findViewById(R.id.tx_name);
            item_v = view.findViewById(R.id.item_v);
            iv_item_img = (ImageView)view.findViewById(R.id.iv_item_img);
            rl_layout = (RelativeLayout)view.findViewById(R.id.rl_layouts);
        }
    }
}
