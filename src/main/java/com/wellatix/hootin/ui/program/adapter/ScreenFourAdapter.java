/*
 * Shows organisation entries as label rows for a single choice; the checked state lives in each
 * OrganizationBean. A tap clears every entry, then either checks the tapped one and posts
 * "fourEvent_sure", or, if it was already checked, leaves all unchecked and posts
 * "fourEvent_cancle". Both posts carry the entry's id as text on the shared RxManager. A full
 * redraw after each tap repaints every row from the updated flags, and setDataList swaps in a new
 * list and redraws.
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

public class ScreenFourAdapter extends RecyclerView.Adapter<ScreenFourAdapter.ViewHolder> {
    private List<OrganizationBean> dataList = new ArrayList<OrganizationBean>();
    private Context context;
    private RxManager manager;

    public ScreenFourAdapter(Context context, List<OrganizationBean> dataList, RxManager manager) {
        this.context = context;
        this.dataList = dataList;
        this.manager = manager;
    }

    /**
     * Keeps the new list by reference; its check flags decide each row's highlight on the next
     * bind.
     */
    public void setDataList(List<OrganizationBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public ScreenFourAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_program_screen, parent, false);
        return new ScreenFourAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScreenFourAdapter.ViewHolder holder, final int position) {
        final OrganizationBean item = dataList.get(position);
        if (item != null){
            holder.tx_name.setText(item.getName()+ "");
            // Both branches set text colour and background, so a recycled row always shows the
            // flag of the item it now holds.
            if (item.isCheck()){
                holder.tx_name.setTextColor(context.getResources().getColor(R.color.white));
                holder.tx_name.setBackground(context.getResources().getDrawable(R.drawable.radius_e94f3e_15_bg));
            }else {
                holder.tx_name.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.tx_name.setBackground(context.getResources().getDrawable(R.drawable.radius_ffbcbcbc_15_bg));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The old state is read first because the loop below clears it.
                    boolean checked = item.isCheck();
                    // Clearing every entry before setting one keeps at most one checked after a
                    // tap.
                    for (int i = 0; i < dataList.size() ; i++) {
                        if (dataList.get(i) != null) {
                            dataList.get(i).setCheck(false);
                        }
                    }
                    // Example: A is checked and B is not. Tapping B clears A, checks B and posts
                    // B's id with "fourEvent_sure". Tapping B again leaves all unchecked and posts
                    // "fourEvent_cancle".
                    if (checked) {
                        item.setCheck(false);
                        manager.post("fourEvent_cancle",item.getId()+"");
                    }else {
                        item.setCheck(true);
                        manager.post("fourEvent_sure",item.getId()+"");
                    }
                    // Needed because the loop changed flags on rows other than the tapped one.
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

        private ViewHolder(View view) {
            super(view);
            tx_name = (TextView)view.findViewById(R.id.tx_item_name);
        }
    }
}
