/*
 * Shows a list of strings as tappable rows in a pop-up selection list. A tap posts the tapped
 * row's position, as text, to the caller's RxManager under AppConstant.PROGRAM_SELECT_SUCCESS. The
 * adapter keeps no selection state of its own.
 */
package com.wellatix.hootin.ui.program.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.constant.AppConstant;

import java.util.List;

public class AppSelectPopListAdapter extends RecyclerView.Adapter<AppSelectPopListAdapter.ViewHolder> {
    private List<String> dataList;
    private Context context;
    private RxManager mRxManager;

    /**
     * Keeps the caller's list by reference, so later changes to it show only after the
     * RecyclerView is told to refresh.
     */
    public AppSelectPopListAdapter(Context context, List<String> dataList, RxManager rxManager) {
        this.context = context;
        this.dataList = dataList;
        this.mRxManager = rxManager;

    }

    @Override
    public AppSelectPopListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_pop_select, parent, false);
        return new AppSelectPopListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppSelectPopListAdapter.ViewHolder holder, final int position) {
        final String item = dataList.get(position);
        holder.tx_item_type.setText(item + "");
        // The listener sits on the text view alone, so taps on the rest of the row post nothing.
        holder.tx_item_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the index captured when the row was bound, so the third row sends "2".
                mRxManager.post(AppConstant.PROGRAM_SELECT_SUCCESS,position+"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tx_item_type;

        private ViewHolder(View view) {
            super(view);
            tx_item_type = (TextView)view.findViewById(R.id.tx_item_type);
        }
    }
}
