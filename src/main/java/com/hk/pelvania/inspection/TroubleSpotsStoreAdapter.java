package com.hk.pelvania.inspection;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;

import java.util.List;

/**
 * The stores of a problem point as check-boxes: a tick is written into the bound bean and the
 * listener is told, so the screen can set its select-all box.
 */
public class TroubleSpotsStoreAdapter extends BaseQuickAdapter<TroubleSpotsStoreBean, BaseViewHolder> {
    private boolean clickable = true;
    private OnClickListener itemClickListener;

    public TroubleSpotsStoreAdapter(Activity context, int layoutResId, List<TroubleSpotsStoreBean> data) {
        super(layoutResId, data);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TroubleSpotsStoreBean item) {
        CheckBox checkBox = (CheckBox) helper.itemView.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(item.getGroupName());
        checkBox.setChecked(item.isCheck());
        checkBox.setEnabled(clickable);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheck(isChecked);
                if (itemClickListener != null) {
                    itemClickListener.onItemClicks(isChecked);
                }
            }
        });
    }

    public interface OnClickListener {
        void onItemClicks(boolean isCheck);
    }
}
