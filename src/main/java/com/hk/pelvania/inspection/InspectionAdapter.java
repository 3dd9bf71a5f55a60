/*
 * Binds each inspection item to a list row. A category header is drawn only where the category
 * changes from the row above. The item's audit standard is listed one line per row in a nested
 * list, and the pass and improve buttons are coloured from the item's flags. The warning and
 * circuit flags are set through setters that rebind every row; they decide whether unfinished
 * items show a warning and whether the bottom bar is visible. Tapping pass marks the item finished
 * and writes a pass value of "0" to the local check record matched by store, record, item and
 * record-store ids, inserting that record if none exists. Tapping improve looks up the same
 * record, marks the item finished and not passed when the record holds spot-check text, and then
 * opens the trouble-spot screen with the item.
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
import com.hk.pelvania.sqLite.SubmitRecordStoreCheckBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.EmojiTools;
import com.hk.pelvania.utils.Flowlayout;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are recycled, so every branch in convert sets both the visible and the gone state (and both
 * colour states); leaving one out would let a reused row keep the previous item's look.
 */
public class InspectionAdapter extends BaseQuickAdapter<InspectionBean, InspectionAdapter.MovieViewHolder> {
    private Activity mContext;
    int pass = 0;
    FragmentManager mFragmentManager;
    /**
     * When true, rows whose item is not finished show the warning text.
     */
    boolean warning = false;
    /**
     * When true, every row shows its ll_bottom bar.
     */
    boolean isCircuit = false;
    String mBeanId;

    /**
     * The activity is kept for colour lookups, for building the nested audit adapters and for
     * starting the trouble-spot screen.
     */
    public InspectionAdapter(Activity context, int layoutResId, List<InspectionBean> data) {
        super(layoutResId, data);
        mContext = context;

    }

    public void setManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Rebinds all rows so each one re-checks its warning visibility against its item's finished
     * flag.
     */
    public void setWarning(boolean warning) {
        this.warning = warning;
        notifyDataSetChanged();
    }

    public void setSubmitBeanId(String id) {
        mBeanId = id;
    }

