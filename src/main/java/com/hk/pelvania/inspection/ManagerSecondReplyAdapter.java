/*
 * Binds ManagerReplySecondBean items to list rows. A row shows a category header only where its
 * category differs from the row above, then a numbered title, a nested list of audit lines and a
 * bottom bar. Each bind first resets colours, dividers and the radio group, because view holders
 * are reused across rows, and then applies the item's state. The pass value decides whether
 * rd_audit2 and the radio group show, and three text fields decide the detail link. The bottom bar
 * is shown only when one of those views is visible. Tapping the detail link opens
 * InspectionSecondDetailActivity with the row's item, while taps on iv_pictures go to the
 * adapter's child-click callback.
 */
package com.hk.pelvania.inspection;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.Flowlayout;

import java.util.ArrayList;
import java.util.List;

public class ManagerSecondReplyAdapter  extends BaseQuickAdapter<ManagerReplySecondBean, ManagerSecondReplyAdapter.MovieViewHolder> {

    /**
     * The Activity is needed both for the ContextCompat colour lookups and to start the detail
     * activity.
     */
    private Activity mContext;
    public ManagerSecondReplyAdapter(Activity context,int layoutResId, List<ManagerReplySecondBean> data) {
        super(layoutResId, data);
        mContext = context;
    }
    FragmentManager mFragmentManager;

