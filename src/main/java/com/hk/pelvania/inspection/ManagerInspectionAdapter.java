/*
 * Binds each InspectionBean to one list row: a 1-based index, the title and audit text, and a
 * four-option radio group that mirrors the bean's evaluation code "1" to "4". The radio listener
 * writes each new choice back into the bean, so the list data holds the answer and a recycled row
 * redraws it on the next bind. Setters change flags that every row reads: whether the bottom
 * action bar shows, whether the radio buttons are enabled, and which store id the row's links pass
 * on. setCircuit rebinds all rows at once. setEnableRadioButton only reaches rows bound after it
 * is called.
 */
package com.hk.pelvania.inspection;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.hk.pelvania.utils.EmojiTools;
import com.hk.pelvania.utils.Flowlayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class ManagerInspectionAdapter extends BaseQuickAdapter<InspectionBean, ManagerInspectionAdapter.MovieViewHolder> {
    /**
     * Used to start the detail screens and to inflate tag views. It is an Activity, so
     * startActivity needs no new-task flag.
     */
    private Activity mContext;
    /**
     * Last evaluation code (1 to 4) picked in any row. It is shared by all rows, so it reflects
     * only the most recent change, not a particular item.
     */
    int pass = 0;
    boolean warning = false;
    /**
     * Read on every bind to enable or disable all children of that row's radio group. It starts
     * true.
     */
    boolean isOnClicke = true;
    FragmentManager mFragmentManager;
    /**
     * Controls the visibility of each row's bottom bar, which holds the trouble-spot,
     * improving-method and ok views.
     */
    boolean isCircuit = false;
    String mBeanId;
    /**
     * Read when a row's link is clicked, not when the row is bound, so a value set later still
     * reaches the started screen.
     */
    String storeId ;

    public ManagerInspectionAdapter(Activity context, int layoutResId, List<InspectionBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public void setManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public void setSubmitBeanId(String beanId) {
        this.mBeanId = beanId;
    }

    @Override
    protected void convert(final MovieViewHolder helper, final InspectionBean item) {
        // The layout position is 0-based, so the label adds one: the third row shows "3、".
        int position = helper.getLayoutPosition();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        helper.setText(R.id.tv_postion, (position + 1) + "、");
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_context, item.getAudit());
        //设置item中的控件属性

        final RadioGroup mRadioGroup = helper.radiogroup;//获取到item中的radiogroup
        // The old listener must be detached first. Otherwise clearCheck and check below would fire
        // the listener left from this view's previous item and overwrite that item's evaluation.
        // clearCheck alone reports checkedId -1, which the listener's final else would store as
        // "4".
        mRadioGroup.setOnCheckedChangeListener(null);
        // Every bind starts with no button checked, then the item's stored evaluation is restored
        // so a row scrolled off and back shows the value the bean keeps.
        mRadioGroup.clearCheck();
        // A null or unknown code leaves every button unchecked. Calling equals on the literal
        // avoids a NullPointerException on null.
        String evaluation = item.getEvaluation();
        if ("1".equals(evaluation)) {
            mRadioGroup.check(R.id.rb_qualified);
        } else if ("2".equals(evaluation)) {
            mRadioGroup.check(R.id.rb_unqualified);
        } else if ("3".equals(evaluation)) {
            mRadioGroup.check(R.id.rb_unqualifieds);
        } else if ("4".equals(evaluation)) {
            mRadioGroup.check(R.id.rb_no_review);
        }

        helper.addOnClickListener(R.id.iv_pictures);
        if (isCircuit) {
            helper.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            helper.ll_bottom.setVisibility(View.GONE);
        }
        // item is captured per bind, so the click always sends the bean shown in this row at bind
        // time, together with the current storeId.
        helper.tv_trouble_spots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TroubleSpotsAcitity.class);
                intent.putExtra("InspectionBean", item);
                intent.putExtra("storeId", storeId);
                mContext.startActivity(intent);
            }
        });

        helper.tv_improving_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImprovingMethodActivity.class);
                intent.putExtra("InspectionBean", item);
                intent.putExtra("storeId", storeId);
                mContext.startActivity(intent);
            }
        });

        helper.tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The enabled state is set explicitly on every bind, so a recycled row never keeps the
        // state of the row it showed before.
        if (isOnClicke) {
            for (int i = 0; i < helper.radiogroup.getChildCount(); i++) {
                helper.radiogroup.getChildAt(i).setEnabled(true);
            }
        } else {
            for (int j = 0; j < helper.radiogroup.getChildCount(); j++) {
                helper.radiogroup.getChildAt(j).setEnabled(false);
            }
        }


        //为单选中的布局设置监听事件
        helper.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_qualified) {
                    item.setEvaluation("1");
                    pass = 1;
                } else if (checkedId == R.id.rb_unqualified) {
                    item.setEvaluation("2");
                    pass = 2;
                } else if (checkedId == R.id.rb_unqualifieds) {
                    item.setEvaluation("3");
                    pass = 3;
                } else {
                    item.setEvaluation("4");
                    pass = 4;
                }
                helper.tv_warning.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置radiobutton不可点击
     */
    public void setEnableRadioButton() {
        // Does not refresh the list, so rows already on screen keep enabled buttons until they are
        // bound again.
        isOnClicke = false;
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, so the bottom bar shows or hides at once.
     */
    public void setCircuit(boolean isCircuit) {
        this.isCircuit = isCircuit;
        notifyDataSetChanged();
    }

    public void setStoreId( String storeId) {
        this.storeId = storeId;
    }

    /**
     * 设置热点标签视图
     */
    private void initLayout(final Flowlayout flowlayout, String[] data) {
        // Rebuilds the flow layout from the array. Old children are removed, and one tag view is
        // inflated per entry that is not empty, with its text trimmed and passed through
        // EmojiTools.filterEmoji. For {"a", " ", ""}, "" is skipped, but " " is not empty for
        // TextUtils.isEmpty, so it yields a tag with blank text.
        flowlayout.removeAllViewsInLayout();
        for (int i = 0; i < data.length; i++) {
            if (!TextUtils.isEmpty(data[i])) {
                View convertView = LayoutInflater.from(mContext).inflate(R.layout.type_text_view, flowlayout, false);
                AutoUtils.auto(convertView);
                TextView textView = (TextView) convertView.findViewById(R.id.text);
                textView.setText(EmojiTools.filterEmoji(data[i].trim()));
                flowlayout.addView(convertView);
            }
        }

    }

    /**
     * Looks up every row view once, when the holder is created, after AutoUtils.auto has been
     * applied to the whole row. convert then uses these fields directly instead of calling
     * findViewById on each bind.
     */
    public class MovieViewHolder extends BaseViewHolder {

        TextView textView;
        TextView tv_warning;
        Flowlayout flow_hot_type;
        RadioGroup radiogroup;
        ImageView iv_arrow;
        TextView tv_title;
        ImageView iv_picture;
        LinearLayout ll_bottom;
        TextView tv_trouble_spots;
        TextView tv_improving_method;
        TextView tv_ok;
        ImageView iv_sj;
        ImageView iv_hp;
        ImageView iv_hpa;
        ImageView iv_zj;
        ImageView iv_wd;
        TextView tv_context;
        RadioButton rb_qualified;
        RadioButton rb_unqualified;
        RadioButton rb_unqualifieds;
        RadioButton rb_no_review;
        LinearLayout iv_pictures ;

        public MovieViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            textView = (TextView) view.findViewById(R.id.tv_postion);
            tv_warning = (TextView) view.findViewById(R.id.tv_warning);
            flow_hot_type = (Flowlayout) view.findViewById(R.id.flow_hot_type);
            radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup);
            iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
            ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
            tv_trouble_spots = (TextView) view.findViewById(R.id.tv_trouble_spots);
            tv_improving_method = (TextView) view.findViewById(R.id.tv_improving_method);
            tv_ok = (TextView) view.findViewById(R.id.tv_ok);
            iv_sj = (ImageView) view.findViewById(R.id.iv_sj);
            iv_hp = (ImageView) view.findViewById(R.id.iv_hp);
            iv_hpa = (ImageView) view.findViewById(R.id.iv_hpa);
            iv_zj = (ImageView) view.findViewById(R.id.iv_zj);
            iv_wd = (ImageView) view.findViewById(R.id.iv_wd);
            tv_context = (TextView) view.findViewById(R.id.tv_context);
            rb_qualified = (RadioButton) view.findViewById(R.id.rb_qualified);
            rb_unqualified = (RadioButton) view.findViewById(R.id.rb_unqualified);
            rb_unqualifieds = (RadioButton) view.findViewById(R.id.rb_unqualifieds);
            rb_no_review = (RadioButton) view.findViewById(R.id.rb_no_review);
            iv_pictures = (LinearLayout) view.findViewById(R.id.iv_pictures);
        }
    }

}
