/*
 * Renders OrganizationBean names as selectable pills and keeps at most one selected after each
 * tap. A click resets the check flag on all items, toggles the clicked one, and reports the change
 * through the shared RxManager as a "twoEvent" sure or cancel message carrying the item id as a
 * string. onBindViewHolder then restyles each row from its flag, white text for checked and grey
 * for unchecked. The flags live on the beans in the caller's list, so the caller sees the same
 * selection state.
 */
package com.wellatix.hootin.ui.program.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.program.bean.OrganizationBean;
import com.jaydenxiao.common.baserx.RxManager;

import java.util.ArrayList;
import java.util.List;

public class ScreenTwoAdapter extends RecyclerView.Adapter<ScreenTwoAdapter.ViewHolder> {
    private Context context;
    /**
     * This default is overwritten by the constructor; a null list passed there would make
     * getItemCount throw.
     */
    private List<OrganizationBean> dataList = new ArrayList<>();
    private RxManager manager;
    public ScreenTwoAdapter(Context context, List<OrganizationBean> dataList, RxManager manager) {
        this.context = context;
        this.dataList = dataList;
        this.manager = manager;
    }

    public void setDataList(List<OrganizationBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_program_screen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrganizationBean organizationBean = dataList.get(position);
        // Null entries get no binding at all, leaving whatever a recycled holder last displayed,
        // including its click listener.
        if (organizationBean != null) {
            // Concatenating with "" shows a null name as "null".
            holder.tx_name.setText("" + organizationBean.getName());
            // Each branch resets both text colour and background so recycled holders never carry
            // over the previous row's look.
            if (organizationBean.isCheck()) {
                holder.tx_name.setTextColor(context.getResources().getColor(R.color.white));
                holder.tx_name.setBackground(context.getResources().getDrawable(R.drawable.radius_e94f3e_15_bg));
            } else {
                holder.tx_name.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.tx_name.setBackground(context.getResources().getDrawable(R.drawable.radius_ffbcbcbc_15_bg));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captured before the loop because the loop resets this bean as well. For
                    // example, tapping the checked item: isCheck is true, all flags are cleared,
                    // it stays unchecked and "twoEvent_cancle" is posted with its id.
                    boolean isCheck = organizationBean.isCheck();
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i) != null) {
                            dataList.get(i).setCheck(false);
                        }
                    }
                    if (isCheck) {
                        organizationBean.setCheck(false);
                        manager.post("twoEvent_cancle",""+organizationBean.getId());
                    } else {
                        organizationBean.setCheck(true);
                        manager.post("twoEvent_sure",""+organizationBean.getId());
                    }
                    // A full redraw is needed since rows other than the tapped one may have lost
                    // their check.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_name;

        private ViewHolder(View itemView) {
            super(itemView);
            tx_name = (TextView) itemView.findViewById(R.id.tx_item_name);
        }
    }
}
