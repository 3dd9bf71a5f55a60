/*
 * Binds the home page's indicator list: each IndexQuoBean with a quota becomes either a data row
 * with a name, a value and week and year ratio columns, or a header row that shows only the two
 * fixed comparison labels. The shared flag indexShow decides, for every row alike, whether the two
 * comparison columns appear at all. setDataList derives that flag from the second list element.
 * Tapping a row whose quota has a non-blank link URL opens that URL with urlParams appended in an
 * H5 page. None of the setters calls notifyDataSetChanged, so the caller must refresh the list
 * after changing data or parameters.
 */
package com.wellatix.hootin.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.bean.IndexConfigQuoBean;
import com.wellatix.hootin.ui.home.bean.IndexQuoBean;
import com.wellatix.hootin.ui.home.bean.IndexRationBean;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-指标中心-数据列表
 */
public class HomeIndexTabDataAdapter extends RecyclerView.Adapter<HomeIndexTabDataAdapter.ViewHolder>{

    /**
     * The constructor argument and setDataList both replace this field, so the empty default is
     * lost. getItemCount calls size() on it directly, so a null list here throws.
     */
    private List<IndexQuoBean> dataList=new ArrayList<>();
    private Context context;

    private String indexId;
    private String indexName;
    private String gType;
    /**
     * Appended unchanged to each row's link URL on click. For example, link "page" and urlParams
     * "&a=1" open "page&a=1".
     */
    private String urlParams;

    /**
     * When false, both comparison columns are hidden on every row, header or data. It starts true
     * and only setDataList recomputes it.
     */
    private boolean indexShow;

    /**
     * The empty-string defaults are overwritten at once by the arguments, so a null argument stays
     * null. indexShow is left true whatever the list holds, because only setDataList derives it.
     */
    public HomeIndexTabDataAdapter(Context context, List<IndexQuoBean> dataList,String indexId,String indexName, String gType,String urlParams){
        this.indexId="";
        this.indexName="";
        this.gType="";
        this.urlParams="";
        this.indexShow=true;
        this.context=context;
        this.dataList=dataList;
        this.indexId=indexId;
        this.indexName=indexName;
        this.gType=gType;
        this.urlParams=urlParams;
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

    public void setDataList(List<IndexQuoBean> dataList) {
        this.dataList = dataList;
        // Only the element at index 1 decides indexShow: non-empty ratios give true, and null or
        // empty ratios give false. With fewer than two elements, or a null element at index 1,
        // indexShow keeps its previous value. For example, [header, row with 2 ratios] gives true
        // and [header, row with no ratios] gives false.
        if (dataList!=null&&dataList.size()>1){
            IndexQuoBean indexQuoBean= dataList.get(1);
            if (indexQuoBean!=null){
                List<IndexRationBean> ratios=indexQuoBean.getRatios();
                if (ratios!=null&&ratios.size()>0){
                    indexShow=true;
                }else {
                    indexShow=false;
                }
            }
        }
    }

    @Override
    public HomeIndexTabDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches it itself.
        // Header and data rows share this layout and differ only in the visibility set at bind
        // time.
        View view=LayoutInflater.from(context).inflate(R.layout.item_home_index_data, parent,false);
        return new HomeIndexTabDataAdapter.ViewHolder(view);
    }

