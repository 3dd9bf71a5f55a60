/*
 * Feeds a RecyclerView grid of picked media that may end with an "add" cell. While the list holds
 * fewer than selectMax items, the count is the list size plus one. The cell at position
 * list.size() then gets the camera type and calls the add listener. Picture cells choose the cut,
 * compressed or original path and load it through ImageLoaderUtils. Their delete area removes the
 * item, notifies the adapter and reports the removed path. setList stores the caller's list
 * reference itself, so removals also change the caller's list.
 */
package com.wellatix.hootin.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.utils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type of the trailing add cell; TYPE_PICTURE marks every media cell.
     */
    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once the list reaches this size the add cell is no longer counted.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private onDelPicClickListener mOnDelPicClickListener;
    private Context context;

    public void setmOnAddPicClickListener(onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setmOnDelPicClickListener(onDelPicClickListener mOnDelPicClickListener) {
        this.mOnDelPicClickListener = mOnDelPicClickListener;
    }

    public GridImageAdapter(Context context, boolean mIsShowAddItem) {
        this.context = context;
    }

    /**
     * Sets the add listener at construction, so the add cell can call it without a separate setter
     * call.
     */
    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener, boolean isEdit, String id) {
        this.context = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onDelPicClickListener {
        void onDelPicClick(String realPath);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Swaps the backing list reference; no change notification is sent from here.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9 and 3 items this returns 4, the last being the add cell; with 9 items
        // it returns 9 and shows no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 判断是否显示加号
     */
    private boolean isShowAddItem(int position) {
        // The add cell sits right after the last item; when the list is full that position is past
        // the count, so no cell qualifies.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final GridImageAdapter.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.iv_me_img_add);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add listener is called without a null check, so it must be set before an
                    // add cell can be tapped.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE rather than GONE keeps the delete area's space in the add cell's layout.
            holder.ll_del.setVisibility(View.INVISIBLE);
            holder.mImg.setVisibility(View.VISIBLE);
        } else {
            holder.ll_del.setVisibility(View.VISIBLE);
            holder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is read at tap time because earlier removals shift
                    // items; NO_POSITION is skipped.
                    int index = holder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        String path = list.get(position).getPath();
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds the items from the removed index to the end, so their positions
                        // and the add cell refresh after the shift.
                        notifyItemRangeChanged(index, list.size());
                        if (mOnDelPicClickListener != null) {
                            mOnDelPicClickListener.onDelPicClick(path);
                        }
                    }
                }
            });
            LocalMedia media = list.get(position);
            String path = "";
            // The compressed path takes priority over the cut one. A cut and compressed item uses
            // the compress path, a cut-only item uses the cut path, and any other item uses the
            // original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            holder.tv_duration.setVisibility(View.GONE);

            // A path containing "imgName-" carries a caption after the marker. For example,
            // "/p/a.jpgimgName-photo" loads "/p/a.jpg" and shows "photo".
            if (StringUtil.isNotBlank(path) && path.contains("imgName-")) {
                holder.tx_name.setVisibility(View.VISIBLE);
                ImageLoaderUtils.display(context, holder.mImg, path.split("imgName-")[0]);
                holder.tx_name.setText(path.split("imgName-")[1]);
            } else {
                holder.tx_name.setVisibility(View.GONE);
                ImageLoaderUtils.display(context, holder.mImg, path);
            }
            // 执行带参回调方法
            if (mItemClickListener != null) {
                // Attached only if a listener was set when this cell was bound; the position it
                // passes is read when the cell is tapped.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(position, v);
                    }
                });
            }

        }
    }

    /**
     * Holds the four child views of gv_filter_image, looked up once for each inflated cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView tv_duration;
        LinearLayout ll_del;
        TextView tx_name;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
            tx_name = (TextView) view.findViewById(R.id.tx_name);
        }
    }

    /**
     * Optional; while it is null, picture cells get no item click listener.
     */
    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    //项点击监听器及接口
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