    public void setManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }

    @Override
    protected void convert(final MovieViewHolder helper, final ManagerReplySecondBean item ) {

        // The layout position serves two purposes: it locates the previous data item for the
        // header check, and it gives the 1-based number in the title.
        int layoutPosition = helper.getLayoutPosition();

        // Row 0 always shows its header, and every later row compares its category with the item
        // just before it. Rows of one category therefore need to be adjacent to share one header.
        // For example, categories A, A, B give headers at rows 0 and 2 only.
        if(layoutPosition == 0){
            helper.ll_type.setVisibility(View.VISIBLE);
            helper.tv_type.setText(item.getCategoryName());
        }else{
            String categoryName = getData().get(layoutPosition - 1).getCategoryName();
            if(categoryName.equals(item.getCategoryName())){
                // A hidden header also has its text cleared, so a reused holder does not keep the
                // label of the row it showed before.
                helper.ll_type.setVisibility(View.GONE);
                helper.tv_type.setText("");
            }else {
                helper.ll_type.setVisibility(View.VISIBLE);
                helper.tv_type.setText(item.getCategoryName());
            }
        }
        // Colours and both dividers are set on every bind, so a recycled holder never keeps
        // styling from another row.
        helper.ll_item.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        helper.ll_top.setBackgroundColor(ContextCompat.getColor(mContext,R.color.list_top));
        helper.tv_postion.setBackgroundColor(ContextCompat.getColor(mContext,R.color.list_top));
        helper.view_bottom.setVisibility(View.GONE);
        helper.view_top.setVisibility(View.GONE);
        // The title is numbered from 1: layout position 2 gives "3、" followed by the item title.
        helper.setText(R.id.tv_title,(layoutPosition+1)+"、"+item.getItemTitle());
        // The listener is removed before clearCheck, so clearing does not fire a listener left
        // over from an earlier row; no new listener is attached in this method.
        helper.radiogroup.setOnCheckedChangeListener(null);
        helper.radiogroup.clearCheck();

        // Registers iv_pictures with the base adapter's child-click mechanism, so the owner of the
        // adapter handles picture taps.
        helper.addOnClickListener(R.id.iv_pictures);

        // The detail link shows when at least one of spot check, improve or reply content is
        // non-empty. TextUtils.isEmpty treats null and empty text alike.
        if (TextUtils.isEmpty(item.getSpotCheck()) && TextUtils.isEmpty(item.getImprove()) && TextUtils.isEmpty(item.getReplyContent())  ){
            helper.tv_detail.setVisibility(View.GONE);
        }else {
            helper.tv_detail.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind and captures this bind's item, so the extra always
        // carries the row currently on screen.
        helper.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InspectionSecondDetailActivity.class);
                intent.putExtra("ManagerReplySecondBean",item);
                mContext.startActivity(intent);
            }
        });

        // With an empty pass, the warning, both audit buttons and the radio group are hidden, and
        // "0" hides them as well. Any other value shows rd_audit2 and the radio group. rd_audit1
        // and tv_warning end up hidden in every branch.
        if (!TextUtils.isEmpty(item.getPass()) ){
            helper.tv_warning.setVisibility(View.GONE);
            if ("0".equals(item.getPass())){
                helper.rd_audit1.setVisibility(View.GONE);
                helper.rd_audit2.setVisibility(View.GONE);
                helper.radiogroup.setVisibility(View.GONE);
            }else {
                helper.rd_audit1.setVisibility(View.GONE);
                helper.rd_audit2.setVisibility(View.VISIBLE);
                helper.radiogroup.setVisibility(View.VISIBLE);
            }
        }else {
            helper.tv_warning.setVisibility(View.GONE);
            helper.rd_audit1.setVisibility(View.GONE);
            helper.rd_audit2.setVisibility(View.GONE);
            helper.radiogroup.setVisibility(View.GONE);
        }

        // The audit text is split on newlines, and each line becomes one row of the nested list.
        // For example, "a\nb" gives rows "a" and "b", while "a\n" gives only "a" because
        // String.split drops trailing empty strings. Text without a newline becomes a single row.
        if(!TextUtils.isEmpty(item.getItemAudit())){
            List<String> list = new ArrayList<>();
            if(item.getItemAudit().contains("\n")){
                String[] split = item.getItemAudit().split("\n");
                for(int i=0;i<split.length;i++){
                    list.add(split[i]);
                }
            }else {
                list.add(item.getItemAudit());
            }
            // A fresh adapter and layout manager are built on each bind, because the nested list's
            // content belongs to this item.
            InspectionItemAdapter mAdapter = new InspectionItemAdapter(mContext,R.layout.item_text_layout,list);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            helper.recyclerView.setLayoutManager(mLinearLayoutManager);
            helper.recyclerView.setAdapter(mAdapter);
            // Touches on the nested list are passed on to the row's itemView, and its result is
            // returned, so a touch on the audit lines acts as a touch on the row.
            helper.recyclerView.setOnTouchListener(new View.OnTouchListener() {

                @Override

                public boolean onTouch(View v, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });
            helper.recyclerView.setVisibility(View.VISIBLE);
        }else {
            // An empty adapter is still set when there is no audit text, so a recycled holder does
            // not show the previous row's lines.
            ArrayList<String> list = new ArrayList<>();
            InspectionItemAdapter mAdapter = new InspectionItemAdapter(mContext,R.layout.item_text_layout,list);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            helper.recyclerView.setLayoutManager(mLinearLayoutManager);
            helper.recyclerView.setAdapter(mAdapter);
            helper.recyclerView.setVisibility(View.GONE);
        }

        // This check must come after the branches above, because it reads the visibilities they
        // just set. Since rd_audit1 is always gone by this point, the bar depends on rd_audit2 and
        // the detail link.
        if(helper.rd_audit1.getVisibility() == View.GONE  && helper.rd_audit2.getVisibility() == View.GONE&& helper.tv_detail.getVisibility() == View.GONE){
            helper.ll_bottom.setVisibility(View.GONE);
        }else {
            helper.ll_bottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Looks up the row's views once when the holder is created, so convert reaches them as fields
     * instead of calling findViewById on every bind.
     */
    public class MovieViewHolder extends BaseViewHolder {
        TextView tv_warning ,tv_postion , categoryName;
        Flowlayout flow_hot_type;
        RadioGroup radiogroup;
        ImageView iv_arrow,iv_picture,iv_sj,iv_hp,iv_hpa,iv_zj,iv_wd;
        TextView tv_type,tv_title,tv_detail;
        LinearLayout iv_pictures,ll_bottom,ll_type,ll_top,ll_item;
        RadioButton rb_qualified,rb_unqualified,rb_unqualifieds,rd_audit1,rd_audit2,rb_no_review;
        View view_bottom ,view_top;
        RecyclerView recyclerView;

        public MovieViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);//适配各种类型的手机的屏幕


            tv_warning = view.findViewById(R.id.tv_warning);
            flow_hot_type = view.findViewById(R.id.flow_hot_type);
            radiogroup = view.findViewById(R.id.radiogroup);
            iv_arrow = view.findViewById(R.id.iv_arrow);
            tv_title = view.findViewById(R.id.tv_title);
            iv_picture = view.findViewById(R.id.iv_picture);
            ll_bottom = view.findViewById(R.id.ll_bottom);
            tv_detail = view.findViewById(R.id.tv_detail);
            iv_sj = view.findViewById(R.id.iv_sj);
            iv_hp = view.findViewById(R.id.iv_hp);
            iv_hpa = view.findViewById(R.id.iv_hpa);
            iv_zj = view.findViewById(R.id.iv_zj);
            iv_wd = view.findViewById(R.id.iv_wd);
            rb_qualified = view.findViewById(R.id.rb_qualified);
            rb_unqualified = view.findViewById(R.id.rb_unqualified);
            rb_unqualifieds = view.findViewById(R.id.rb_unqualifieds);
            rb_no_review = view.findViewById(R.id.rb_no_review);
            iv_pictures = view.findViewById(R.id.iv_pictures);
            rd_audit1 = view.findViewById(R.id.rd_audit1);
            rd_audit2 = view.findViewById(R.id.rd_audit2);
            ll_type = view.findViewById(R.id.ll_type);
            tv_type = view.findViewById(R.id.tv_type);
            ll_top = view.findViewById(R.id.ll_top);
            ll_item = view.findViewById(R.id.ll_item);
            view_bottom = view.findViewById(R.id.view_bottom);
            view_top = view.findViewById(R.id.view_top);
            tv_postion = view.findViewById(R.id.tv_postion);
            recyclerView = view.findViewById(R.id.recyclerView);
            // The categoryName field holds the TextView with id tv_categoryName, not the bean's
            // category string.
            categoryName = view.findViewById(R.id.tv_categoryName);
        }

    }
}
