/*
 * Lists stores by name, and tapping one opens a web page for that store. The page address is
 * loadUrl, fixed at construction, with the store's number appended directly as text. setDataList
 * replaces the list and redraws all rows.
 */
package com.wellatix.hootin.ui.program.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.ui.program.bean.CctvSubBean;
import com.wellatix.hootin.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SticketListAppAdapter extends RecyclerView.Adapter<SticketListAppAdapter.ViewHolder> {
    private Context context;
    private List<CctvSubBean> dataList = new ArrayList<>();
    private String loadUrl = "";
    private boolean mFlag = false;
    /**
     * The list must not be null, since getItemCount calls size() on it.
     */
    public SticketListAppAdapter(Context context, List<CctvSubBean> dataList,String loadUrl,boolean flag) {
        this.context = context;
        this.dataList = dataList;
        this.loadUrl = loadUrl;
        this.mFlag = flag;
    }

    public void setDataList(List<CctvSubBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticket_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CctvSubBean cctvSubBean = dataList.get(position);
        // Null entries are not bound, so a recycled row keeps its previous name and click target.
        if (cctvSubBean != null) {
            holder.tx_name.setText(""+cctvSubBean.getStoreName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address is plain concatenation: loadUrl "base/" and store number "42"
                    // give "base/42", and a null number gives "base/null". The title is empty and
                    // the flag is true, unlike the fallback in SelectItemAppAdapter.
                    H5CctvActivity.startAction((BaseActivity) context, "",loadUrl+cctvSubBean.getStoreNo() ,true, "");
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

        private ViewHolder(View itemView) {
            super(itemView);
            tx_name = (TextView) itemView.findViewById(R.id.tx_name);
            item_v = itemView.findViewById(R.id.item_v);
            iv_item_img = (ImageView) itemView.findViewById(R.id.iv_item_img);
        }
    }
}
