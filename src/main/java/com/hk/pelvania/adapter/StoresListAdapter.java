/*
 * Fills each row of an organisation list with the group id in the number cell and the name in the
 * name cell. The holder looks up both text views once per row and runs AutoUtils.auto on the row
 * view.
 */
package com.hk.pelvania.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.utils.AutoUtils;

import java.util.List;

public class StoresListAdapter extends BaseQuickAdapter<SQCOrganBean, StoresListAdapter.MovieViewHolder> {


    public StoresListAdapter(int layoutResId, List<SQCOrganBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MovieViewHolder helper, SQCOrganBean item) {
        final int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_number,item.getGroupId())
                .setText(R.id.tv_name,item.getName());
    }

    public class MovieViewHolder extends BaseViewHolder {
        private final TextView number;
        private final TextView name;

        /**
         * Views are found by id when the row is inflated, so binding does not search the view tree
         * again.
         */
        public MovieViewHolder(View view) {
            super(view);
            number=(TextView)view.findViewById(R.id.tv_number);
            name=(TextView)view.findViewById(R.id.tv_name);
            AutoUtils.auto(view);
        }
    }
}
