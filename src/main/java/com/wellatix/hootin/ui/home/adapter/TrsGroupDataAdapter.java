/*
 * Binds TrsGroupLineBean rows, each with a name, a quota value and up to two ratio values shown in
 * week and year fields, and opens one shared web link when a row is tapped. Type "1" rows keep the
 * layout's own text colors, while every other type colors each shown ratio red or green from its
 * color value. The link is built at tap time from groupLineUrl and urlParams, so those setters
 * still take effect when called after binding. setDataList does not refresh the view by itself.
 */
package com.wellatix.hootin.ui.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.bean.TrsGroupLineBean;
import com.wellatix.hootin.ui.home.bean.TrsGroupLineRatioBean;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * des:组合指标
 * <p>
 */
public class TrsGroupDataAdapter extends RecyclerView.Adapter<TrsGroupDataAdapter.ViewHolder> {

    private Context context;
    private List<TrsGroupLineBean> dataList = new ArrayList<>();
    private String indexId = "";
    private String indexName = "";
    private String gType = "";
    private String urlParams = "";
    /**
     * Stays empty until setGroupLineUrl is called, and while it is blank a tap opens nothing.
     */
    private String groupLineUrl = ""; //链接url

    public TrsGroupDataAdapter(Context context, List<TrsGroupLineBean> dataList, String indexId, String indexName, String gType,String urlParams) {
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

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged or a similar notify
     * method before the rows reflect the new list.
     */
    public void setDataList(List<TrsGroupLineBean> dataList) {
        this.dataList = dataList;
    }

    public void setGroupLineUrl(String groupLineUrl) {
        this.groupLineUrl = groupLineUrl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_itrs_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TrsGroupLineBean bean = dataList.get(position);
        if (bean!=null){
            // Type "1" rows show the ratio values in the layout's default text color.
            String status = bean.getType();
            if ("1".equals(status)) {
                holder.tx_group_name.setText(""+bean.getGroupName());
                holder.tx_group_value.setText(""+bean.getQuotaValue());
                // Restores the colors captured when the holder was created, since a recycled
                // holder may still carry red or green from a non-type-1 row.
                holder.tx_group_week.setTextColor(holder.defaultWeekColors);
                holder.tx_group_year.setTextColor(holder.defaultYearColors);
                List<TrsGroupLineRatioBean> baseRatioList = bean.getBaseRatioList();
                // The first ratio fills the week field and the second fills the year field; with
                // one ratio the year field is empty, and with none both are empty.
                holder.tx_group_week.setText("");
                holder.tx_group_year.setText("");
                if (baseRatioList!=null&&baseRatioList.size()>0){
                    TrsGroupLineRatioBean ratioBean = baseRatioList.get(0);
                    holder.tx_group_week.setText(""+ratioBean.getValue());
                    if (baseRatioList.size()>1){
                        TrsGroupLineRatioBean ratioBeanY = baseRatioList.get(1);
                        holder.tx_group_year.setText(""+ratioBeanY.getValue());
                    }
                }
            }else {
                // Any type other than "1", including null, lands here.
                holder.tx_group_name.setText(""+bean.getGroupName());
                holder.tx_group_value.setText(""+bean.getQuotaValue());
                List<TrsGroupLineRatioBean> baseRatioList = bean.getBaseRatioList();
                // Clearing first keeps a recycled holder from showing values from an earlier row
                // when this bean has fewer than two ratios.
                holder.tx_group_week.setText("");
                holder.tx_group_year.setText("");
                if (baseRatioList!=null&&baseRatioList.size()>0){
                    TrsGroupLineRatioBean ratioBean = baseRatioList.get(0);
                    holder.tx_group_week.setText(""+ratioBean.getValue());
                    // Only the exact string "RED" gives red; any other color value, null included,
                    // gives green.
                    if ("RED".equals(ratioBean.getColor())){
                        holder.tx_group_week.setTextColor(context.getResources().getColor(R.color.red));
                    }else {
                        holder.tx_group_week.setTextColor(context.getResources().getColor(R.color.green));
                    }
                    if (baseRatioList.size()>1){
                        TrsGroupLineRatioBean ratioBeanY = baseRatioList.get(1);
                        holder.tx_group_year.setText(""+ratioBeanY.getValue());
                        if ("RED".equals(ratioBeanY.getColor())){
                            holder.tx_group_year.setTextColor(context.getResources().getColor(R.color.red));
                        }else {
                            holder.tx_group_year.setTextColor(context.getResources().getColor(R.color.green));
                        }
                    }
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is plain concatenation: groupLineUrl "u?a=1" with urlParams "&b=2"
                    // opens "u?a=1&b=2", and no separator is added between them.
                    if (StringUtil.isNotBlank(groupLineUrl)){
                         // As with NoticeListAdapter, the context must be a BaseActivity or the
                         // cast throws on tap.
                         H5CctvActivity.startAction((BaseActivity)context,"",groupLineUrl+urlParams,true,"");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Every entry is shown; unlike TrsTopDataAdapter there is no cap on the count.
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_group_name,tx_group_value,tx_group_week,tx_group_year;
        /**
         * Read in the constructor before any bind changes the colors, so they hold the layout's
         * defaults for type-1 rows to reuse.
         */
        private ColorStateList defaultWeekColors,defaultYearColors;

        private ViewHolder(View itemView) {
            super(itemView);
            tx_group_name = itemView.findViewById(R.id.tx_group_name);
            tx_group_value = itemView.findViewById(R.id.tx_group_value);
            tx_group_week = itemView.findViewById(R.id.tx_group_week);
            tx_group_year = itemView.findViewById(R.id.tx_group_year);
            defaultWeekColors = tx_group_week.getTextColors();
            defaultYearColors = tx_group_year.getTextColors();

        }
    }
}