    /**
     * Rebinds all rows so the bottom bar visibility follows the new value.
     */
    public void setCircuit(boolean circuit) {
        isCircuit = circuit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MovieViewHolder helper, InspectionBean item) {
        // The layout position drives both the header check against the previous item and the
        // number shown in the title.
        int layoutPosition = helper.getLayoutPosition();//当前position
        // The first row always shows its header, because there is no row above to compare with.
        if (layoutPosition == 0) {
            helper.ll_type.setVisibility(View.VISIBLE);
            helper.tv_type.setText(item.getCategoryName());
        } else {
            // Example: categories A, A, B give headers on rows 0 and 2, while row 1 matches row 0
            // and hides its header.
            String categoryName = getData().get(layoutPosition - 1).getCategoryName();//获取前一个名称
            // An empty previous category hides this row's header even when this item has a
            // category of its own.
            if (StringUtil.isEmpty(categoryName)) {
                helper.ll_type.setVisibility(View.GONE);
                helper.tv_type.setText("");
            } else if (categoryName.equals(item.getCategoryName())) {
                helper.ll_type.setVisibility(View.GONE);
                helper.tv_type.setText("");
            } else {
                helper.ll_type.setVisibility(View.VISIBLE);
                helper.tv_type.setText(item.getCategoryName());
            }
        }
        // Backgrounds and the top and bottom divider views are reset on every bind, so they never
        // carry over from a recycled row.
        helper.ll_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        helper.ll_top.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_top));
        helper.tv_postion.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_top));
        helper.view_bottom.setVisibility(View.GONE);
        helper.view_top.setVisibility(View.GONE);
        // Numbering starts at 1: the row at position 4 shows "5、" followed by the title.
        helper.setText(R.id.tv_title, (layoutPosition + 1) + "、" + item.getTitle());
        if (!TextUtils.isEmpty(item.getAudit())) {
            List<String> strings = new ArrayList<>();
            // "a\nb" gives two nested rows; text with no newline gives one row. String.split drops
            // trailing empty strings, so "a\nb\n" also gives two rows.
            if (item.getAudit().contains("\n")) {
                // 按行拆分审核标准
                String[] split = item.getAudit().split("\n");
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
            } else {
                strings.add(item.getAudit());
            }
            // A new nested adapter and layout manager are built on every bind, so the nested list
            // always matches the current item's lines.
            InspectionItemAdapter inspectionItemAdapter = new InspectionItemAdapter(mContext, R.layout.item_text_layout, strings);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            helper.recyclerView.setLayoutManager(layoutManager);
            helper.recyclerView.setHasFixedSize(true);
            helper.recyclerView.setAdapter(inspectionItemAdapter);
            helper.recyclerView.setVisibility(View.VISIBLE);
            // 触摸事件交给条目本身处理
            helper.recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });
        } else {
            helper.recyclerView.setVisibility(View.GONE);
        }
        // The warning appears only when the warning flag is on and the item is not yet finished.
        if (warning) {
            if (item.getIsFinsh()) {
                helper.tv_warning.setVisibility(View.GONE);
            } else {
                helper.tv_warning.setVisibility(View.VISIBLE);
            }
        } else {
            helper.tv_warning.setVisibility(View.GONE);
        }
        if (isCircuit) {
            helper.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            helper.ll_bottom.setVisibility(View.GONE);
        }
        // A set flag gives a filled blue button with white text; otherwise the button is outlined
        // with blue text.
        if (item.getTypeOk()) {
            helper.tv_ok.setBackgroundResource(R.drawable.bg_blue_ten);
            helper.tv_ok.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.tv_ok.setBackgroundResource(R.drawable.top_type_line_shpe);
            helper.tv_ok.setTextColor(ContextCompat.getColor(mContext, R.color.title_blue));
        }
        if (item.getTypeMethods()) {
            helper.tv_improving_method.setBackgroundResource(R.drawable.bg_blue_ten);
            helper.tv_improving_method.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.tv_improving_method.setBackgroundResource(R.drawable.top_type_line_shpe);
            helper.tv_improving_method.setTextColor(ContextCompat.getColor(mContext, R.color.title_blue));
        }

        // The listener captures this holder and item, and it is replaced on every bind, so a tap
        // always acts on the item currently shown in the row.
        helper.tv_improving_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已有抽查记录时标记为不通过,然后进入改善页面
                SubmitRecordStoreCheckBean submitRecordStoreCheckBean = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().queryBuilder().where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(item.getStoreId()))
                        .where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(item.getRecordId()))
                        .where(SubmitRecordStoreCheckBeanDao.Properties.ItemId.eq(item.getItemId()))
                        .where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(item.getRecordStoreId()))
                        .unique();
                // unique() yields null when no record matches the four ids; in that case the
                // screen still opens without changing the item.
                if (submitRecordStoreCheckBean != null) {
                    submitRecordStoreCheckBean.setIsChoose("true");
                    String spotCheck = submitRecordStoreCheckBean.getSpotCheck();
                    // Only a record with spot-check text makes the item finished and not passed;
                    // the item's typeMethods flag is left as it was.
                    if (!TextUtils.isEmpty(spotCheck)) {
                        helper.tv_improving_method.setBackgroundResource(R.drawable.bg_blue_ten);
                        helper.tv_improving_method.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        helper.tv_ok.setBackgroundResource(R.drawable.top_type_line_shpe);
                        helper.tv_ok.setTextColor(ContextCompat.getColor(mContext, R.color.title_blue));
                        item.setTypeOk(false);
                        item.setIsFinsh(true);
                        submitRecordStoreCheckBean.setPass("1");
                        DaoUtils.getInstance().getInspectionBeanDao().updateInTx(item);

                    }
                }

                // The screen always opens; the item travels in the intent as a Serializable extra.
                Intent intent = new Intent(mContext, TroubleSpotsAcitity.class);
                intent.putExtra("InspectionBean", item);
                mContext.startActivity(intent);
            }
        });
        helper.tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 标记为通过并保存记录
                helper.tv_improving_method.setBackgroundResource(R.drawable.top_type_line_shpe);
                helper.tv_improving_method.setTextColor(ContextCompat.getColor(mContext, R.color.title_blue));
                helper.tv_ok.setBackgroundResource(R.drawable.bg_blue_ten);
                helper.tv_ok.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // Setting typeOk and clearing typeMethods makes the next bind show pass as the
                // selected button.
                item.setTypeOk(true);
                item.setTypeMethods(false);
                // The same four-id lookup used by the improve button, so both buttons act on one
                // record per item.
                final SubmitRecordStoreCheckBean submitRecordStoreCheckBean = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().queryBuilder().where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(item.getStoreId()))
                        .where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(item.getRecordId()))
                        .where(SubmitRecordStoreCheckBeanDao.Properties.ItemId.eq(item.getItemId()))
                        .where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(item.getRecordStoreId()))
                        .unique();
                if (submitRecordStoreCheckBean != null) {
                    submitRecordStoreCheckBean.setPass("0");
                    submitRecordStoreCheckBean.setIsChoose("false");
                    item.setIsFinsh(true);
                    helper.tv_warning.setVisibility(View.GONE);
                    DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().updateInTx(submitRecordStoreCheckBean);
                } else {
                    // With no record yet, one is created whose id is the item's
                    // recordStoreCheckId, carrying the same four ids so later lookups find it.
                    SubmitRecordStoreCheckBean submitRecordStoreCheckBean1 = new SubmitRecordStoreCheckBean();
                    submitRecordStoreCheckBean1.setItemId(item.getItemId());
                    submitRecordStoreCheckBean1.setId(item.getRecordStoreCheckId());
                    submitRecordStoreCheckBean1.setRecordId(item.getRecordId());
                    submitRecordStoreCheckBean1.setRecordStoreId(item.getRecordStoreId());
                    submitRecordStoreCheckBean1.setStoreId(item.getStoreId());
                    submitRecordStoreCheckBean1.setPass("0");
                    submitRecordStoreCheckBean1.setIsChoose("false");
                    item.setIsFinsh(true);
                    helper.tv_warning.setVisibility(View.GONE);
                    DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().insertInTx(submitRecordStoreCheckBean1);
                }

                // The item is written in both branches, so its finished and pass flags survive a
                // reload; the row's warning was already hidden directly above.
                DaoUtils.getInstance().getInspectionBeanDao().updateInTx(item);


            }
        });
    }


    /**
     * Looks up every child view once, when the row view is created, so binds only change state.
     */
    public class MovieViewHolder extends BaseViewHolder {
        TextView tv_title, tv_postion, categoryName, tv_type, tv_ok, tv_improving_method, tv_warning;
        ImageView iv_picture, iv_arrow, iv_sj, iv_hp, iv_hpa, iv_zj, iv_wd;
        LinearLayout ll_top, ll_bottom, ll_item, ll_type, ll_context, iv_pictures;
        View view_bottom, view_top;
        RecyclerView recyclerView;
        Flowlayout flow_hot_type;
        RadioGroup radiogroup;
        RadioButton rb_qualified, rb_unqualified, rb_unqualifieds, rb_no_review;


        public MovieViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            tv_postion = (TextView) view.findViewById(R.id.tv_postion);
            tv_warning = (TextView) view.findViewById(R.id.tv_warning);
            view_top = view.findViewById(R.id.view_top);
            categoryName = (TextView) view.findViewById(R.id.tv_categoryName);
            view_bottom = view.findViewById(R.id.view_bottom);
            flow_hot_type = (Flowlayout) view.findViewById(R.id.flow_hot_type);
            radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup);

            iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
            ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
            ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            ll_context = (LinearLayout) view.findViewById(R.id.ll_context);
            tv_improving_method = (TextView) view.findViewById(R.id.tv_improving_method);
            tv_ok = (TextView) view.findViewById(R.id.tv_ok);
            iv_sj = (ImageView) view.findViewById(R.id.iv_sj);
            iv_hp = (ImageView) view.findViewById(R.id.iv_hp);
            iv_hpa = (ImageView) view.findViewById(R.id.iv_hpa);
            iv_zj = (ImageView) view.findViewById(R.id.iv_zj);
            iv_wd = (ImageView) view.findViewById(R.id.iv_wd);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            rb_qualified = (RadioButton) view.findViewById(R.id.rb_qualified);
            rb_unqualified = (RadioButton) view.findViewById(R.id.rb_unqualified);
            rb_unqualifieds = (RadioButton) view.findViewById(R.id.rb_unqualifieds);
            rb_no_review = (RadioButton) view.findViewById(R.id.rb_no_review);
            iv_pictures = (LinearLayout) view.findViewById(R.id.iv_pictures);

        }
    }

    /**
     * Clears the flow layout and adds one tag view per non-empty entry, trimmed and passed through
     * EmojiTools.filterEmoji; for {"a", "", " b "}, two tags are built, from "a" and "b".
     */
    private void initLayout(Flowlayout mFlowlayout, String[] type) {

        mFlowlayout.removeAllViewsInLayout();

        for (int i = 0; i < type.length; i++) {
            if (!TextUtils.isEmpty(type[i])) {
                // Inflating against the flow layout without attaching gives the tag that layout's
                // parameters, and addView then adds it explicitly.
                View view_test = LayoutInflater.from(mContext).inflate(R.layout.type_text_view, mFlowlayout, false);
                AutoUtils.auto(view_test);
                TextView textView = (TextView) view_test.findViewById(R.id.text);
                textView.setText(EmojiTools.filterEmoji(type[i].trim()));
                mFlowlayout.addView(view_test);
            }

        }
    }
}
