/*
 * Binds inspection check items to rows of a list, grouping them under category headers and letting
 * the user mark each item with one of two radio choices. Each call to convert resets the recycled
 * row's colours, texts and nested list, then reads the bound item to decide what to show. The
 * radio choice is written straight into the local database for every stored record sharing the
 * item's store, record, item and record-store ids. That choice is read back from the item's
 * isQualified value when the row is bound again. The warning and circuit flags are read only
 * inside convert, so setting them affects rows bound after the call.
 */
package com.hk.pelvania.inspection;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.sqLite.InspectionSecondBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.EmojiTools;
import com.hk.pelvania.utils.Flowlayout;

import java.util.ArrayList;
import java.util.List;

public class InspectionSecondAdapter extends BaseQuickAdapter<InspectionSecondBean, InspectionSecondAdapter.MovieViewHolder> {
    int pass = 0;
    /**
     * When true, rows whose item has no isQualified value show tv_warning.
     */
    boolean warning = false;
    String mBeanId;
    /**
     * Decides whether each row shows ll_bottom.
     */
    boolean isCircuit = false;
    /**
     * Used for colour lookup, for inflation and to start the detail screen, which is why an
     * Activity rather than a plain context is kept.
     */
    private Activity mContext;
    FragmentManager mFragmentManager;

