/*
 * Binds each ManagerReplyBean into one row of an inspection reply list and turns a tap on the
 * row's status button into either a reply screen or a local "confirmed" record. convert() rebuilds
 * every part of a recycled row from the item: the category header, numbered title, finished
 * styling, audit lines in a nested list and the button label. The label chosen from pass then
 * decides what a later tap does. The record, store and record-store ids must be set through their
 * setters before any tap, because they are part of both the local lookup key and the row that gets
 * inserted.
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
import com.hk.pelvania.sqLite.SubmitReplyRecordStoreChechBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.Flowlayout;

import java.util.ArrayList;
import java.util.List;

public class ManagerReplyAdapter extends BaseQuickAdapter<ManagerReplyBean, ManagerReplyAdapter.MovieViewHolder> {
    /**
     * Held as an Activity, not just a Context, because the click handlers call startActivity on
     * it; it also resolves colours.
     */
    private Activity mContext;
    FragmentManager mFragmentManager;
    String mBeanId;
    int pass = 0;
    boolean isOnClicke = true;
    boolean isCircuit = false;
    /**
     * These three ids are shared by every row: each one filters the duplicate-record query and is
     * copied into new records and into reply Intents, so they stay null until the setters run.
     */
    String recordId;
    String storeId;
    String recordStoreId;

    public ManagerReplyAdapter(Activity act, int layoutResId, List<ManagerReplyBean> data) {
        super(layoutResId, data);
        this.mContext = act;
    }

    public void setManager(FragmentManager manager) {
        this.mFragmentManager = manager;
    }

    public void setSubmitBeanId(String id) {
        this.mBeanId = id;
    }

    @Override
    protected void convert(final MovieViewHolder helper, final ManagerReplyBean item) {
        // This one position is used for the title number and, minus one, as an index into
        // getData() to find the previous item's category.
        final int position = helper.getLayoutPosition();
        //给最顶部的赋值分类名字
        if (position == 0) {
            helper.ll_type.setVisibility(View.VISIBLE);
            helper.tv_type.setText(item.getCategoryName());
        } else {
            if (!TextUtils.isEmpty(item.getCategoryName())) {//当分类名字不为空
                // 与上一项分类相同时不重复显示分类标题
                if (!TextUtils.isEmpty(getData().get(position - 1).getCategoryName())) {
                    if (getData().get(position - 1).getCategoryName().equals(item.getCategoryName())) {
                        helper.ll_type.setVisibility(View.GONE);
                        // The text is cleared as well as hidden, so a recycled row keeps no
                        // earlier category.
                        helper.tv_type.setText("");
                    } else {
                        helper.ll_type.setVisibility(View.VISIBLE);
                        helper.tv_type.setText(item.getCategoryName());
                    }
                } else {
                    helper.ll_type.setVisibility(View.GONE);
                }
            } else { //反之则设置不显示
                helper.ll_type.setVisibility(View.GONE);
            }
        }
        // Background and divider state is reset on every bind, so no styling carries over from the
        // item that last used this recycled view.
        helper.ll_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        helper.ll_top.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_top));
        helper.tv_postion.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_top));
        helper.view_bottom.setVisibility(View.GONE);
        helper.view_top.setVisibility(View.GONE);
        // Numbering is one-based, so position 2 with title "Floor" shows "3、Floor".
        helper.setText(R.id.tv_title, (position + 1) + "、" + item.getItemTitle());

        // A finished item gets the filled button and no warning. An unfinished one gets the
        // outlined button and a visible warning.
        if (item.getIsFinsh()) {
            helper.tv_ok.setBackgroundResource(R.drawable.bg_blue_ten);
            helper.tv_ok.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            helper.tv_warning.setVisibility(View.GONE);
        } else {
            helper.tv_ok.setBackgroundResource(R.drawable.top_type_line_shpe);
            helper.tv_ok.setTextColor(ContextCompat.getColor(mContext, R.color.title_blue));
            helper.tv_warning.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getItemAudit())) {
            List<String> list = new ArrayList<>();
            // Each newline-separated part becomes one line in the nested list: "a\nb" gives ["a",
            // "b"]. String.split drops trailing empty parts, so "a\n" gives only ["a"].
            if (item.getItemAudit().contains("\n")) {
                String[] split = item.getItemAudit().split("\n");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
            } else {
                list.add(item.getItemAudit());
            }
            // A new adapter and layout manager are made on every bind, so the nested list always
            // matches this item.
            InspectionItemAdapter inspectionItemAdapter = new InspectionItemAdapter(mContext, R.layout.item_text_layout, list);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            helper.recyclerView.setLayoutManager(manager);
            helper.recyclerView.setHasFixedSize(true);
            helper.recyclerView.setAdapter(inspectionItemAdapter);
            helper.recyclerView.setVisibility(View.VISIBLE);
            // Touches on the nested list are passed to the row's own view, and its onTouchEvent
            // result is returned, so the inner list does not swallow touches meant for the row.
            helper.recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return helper.itemView.onTouchEvent(motionEvent);
                }
            });
        } else {
            // An empty adapter replaces any list left from a previous item before the nested view
            // is hidden.
            ArrayList<String> list = new ArrayList<>();
            InspectionItemAdapter inspectionItemAdapter = new InspectionItemAdapter(mContext, R.layout.item_text_layout, list);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            helper.recyclerView.setLayoutManager(manager);
            helper.recyclerView.setAdapter(inspectionItemAdapter);
            helper.recyclerView.setVisibility(View.GONE);
        }

        // A null, empty or "0" pass gives the "确定" label; any other value gives "回复". Because the
        // click handler branches on this label, this also sets what a tap will do.
        if (!TextUtils.isEmpty(item.getPass())) {
            if (item.getPass().equals("0")) {
                helper.tv_ok.setText("确定");
                helper.tv_warning.setText("请点击确定");
            } else {
                helper.tv_ok.setText("回复");
                helper.tv_warning.setText("请点击回复");
            }
        } else {
            helper.tv_ok.setText("确定");
            helper.tv_warning.setText("请点击确定");
        }

        // With no improve text and no spot check, the button is made INVISIBLE rather than GONE,
        // so it still takes up its space in the layout.
        if (TextUtils.isEmpty(item.getImprove()) && TextUtils.isEmpty(item.getSpotCheck())) {
            helper.tv_improving_method.setVisibility(View.INVISIBLE);
        } else {
            helper.tv_improving_method.setVisibility(View.VISIBLE);
            helper.tv_improving_method.setBackgroundResource(R.drawable.bg_blue_ten);
            helper.tv_improving_method.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        helper.tv_improving_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole item goes to the trouble-spots screen as a Serializable extra.
                Intent intent = new Intent(mContext, TroubleSpotsAcitity.class);
                intent.putExtra("ManagerReplyBean", item);
                mContext.startActivity(intent);
            }
        });

        helper.tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // unique() returns null when no stored record matches all five fields:
                // record-store-check id, item id, record id, store id and record-store id. With
                // greenDAO it throws if more than one row matches.
                SubmitReplyRecordStoreChechBean itemBean = DaoUtils.getInstance().getSubmitReplyRecordStoreChechBeanDao().queryBuilder().where(SubmitReplyRecordStoreChechBeanDao.Properties.Id.eq(item.getRecordStoreCheckId())).where(SubmitReplyRecordStoreChechBeanDao.Properties.ItemId.eq(item.getItemId())).where(SubmitReplyRecordStoreChechBeanDao.Properties.RecordId.eq(recordId)).where(SubmitReplyRecordStoreChechBeanDao.Properties.StoreId.eq(storeId)).where(SubmitReplyRecordStoreChechBeanDao.Properties.RecordStoreId.eq(recordStoreId)).unique();
                // A "回复" label opens the reply detail screen with the item and the three shared
                // ids; any other label tries to confirm the item locally.
                if (helper.tv_ok.getText().equals("回复")) {
                    Intent intent = new Intent(mContext, ManagerReplyDetailActivity.class);
                    intent.putExtra("ManagerReplyBean", item);
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("recordId", recordId);
                    intent.putExtra("recordStoreId", recordStoreId);
                    mContext.startActivity(intent);
                } else {
                    // A record is written only when none exists yet, so repeated taps insert no
                    // duplicates; a tap on an already-recorded item does nothing.
                    if (itemBean == null) {
                        helper.tv_ok.setBackgroundResource(R.drawable.bg_blue_ten);
                        helper.tv_ok.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        SubmitReplyRecordStoreChechBean replyBean = new SubmitReplyRecordStoreChechBean();
                        replyBean.setId(item.getRecordStoreCheckId());
                        replyBean.setItemId(item.getItemId());
                        replyBean.setRecordId(recordId);
                        replyBean.setStoreId(storeId);
                        replyBean.setRecordStoreId(recordStoreId);
                        replyBean.setReplyFlag("1");

                        // The in-memory item is marked finished before updateInTx persists it, so
                        // the next bind of this row keeps the finished style. The submit record
                        // with replyFlag "1" is inserted afterwards.
                        item.setIsFinsh(true);
                        helper.tv_warning.setVisibility(View.GONE);
                        DaoUtils.getInstance().getManagerReplyBeanDao().updateInTx(item);
                        DaoUtils.getInstance().getSubmitReplyRecordStoreChechBeanDao().insertInTx(replyBean);
                    }
                }
            }
        });
    }

    public void setEnableRadioButton() {
        isOnClicke = false;
    }

    /**
     * notifyDataSetChanged makes every visible row bind again after the flag changes.
     */
    public void setCircuit(boolean b) {
        this.isCircuit = b;
        notifyDataSetChanged();
    }

    /**
     * Caches this row's child views once per inflated layout; convert() then reads these fields
     * rather than searching the view tree on every bind.
     */
    public class MovieViewHolder extends BaseViewHolder {

        TextView tv_warning;
        LinearLayout iv_pictures;

        Flowlayout flow_hot_type;
        RadioGroup radiogroup;
        RadioButton rb_qualified;
        RadioButton rb_unqualified;
        RadioButton rb_unqualifieds;
        RadioButton rb_no_review;

        ImageView iv_arrow;
        TextView tv_title;
        ImageView iv_picture;
        LinearLayout ll_bottom;
        TextView tv_improving_method;
        TextView tv_ok;
        ImageView iv_sj;
        ImageView iv_hp;
        ImageView iv_hpa;
        ImageView iv_zj;
        ImageView iv_wd;
        LinearLayout ll_top;
        LinearLayout ll_item;
        LinearLayout ll_type;
        TextView tv_type;
        View view_bottom;
        View view_top;
        TextView tv_postion;
        RecyclerView recyclerView;
        TextView categoryName;

        public MovieViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.auto runs on the row view before any child lookups.
            AutoUtils.auto(itemView);
            tv_warning = (TextView) itemView.findViewById(R.id.tv_warning);
            flow_hot_type = (Flowlayout) itemView.findViewById(R.id.flow_hot_type);
            radiogroup = (RadioGroup) itemView.findViewById(R.id.radiogroup);

            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            tv_improving_method = (TextView) itemView.findViewById(R.id.tv_improving_method);
            tv_ok = (TextView) itemView.findViewById(R.id.tv_ok);
            iv_sj = (ImageView) itemView.findViewById(R.id.iv_sj);
            iv_hp = (ImageView) itemView.findViewById(R.id.iv_hp);
            iv_hpa = (ImageView) itemView.findViewById(R.id.iv_hpa);
            iv_zj = (ImageView) itemView.findViewById(R.id.iv_zj);
            iv_wd = (ImageView) itemView.findViewById(R.id.iv_wd);
            ll_type = (LinearLayout) itemView.findViewById(R.id.ll_type);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            rb_qualified = (RadioButton) itemView.findViewById(R.id.rb_qualified);
            rb_unqualified = (RadioButton) itemView.findViewById(R.id.rb_unqualified);
            rb_unqualifieds = (RadioButton) itemView.findViewById(R.id.rb_unqualifieds);
            rb_no_review = (RadioButton) itemView.findViewById(R.id.rb_no_review);
            iv_pictures = (LinearLayout) itemView.findViewById(R.id.iv_pictures);
            ll_top = itemView.findViewById(R.id.ll_top);
            ll_item = itemView.findViewById(R.id.ll_item);
            view_bottom = itemView.findViewById(R.id.view_bottom);
            view_top = itemView.findViewById(R.id.view_top);
            tv_postion = itemView.findViewById(R.id.tv_postion);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            categoryName=itemView.findViewById(R.id.tv_categoryName);
        }
    }

    /**
     * Call this and the two setters below before the user can tap a row, since the click handler
     * reads all three fields.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setRecordStoreId(String recordStoreId) {
        this.recordStoreId = recordStoreId;
    }
}