    /**
     * tx_week_than and tx_year_than carry per-row ratio values. tx_week_thans and tx_year_thans
     * are shown only on header rows. The ll_ containers are the views hidden when indexShow is
     * false.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tx_index_name;
        private TextView tx_index_data;
        private TextView tx_week_than;
        private TextView tx_year_than;

        private TextView tx_week_thans;
        private TextView tx_year_thans;

        private ImageView iv_week_than;
        private ImageView iv_year_than;

        private LinearLayout ll_week_than;
        private LinearLayout ll_year_than;

        private ViewHolder(View view){
            super(view);
            tx_index_name=(TextView)view.findViewById(R.id.tx_index_name);
            tx_index_data=(TextView)view.findViewById(R.id.tx_index_data);
            tx_week_than=(TextView)view.findViewById(R.id.tx_week_than);
            tx_year_than=(TextView)view.findViewById(R.id.tx_year_than);

            tx_week_thans=(TextView)view.findViewById(R.id.tx_week_thans);
            tx_year_thans=(TextView)view.findViewById(R.id.tx_year_thans);

            iv_week_than=(ImageView) view.findViewById(R.id.iv_week_than);
            iv_year_than=(ImageView) view.findViewById(R.id.iv_year_than);

            ll_week_than=(LinearLayout)view.findViewById(R.id.ll_week_than);
            ll_year_than=(LinearLayout)view.findViewById(R.id.ll_year_than);

        }
    }

    @Override
    public void onBindViewHolder(HomeIndexTabDataAdapter.ViewHolder holder, int position) {

        IndexQuoBean indexQuoBean= dataList.get(position);
        final IndexConfigQuoBean indexConfigQuoBean=indexQuoBean.getQuota();
        // A row whose quota is null returns before any view or click listener is set.
        if (indexConfigQuoBean==null){
            return;
        }

        // itemType 0 marks a data row, and any other value is treated as a header. The views a
        // header hides are made visible again here because a holder can be recycled between the
        // two kinds.
        if (indexConfigQuoBean.getItemType()==0){
            holder.tx_index_name.setVisibility(View.VISIBLE);
            holder.tx_index_data.setVisibility(View.VISIBLE);

            holder.tx_week_thans.setVisibility(View.GONE);
            holder.tx_year_thans.setVisibility(View.GONE);
            holder.tx_week_than.setVisibility(View.VISIBLE);
            holder.tx_year_than.setVisibility(View.VISIBLE);

            String indexName=indexConfigQuoBean.getQuotaName();
            // Blank names and values clear the text, so a recycled view keeps none from an
            // earlier row.
            if (StringUtil.isNotBlank(indexName)){
                holder.tx_index_name.setText(indexName);
            }else {
                holder.tx_index_name.setText("");
            }

            String indexData=indexConfigQuoBean.getQuotaValue();
            if (StringUtil.isNotBlank(indexData)){
                holder.tx_index_data.setText(indexData);
            }else {
                holder.tx_index_data.setText("");
            }

            if (indexShow){
                holder.ll_week_than.setVisibility(View.VISIBLE);
                holder.ll_year_than.setVisibility(View.VISIBLE);

                // The ratio at index 0 fills the week column and the ratio at index 1 fills the
                // year column.
                List<IndexRationBean> ratios=indexQuoBean.getRatios();
                if (ratios!=null&&ratios.size()>0){

                    IndexRationBean indexRationBeanWeek=ratios.get(0);
                    if (indexRationBeanWeek!=null){
                        holder.tx_week_than.setText(indexRationBeanWeek.getValue()+"");
                        String arrorWeek=indexRationBeanWeek.getArrow();
                        // Concatenating the value with "" turns it into text whatever its type.
                        // Arrow "UP" shows the up icon in bg_00a040, "DOWN" shows the down icon in
                        // bg_e52626, and anything else, including null, hides the icon and uses
                        // color_333333. Calling equals on the literal keeps a null arrow from
                        // throwing.
                        if ("UP".equals(arrorWeek)){
                            holder.iv_week_than.setVisibility(View.VISIBLE);
                            holder.iv_week_than.setBackground(context.getResources().getDrawable(R.mipmap.iv_icon_data_up));
                            holder.tx_week_than.setTextColor(context.getResources().getColor(R.color.bg_00a040));
                        }else if ("DOWN".equals(arrorWeek)){
                            holder.iv_week_than.setVisibility(View.VISIBLE);
                            holder.iv_week_than.setBackground(context.getResources().getDrawable(R.mipmap.iv_icon_data_down));
                            holder.tx_week_than.setTextColor(context.getResources().getColor(R.color.bg_e52626));
                        }else {
                            holder.iv_week_than.setVisibility(View.GONE);
                            holder.tx_week_than.setTextColor(context.getResources().getColor(R.color.color_333333));
                        }
                    }else {
                        holder.iv_week_than.setVisibility(View.GONE);
                        holder.tx_week_than.setTextColor(context.getResources().getColor(R.color.color_333333));
                    }

                    // A list with a single ratio has no year entry, so the year column shows "-".
                    // For example, ratios [1.2 UP] fill only the week column.
                    IndexRationBean indexRationBeanYear=ratios.size()>1?ratios.get(1):null;
                    if (indexRationBeanYear!=null){
                        holder.tx_year_than.setText(indexRationBeanYear.getValue()+"");
                        String arrorYear=indexRationBeanYear.getArrow();
                        if ("UP".equals(arrorYear)){
                            holder.iv_year_than.setVisibility(View.VISIBLE);
                            holder.iv_year_than.setBackground(context.getResources().getDrawable(R.mipmap.iv_icon_data_up));
                            holder.tx_year_than.setTextColor(context.getResources().getColor(R.color.bg_00a040));
                        }else if ("DOWN".equals(arrorYear)){
                            holder.iv_year_than.setVisibility(View.VISIBLE);
                            holder.iv_year_than.setBackground(context.getResources().getDrawable(R.mipmap.iv_icon_data_down));
                            holder.tx_year_than.setTextColor(context.getResources().getColor(R.color.bg_e52626));
                        }else {
                            holder.iv_year_than.setVisibility(View.GONE);
                            holder.tx_year_than.setTextColor(context.getResources().getColor(R.color.color_333333));
                        }
                    }else {
                        holder.tx_year_than.setText("-");
                        holder.iv_year_than.setVisibility(View.GONE);
                        holder.tx_year_than.setTextColor(context.getResources().getColor(R.color.color_333333));
                    }

                }else {
                    // With no ratios at all, both columns show "-" in the neutral color and no
                    // icon.
                    holder.iv_week_than.setVisibility(View.GONE);
                    holder.iv_year_than.setVisibility(View.GONE);

                    holder.tx_week_than.setText("-");
                    holder.tx_year_than.setText("-");
                    holder.tx_week_than.setTextColor(context.getResources().getColor(R.color.color_333333));
                    holder.tx_year_than.setTextColor(context.getResources().getColor(R.color.color_333333));
                }

                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size is applied
                // as is. Data rows use font_size_13.
                holder.tx_week_than.setTextSize(0,context.getResources().getDimensionPixelSize(R.dimen.font_size_13));
                holder.tx_year_than.setTextSize(0,context.getResources().getDimensionPixelSize(R.dimen.font_size_13));
            }else {
                holder.ll_week_than.setVisibility(View.GONE);
                holder.ll_year_than.setVisibility(View.GONE);
            }

        }else {//标题
            if (indexShow){
                holder.ll_week_than.setVisibility(View.VISIBLE);
                holder.ll_year_than.setVisibility(View.VISIBLE);

                // INVISIBLE, unlike GONE, keeps the space these views take in the layout.
                holder.tx_index_name.setVisibility(View.INVISIBLE);
                holder.tx_index_data.setVisibility(View.INVISIBLE);
                holder.iv_week_than.setVisibility(View.GONE);
                holder.iv_year_than.setVisibility(View.GONE);
                holder.tx_week_than.setVisibility(View.GONE);
                holder.tx_year_than.setVisibility(View.GONE);

                holder.tx_week_thans.setVisibility(View.VISIBLE);
                holder.tx_year_thans.setVisibility(View.VISIBLE);

                // Header rows give the ratio views font_size_12 while they are hidden. Binding a
                // data row into the same holder resets them to font_size_13.
                holder.tx_week_than.setTextSize(0,context.getResources().getDimensionPixelSize(R.dimen.font_size_12));
                holder.tx_year_than.setTextSize(0,context.getResources().getDimensionPixelSize(R.dimen.font_size_12));
            }else {
                holder.ll_week_than.setVisibility(View.GONE);
                holder.ll_year_than.setVisibility(View.GONE);
            }

        }

        // A new listener is set on every bind so that it captures this row's quota. context must
        // be a BaseActivity, or the cast throws on click. A blank link does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url=indexConfigQuoBean.getLinkUrl();
                if (StringUtil.isNotBlank(url)){
                    H5CctvActivity.startAction((BaseActivity)context,"",url+urlParams,true,"");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
