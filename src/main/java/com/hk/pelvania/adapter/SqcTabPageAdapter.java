/*
 * Shows exam items as selectable cards with an issue number, a title and a type label chosen from
 * the item's manual flag. The selection is kept as a one-based position in intOnClike. setOnclike
 * stores it and rebinds every row, and convert highlights the row whose position plus one equals
 * it.
 */
package com.hk.pelvania.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.utils.AutoUtils;

import java.util.List;

public class SqcTabPageAdapter extends BaseQuickAdapter<SqcTabPageItemBean, SqcTabPageAdapter.MovieViewHolder> {
    private Activity mContext;
    /**
     * One-based index of the highlighted row. The default of 0 highlights nothing because layout
     * positions start at 0.
     */
    private int intOnClike=0;

    public SqcTabPageAdapter(Activity context, int layoutResId, List<SqcTabPageItemBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(MovieViewHolder helper, SqcTabPageItemBean item) {
        final int position = helper.getLayoutPosition();
        helper.setText(R.id.number,item.getIssueNumber())
                .setText(R.id.title,item.getTitle());
        // For example, after setOnclike(3) the row at position 2 gets the bg_ok name background
        // and the bg_white_ten_br card. Every other row is reset to a transparent name and
        // bg_white_ten, which also clears highlights left on recycled holders.
        if (intOnClike==position+1){
            helper.name.setBackgroundResource(R.drawable.bg_ok);
            helper.ll_background.setBackgroundResource(R.drawable.bg_white_ten_br);
        }else {
            helper.name.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
            helper.ll_background.setBackgroundResource(R.drawable.bg_white_ten);
        }
        // Manual "1" picks the first label. Null, empty or other values fall back to the second
        // label.
        if (!TextUtils.isEmpty(item.getManual())){
            if (item.getManual().equals("1")){
                helper.setText(R.id.typle,"智能问卷");
            }else {
                helper.setText(R.id.typle,"标准问卷");
            }
        }else {
            helper.setText(R.id.typle,"标准问卷");
        }
    }

    /**
     * Expects a one-based position. Rebinding all rows clears the previous highlight along with
     * drawing the new one.
     */
    public void setOnclike(int position){
        intOnClike=position;
        notifyDataSetChanged();
    }

    public class MovieViewHolder extends BaseViewHolder {
        private final TextView number;
        private final TextView typle;
        private final TextView title;
        private final TextView name;
        private final LinearLayout ll_background;

        public MovieViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            number=(TextView)view.findViewById(R.id.number);
            typle=(TextView)view.findViewById(R.id.typle);
            title=(TextView)view.findViewById(R.id.title);
            name=(TextView)view.findViewById(R.id.name);
            ll_background=(LinearLayout)view.findViewById(R.id.ll_background);
        }
    }
}