    public InspectionSecondAdapter(Activity context, int layoutResId, List<InspectionSecondBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    public void setManager(FragmentManager fragmentManager){
        mFragmentManager=fragmentManager;
    }
    public void setWarning(boolean warning){
        this.warning = warning;
    }
    public void setSubmitBeanId(String beanId){
        mBeanId = beanId;
    }

    @Override
    protected void convert(final MovieViewHolder helper, final InspectionSecondBean item) {
        // Layout position drives both the numbered title and the comparison with the previous
        // entry in getData(). A header shows when the category differs from the previous row's;
        // for example, categories A, A, B give headers at positions 0 and 2.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.ll_type.setVisibility(View.VISIBLE);
            helper.tv_type.setText(item.getCategoryName());
        } else {
            //判断上一项跟当前是否相同
            if (getData().get(position - 1) != null && !TextUtils.isEmpty(getData().get(position - 1).getCategoryName()) && !TextUtils.isEmpty(item.getCategoryName())) {
                if (getData().get(position - 1).getCategoryName().equals(item.getCategoryName())) {
                    helper.ll_type.setVisibility(View.GONE);
                    helper.tv_type.setText("");
                } else {
                    helper.ll_type.setVisibility(View.VISIBLE);
                    helper.tv_type.setText(item.getCategoryName());
                }
            } else {
                helper.ll_type.setVisibility(View.VISIBLE);
                helper.tv_type.setText(item.getCategoryName());
            }
        }
        // Colours and the top and bottom separators are reset on every bind because holders are
        // recycled and may still carry another item's state.
        helper.ll_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        helper.ll_top.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_top));
        helper.tv_postion.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_top));
        helper.view_bottom.setVisibility(View.GONE);
        helper.view_top.setVisibility(View.GONE);

        // Only a replyFlag of exactly "1" counts as replied; null, empty or any other value shows
        // the not-replied text.
        if(!TextUtils.isEmpty(item.getReplyFlag())){
            String replyFlag = item.getReplyFlag();
            if("1".equals(replyFlag)){
                helper.tv_reply.setText("店长已回复");
            }else{
                helper.tv_reply.setText("店长未回复");
            }
        }else{
            helper.tv_reply.setText("店长未回复");
        }

        // Numbering is 1-based, so position 0 shows "1、" before the title.
        helper.setText(R.id.tv_title, (position + 1) + "、" + item.getItemTitle());

        // The old listener holds the previously bound item, so it must be removed before
        // clearCheck. Otherwise clearing would fire it with -1 and write "2" into that other
        // item's records.
        helper.radiogroup.setOnCheckedChangeListener(null);

        helper.radiogroup.clearCheck();

        if ((TextUtils.isEmpty(item.getImprove())) && (TextUtils.isEmpty(item.getSpotCheck()))) {
            //没有改善内容且没有抽查内容时，不能检查
            helper.radiogroup.setVisibility(View.GONE);
            helper.tv_warning.setVisibility(View.GONE);
            // Such items cannot be answered, so on each bind every matching stored record is
            // forced to "0", overwriting any earlier value.
            List<InspectionSecondBean> list = DaoUtils.getInstance().getInspectionSecondBeanDao().queryBuilder()
                    .where(InspectionSecondBeanDao.Properties.StoreId.eq(item.getStoreId()))
                    .where(InspectionSecondBeanDao.Properties.RecordId.eq(item.getRecordId()))
                    .where(InspectionSecondBeanDao.Properties.ItemId.eq(item.getItemId()))
                    .where(InspectionSecondBeanDao.Properties.RecordStoreId.eq(item.getRecordStoreId())).list();
            if (list != null) {
                for (int i=0;i<list.size();i++) {
                    InspectionSecondBean inspectionBean = list.get(i);
                    if (inspectionBean != null) {
                        inspectionBean.setIsQualified(0 + "");
                        DaoUtils.getInstance().getInspectionSecondBeanDao().updateInTx(inspectionBean);
                    }
                }
            }
        } else {
            helper.radiogroup.setVisibility(View.VISIBLE);
        }

        // Registers iv_pictures with the base adapter's child-click handling, so taps on it reach
        // the item child click listener set on this adapter.
        helper.addOnClickListener(R.id.iv_pictures);
        if (!TextUtils.isEmpty(item.getItemAudit())) {
            List<String> itemAudits = new ArrayList<>();
            // Audit text becomes one nested row per line; for example "a\nb" becomes two rows.
            // String.split drops trailing empty pieces but keeps empty ones between consecutive
            // line breaks.
            if ((item.getItemAudit()).contains("\n")) {
                String[] arr = (item.getItemAudit()).split("\n");
                for (int i = 0; i < arr.length; i++) {
                    itemAudits.add(arr[i]);
                }
            } else {
                itemAudits.add(item.getItemAudit());
            }
            InspectionItemAdapter mInspectionAdapter = new InspectionItemAdapter(mContext, R.layout.item_text_layout, itemAudits);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            helper.recyclerView.setLayoutManager(layoutManager);
            helper.recyclerView.setAdapter(mInspectionAdapter);
            helper.recyclerView.setVisibility(View.VISIBLE);
            // Touches on the nested list are passed to the outer row view, and that view's result
            // decides whether the touch counts as consumed.
            helper.recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });
        } else {
            // An empty adapter replaces any nested adapter left on a recycled holder before the
            // list is hidden.
            List<String> list = new ArrayList<>();
            InspectionItemAdapter mInspectionAdapter = new InspectionItemAdapter(mContext, R.layout.item_text_layout, list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            helper.recyclerView.setLayoutManager(layoutManager);
            helper.recyclerView.setAdapter(mInspectionAdapter);
            helper.recyclerView.setVisibility(View.GONE);

        }
        //如果抽查、改善和回复内容都没有值，则不显示详情
        if ((TextUtils.isEmpty(item.getSpotCheck())) && (TextUtils.isEmpty(item.getImprove())) && ((TextUtils.isEmpty(item.getReplyContent())))) {
            helper.tv_detail.setVisibility(View.GONE);
            helper.tv_warning.setVisibility(View.GONE);
            // Like the earlier block, this resets every matching record to "0". An item with empty
            // spot check, improvement and reply passes through both blocks, so its records are
            // written twice.
            List<InspectionSecondBean> list = DaoUtils.getInstance().getInspectionSecondBeanDao().queryBuilder()
                    .where(InspectionSecondBeanDao.Properties.StoreId.eq(item.getStoreId()))
                    .where(InspectionSecondBeanDao.Properties.RecordId.eq(item.getRecordId()))
                    .where(InspectionSecondBeanDao.Properties.ItemId.eq(item.getItemId()))
                    .where(InspectionSecondBeanDao.Properties.RecordStoreId.eq(item.getRecordStoreId())).list();
            for(int i = 0 ;i<list.size();i++){
                InspectionSecondBean inspectionBean = list.get(i);
                if (inspectionBean != null) {
                    inspectionBean.setIsQualified(0 + "");
                    DaoUtils.getInstance().getInspectionSecondBeanDao().updateInTx(inspectionBean);
                }
            }
        } else {
            helper.tv_detail.setVisibility(View.VISIBLE);
        }
        // The whole item is passed to the detail screen as a Serializable extra under the key
        // "InspectionSecondBean".
        helper.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InspectionSecondDetailActivity.class);
                intent.putExtra("InspectionSecondBean", item);
                mContext.startActivity(intent);
            }
        });
        if (isCircuit) {
            helper.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            helper.ll_bottom.setVisibility(View.GONE);
        }
        helper.tv_reply.setVisibility(View.VISIBLE);

        // Every record matching the four-part key is updated, not just this item object. rd_audit1
        // maps to "0", rd_audit2 to "1", and any other id, including -1 from clearCheck, maps to
        // "2". The bound item is one of those records (the session's identity scope hands back the
        // same object), so a rebind restores the current choice.
        helper.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                helper.tv_warning.setVisibility(View.GONE);
                List<InspectionSecondBean> beans = DaoUtils.getInstance().getInspectionSecondBeanDao().queryBuilder()
                        .where(InspectionSecondBeanDao.Properties.StoreId.eq(item.getStoreId()))
                        .where(InspectionSecondBeanDao.Properties.RecordId.eq(item.getRecordId()))
                        .where(InspectionSecondBeanDao.Properties.ItemId.eq(item.getItemId()))
                        .where(InspectionSecondBeanDao.Properties.RecordStoreId.eq(item.getRecordStoreId())).list();
                for(int i = 0 ;i<beans.size();i++){
                    InspectionSecondBean inspectionBean = beans.get(i);
                    if (inspectionBean != null) {
                        if (checkedId == R.id.rd_audit1) {
                            inspectionBean.setIsQualified(0 + "");
                        } else if (checkedId == R.id.rd_audit2) {
                            inspectionBean.setIsQualified(1 + "");
                        } else {
                            inspectionBean.setIsQualified(2 + "");
                        }
                        DaoUtils.getInstance().getInspectionSecondBeanDao().updateInTx(inspectionBean);
                    }
                }
            }
        });

        // The listener is already attached here, so checking a button fires it and writes the same
        // value back to the matching records. A non-empty value other than "0" or "1", such as the
        // "2" written for a cleared group, leaves both buttons unchecked; calling
        // setChecked(false) on an already unchecked button fires nothing.
        if (!TextUtils.isEmpty(item.getIsQualified())) {
            helper.tv_warning.setVisibility(View.GONE);
            if ("0".equals(item.getIsQualified())) {
                helper.rd_audit1.setChecked(true);
            } else if ("1".equals(item.getIsQualified())) {
                helper.rd_audit2.setChecked(true);
            } else {
                helper.rd_audit2.setChecked(false);
                helper.rd_audit1.setChecked(false);
            }

        } else {
            // Items with no recorded choice show the warning only while the adapter's warning flag
            // is set.
            if(warning){
                helper.tv_warning.setVisibility(View.VISIBLE);
            }else{
                helper.tv_warning.setVisibility(View.GONE);
            }

            helper.rd_audit1.setChecked(false);
            helper.rd_audit2.setChecked(false);
        }
    }

    /**
     * Does not refresh the list; visible rows keep their ll_bottom state until they are bound
     * again.
     */
    public void setCircuit(boolean circuit) {
        isCircuit = circuit;
    }

    /**
     * Rebuilds the flow layout from the given values. Existing children are removed, then one
     * scaled text chip is inflated for each non-empty value, trimmed and passed through
     * EmojiTools.filterEmoji. Null or empty entries are skipped, so ["x", "", "y"] yields two
     * chips.
     */
    private void initLayout(Flowlayout flowlayout, String[] mVals) {

        flowlayout.removeAllViewsInLayout();
        for (int i = 0; i < mVals.length; i++) {
            if (!TextUtils.isEmpty(mVals[i])) {
                View child = LayoutInflater.from(mContext).inflate(R.layout.type_text_view, flowlayout, false);
                AutoUtils.auto(child);
                TextView textView = (TextView) child.findViewById(R.id.text);
                textView.setText(EmojiTools.filterEmoji(mVals[i].trim()));
                flowlayout.addView(child);
            }
        }
    }


    /**
     * Looks up each child view once, when the holder is created and after AutoUtils.auto has
     * processed the row, so each bind reuses these references. Both textView and tv_postion refer
     * to the R.id.tv_postion view. Any field whose id is absent from the row layout stays null.
     */
    public class MovieViewHolder extends BaseViewHolder {
        public MovieViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            textView = itemView.findViewById(R.id.tv_postion);
            categoryName = itemView.findViewById(R.id.tv_categoryName);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_warning = itemView.findViewById(R.id.tv_warning);
            flow_hot_type = itemView.findViewById(R.id.flow_hot_type);
            radiogroup = itemView.findViewById(R.id.radiogroup);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_picture = itemView.findViewById(R.id.iv_picture);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            ll_top = itemView.findViewById(R.id.ll_top);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_sj = itemView.findViewById(R.id.iv_sj);
            iv_hp = itemView.findViewById(R.id.iv_hp);
            iv_hpa = itemView.findViewById(R.id.iv_hpa);
            iv_zj = itemView.findViewById(R.id.iv_zj);
            iv_wd = itemView.findViewById(R.id.iv_wd);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            rb_qualified = itemView.findViewById(R.id.rb_qualified);
            rb_unqualified = itemView.findViewById(R.id.rb_unqualified);
            rb_unqualifieds = itemView.findViewById(R.id.rb_unqualifieds);
            rb_no_review = itemView.findViewById(R.id.rb_no_review);
            iv_pictures = itemView.findViewById(R.id.iv_pictures);
            tv_postion = itemView.findViewById(R.id.tv_postion);
            rd_audit1 = itemView.findViewById(R.id.rd_audit1);
            rd_audit2 = itemView.findViewById(R.id.rd_audit2);
            view_bottom = itemView.findViewById(R.id.view_bottom);
            view_top = itemView.findViewById(R.id.view_top);
            ll_type = itemView.findViewById(R.id.ll_type);
            tv_type = itemView.findViewById(R.id.tv_type);
        }

        TextView textView;
        TextView categoryName;
        TextView tv_reply;
        TextView tv_warning;
        ImageView iv_picture;
        ImageView iv_arrow;
        TextView tv_title;
        TextView tv_detail;
        TextView tv_postion;
        LinearLayout ll_bottom;
        LinearLayout ll_top;
        LinearLayout ll_item;
        RadioGroup radiogroup;
        ImageView iv_sj;
        ImageView iv_hp;
        ImageView iv_hpa;
        ImageView iv_zj;
        ImageView iv_wd;
        RecyclerView recyclerView;
        RadioButton rb_qualified;
        RadioButton rb_unqualified;
        RadioButton rb_unqualifieds;
        RadioButton rb_no_review;
        RadioButton rd_audit1;
        RadioButton rd_audit2;
        LinearLayout iv_pictures;
        View view_bottom;
        View view_top;
        LinearLayout ll_type;
        TextView tv_type;

        Flowlayout flow_hot_type;
    }

}
