/*
 * Fills RecyclerView rows for business districts. Each row shows a district's name, its count, its
 * figure for the chosen day and two ratio cells: against the last week or month, and against the
 * last year. Each ratio cell has an up or down arrow and a matching text color. Setters replace
 * the list and the click target without notifying the RecyclerView, so the owner has to trigger a
 * refresh afterwards. Tapping a row opens a web page at groupLineUrl followed by urlParams, and
 * both are read at the moment of the tap.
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
import com.wellatix.hootin.ui.home.bean.BusDistrictBean;
import com.wellatix.hootin.ui.home.bean.TrsGroupLineRatioBean;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexBudDisAdapter extends RecyclerView.Adapter<HomeIndexBudDisAdapter.ViewHolder> {

    private Context context;
    /**
     * Must not be null, because getItemCount and onBindViewHolder read it directly.
     */
    private List<BusDistrictBean> dataList = new ArrayList<>();
    private String indexId = "";
    private String indexName = "";
    private String gType = "";
    /**
     * Appended to groupLineUrl with nothing in between, so any ? or & separator has to be part of
     * one of the two strings already.
     */
    private String urlParams = "";

    /**
     * Starts empty. While it is blank, tapping a row does nothing.
     */
    private String groupLineUrl = "";//要跳转的h5地址

    public HomeIndexBudDisAdapter(Context context, List<BusDistrictBean> dataList, String indexId, String indexName, String gType, String urlParams) {
        this.context = context;
        this.dataList = dataList;
        this.indexId = indexId;
        this.indexName = indexName;
        this.gType = gType;
        this.urlParams = urlParams;
    }

    /**
     * Takes effect on the next tap even for rows already bound, because the click listener reads
     * this field when it runs.
     */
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
     * Only swaps the list reference. Call notifyDataSetChanged or a similar method afterwards, or
     * the RecyclerView keeps its old item count.
     */
    public void setDataList(List<BusDistrictBean> dataList) {
        this.dataList = dataList;
    }

    public void setGroupLineUrl(String groupLineUrl) {
        this.groupLineUrl = groupLineUrl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params sized for the
        // RecyclerView and leaves attaching the row to the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_bus_dis, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BusDistrictBean businessBean = dataList.get(position);
        // A null entry skips the whole bind, so a recycled holder keeps the text, arrows and
        // listener left by an earlier row.
        if (businessBean != null) {

            String bizAreaName = businessBean.getBizAreaName();//商圈名
            // The "" + prefix turns a null name into the text "null" instead of throwing an
            // exception.
            holder.tx_bus_name.setText("" + bizAreaName);
            String bizAreaCount = businessBean.getBizAreaCount();//商圈数量
            holder.tx_bus_dis.setText("" + bizAreaCount);
            //所选日期 所在商圈门店数据
            String currentPSD = businessBean.getCurrentPSD();//数据 门店1.2万
            holder.tx_bus_day.setText("" + currentPSD);
            TrsGroupLineRatioBean lastWeekOrMonthRatio = businessBean.getLastWeekOrMonthRatio();
            // When a ratio is null the row's text is cleared, the arrow hidden and the color reset.
            // Because holders are recycled, values from another row must not be left in place.
            if (lastWeekOrMonthRatio != null) {
                String value = lastWeekOrMonthRatio.getValue();//环比上周1.9%
                holder.tx_bus_mouth.setText("" + value);
                String arrow = lastWeekOrMonthRatio.getArrow();
                // "UP" shows the up icon with bg_00a040 text, and "DOWN" shows the down icon with
                // bg_e52626 text. Any other non-blank value leaves the icon visible with its
                // current background and sets color_333333 text. A blank arrow hides the icon.
                if (StringUtil.isNotBlank(arrow)) {
                    holder.iv_bus_dis_mouth.setVisibility(View.VISIBLE);
                    if ("UP".equals(arrow)) {//UP DOWN ""
                        holder.iv_bus_dis_mouth.setBackground(context.getResources().getDrawable(R.mipmap.iv_icon_data_up));
                        holder.tx_bus_mouth.setTextColor(context.getResources().getColor(R.color.bg_00a040));
                    } else if ("DOWN".equals(arrow)) {
                        holder.iv_bus_dis_mouth.setBackground(context.getResources().getDrawable(R.mipmap.iv_icon_data_down));
                        holder.tx_bus_mouth.setTextColor(context.getResources().getColor(R.color.bg_e52626));
                    } else {
                        holder.tx_bus_mouth.setTextColor(context.getResources().getColor(R.color.color_333333));
                    }
                } else {
                    holder.iv_bus_dis_mouth.setVisibility(View.GONE);
                    holder.tx_bus_mouth.setTextColor(context.getResources().getColor(R.color.color_333333));
                }
            } else {
                holder.tx_bus_mouth.setText("");
                holder.iv_bus_dis_mouth.setVisibility(View.GONE);
                holder.tx_bus_mouth.setTextColor(context.getResources().getColor(R.color.color_333333));
            }

            //最近一年
            TrsGroupLineRatioBean lastYearRatio = businessBean.getLastYearRatio();
            if (lastYearRatio != null) {
                String valueYear = lastYearRatio.getValue();//同比
                holder.tx_bus_year.setText("" + valueYear);
                String arrow = lastYearRatio.getArrow();
                if (StringUtil.isNotBlank(arrow)) {
                    holder.iv_bus_dis_year.setVisibility(View.VISIBLE);
                    if ("UP".equals(arrow)) {//UP DOWN ""
                        holder.iv_bus_dis_year.setBackground(context.getResources().getDrawable(R.mipmap.iv_icon_data_up));
                        holder.tx_bus_year.setTextColor(context.getResources().getColor(R.color.bg_00a040));
                    } else if ("DOWN".equals(arrow)) {
                        holder.iv_bus_dis_year.setBackground(context.getResources().getDrawable(R.mipmap.iv_icon_data_down));
                        holder.tx_bus_year.setTextColor(context.getResources().getColor(R.color.bg_e52626));
                    } else {
                        holder.tx_bus_year.setTextColor(context.getResources().getColor(R.color.color_333333));
                    }
                } else {
                    holder.iv_bus_dis_year.setVisibility(View.GONE);
                    holder.tx_bus_year.setTextColor(context.getResources().getColor(R.color.color_333333));
                }
            } else {
                holder.tx_bus_year.setText("");
                holder.iv_bus_dis_year.setVisibility(View.GONE);
                holder.tx_bus_year.setTextColor(context.getResources().getColor(R.color.color_333333));
            }

            //点击打开h5页面
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isNotBlank(groupLineUrl)) {
                        // Casts context to BaseActivity, so the adapter must be built with an
                        // activity of that type and not an application context.
                        H5CctvActivity.startAction((BaseActivity) context, "", groupLineUrl + urlParams, true, "");
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's seven views once per holder, so binding makes no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tx_bus_dis, tx_bus_name, tx_bus_day, tx_bus_mouth, tx_bus_year;
        private ImageView iv_bus_dis_mouth, iv_bus_dis_year;

        private ViewHolder(View itemView) {
            super(itemView);
            tx_bus_dis = itemView.findViewById(R.id.tx_bus_dis);
            iv_bus_dis_mouth = itemView.findViewById(R.id.iv_bus_dis_mouth);
            iv_bus_dis_year = itemView.findViewById(R.id.iv_bus_dis_year);

            tx_bus_name = itemView.findViewById(R.id.tx_bus_name);

            tx_bus_day = itemView.findViewById(R.id.tx_bus_day);
            tx_bus_mouth = itemView.findViewById(R.id.tx_bus_mouth);
            tx_bus_year = itemView.findViewById(R.id.tx_bus_year);

        }

    }


}
