/*
 * Binds up to eight TrsTopBean entries as ranked tiles, each showing the quota name and either a
 * picture loaded from its link or a "TOP n" label. A tap opens a web page whose URL joins
 * topLinkUrl, urlParams and the entry's quota id, all read at tap time. setDataList only swaps the
 * list, so the caller must notify the adapter afterwards.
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
import com.wellatix.hootin.ui.home.bean.TrsTopBean;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.utils.ImageLoaderUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * des:顶部指标
 * <p>
 */
public class TrsTopDataAdapter extends RecyclerView.Adapter<TrsTopDataAdapter.ViewHolder> {

    private Context context;
    private List<TrsTopBean> dataList = new ArrayList<>();
    private String indexId = "";
    private String indexName = "";
    private String gType = "";
    private String urlParams = "";
    /**
     * Blank until setTopLinkUrl is called; while it is blank, taps do nothing.
     */
    private String topLinkUrl = ""; //链接url

    public TrsTopDataAdapter(Context context, List<TrsTopBean> dataList, String indexId, String indexName, String gType, String urlParams) {
        this.context = context;
        this.dataList = dataList;
        this.indexId = indexId;
        this.indexName = indexName;
        this.gType = gType;
        this.urlParams = urlParams;
    }

    public void setUrlParams(String urlParams) {
        this.urlParams = urlParams;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setIndexGType(String gType) {
        this.gType = gType;
    }

    public void setDataList(List<TrsTopBean> dataList) {
        this.dataList = dataList;
    }

    public void setTopLinkUrl(String topLinkUrl) {
        this.topLinkUrl = topLinkUrl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_itrs_top, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TrsTopBean trsTopBean = dataList.get(position);
        if (trsTopBean!=null){
            // Appending "" turns a null link into a String, so startsWith cannot throw; such a
            // link then fails the test and the text label is shown.
            String pictureUrl = trsTopBean.getLinkUrl()+"";
            if (pictureUrl.startsWith("http")){
                // Both views are set in each branch because holders are recycled and may still
                // carry the other branch's visibility.
                holder.iv_trs.setVisibility(View.VISIBLE);
                holder.tx_trs_value.setVisibility(View.GONE);
                ImageLoaderUtils.display(context, holder.iv_trs, pictureUrl);
            }else {
                holder.iv_trs.setVisibility(View.GONE);
                holder.tx_trs_value.setVisibility(View.VISIBLE);
                // A sort of 3 shows "TOP 3".
                holder.tx_trs_value.setText("TOP "+trsTopBean.getSort());
            }
            holder.tx_trs_name.setText(""+trsTopBean.getQuotaName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isNotBlank(topLinkUrl)){
                        // With topLinkUrl "u?a=1", urlParams "&b=2" and quota id "q9", the page
                        // opened is "u?a=1&b=2&id=q9".
                        H5CctvActivity.startAction((BaseActivity)context,"",topLinkUrl+urlParams+"&id="+trsTopBean.getQuotaId(),true,"");

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at eight: a list of 12 shows its first 8 entries, and a list of 5
        // shows all 5.
        if (dataList.size()>=8){
            return 8;
        }else {
            return dataList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_trs_name,tx_trs_value;
        private ImageView iv_trs;

        private ViewHolder(View itemView) {
            super(itemView);
            iv_trs = itemView.findViewById(R.id.iv_trs);
            tx_trs_name = itemView.findViewById(R.id.tx_trs_name);
            tx_trs_value = itemView.findViewById(R.id.tx_trs_value);
        }
    }
}
