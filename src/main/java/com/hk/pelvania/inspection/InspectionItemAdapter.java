/*
 * Shows each string it is given in the tv_name view, one row per string; InspectionAdapter gives
 * it the lines of an item's audit standard.
 */
package com.hk.pelvania.inspection;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.utils.AutoUtils;

import java.util.List;

public class InspectionItemAdapter extends BaseQuickAdapter<String, InspectionItemAdapter.MovieViewHolder> {
    private Activity mContext;
    int pass = 0;

    boolean warning = false;

    public InspectionItemAdapter(Activity context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(MovieViewHolder helper, String item) {
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_name, item);
    }


    /**
     * Holds the tv_name reference, found when the row view is created, after AutoUtils.auto is
     * applied to the row.
     */
    public class MovieViewHolder extends BaseViewHolder {
        TextView tv_name;


        public MovieViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);

        }
    }
}
