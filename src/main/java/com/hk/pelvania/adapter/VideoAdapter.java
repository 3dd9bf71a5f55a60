/*
 * Shows video items as 160 by 160 center-cropped thumbnails, loaded with Glide from each item's
 * bitmap path. Paths starting with "http" load as remote URLs, and any other path is decoded as a
 * bitmap. The isDelete flag is toggled through setDelete and read through getDelete. It shows or
 * hides the v_selected view on every row, and taps on that view go to the child-click listener.
 */
package com.hk.pelvania.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.photopicker.utils.AndroidLifecycleUtils;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoBean, VideoAdapter.PhotoViewHolder> {
    private Context mContext;
    /**
     * Starts true, so the v_selected view is visible until setDelete(false) is called.
     */
    boolean isDelete=true;

    public VideoAdapter(Activity context, int layoutResId, List<VideoBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(PhotoViewHolder helper, VideoBean item) {
        int position = helper.getLayoutPosition();

        // A new options object is built on each bind. The placeholder shows while loading, and the
        // error image shows if the load fails.
        final RequestOptions options = new RequestOptions();
        options.override( 160, 160 ) ;
        options.diskCacheStrategy( DiskCacheStrategy.ALL );//缓存全尺寸
        options.centerCrop();
        options.placeholder(R.drawable.__picker_ic_photo_black_48dp)//加载成功之前占位图
                .error(R.drawable.__picker_ic_broken_image_black_48dp);//加载错误之后的错误图



        // Any path beginning with "http", including "https", takes the remote branch.
        if (item.getBitmapPath().startsWith("http")){
            // When canLoadImage returns false, no request starts and the image view keeps whatever
            // it last showed.
            if (AndroidLifecycleUtils.canLoadImage(mContext)) {
                Glide
                        .with(mContext)
                        .load(item.getBitmapPath())
                        .apply(options)
                        .into(helper.ivPhoto);
            }
        }else {
            String path = item.getBitmapPath();
            if (item.getBitmapPath().contains("upload")){
                path = "" + item.getBitmapPath();
            }

            // asBitmap has Glide decode the local source as a still bitmap rather than an animated
            // drawable.
            if (AndroidLifecycleUtils.canLoadImage(mContext)){
                Glide
                        .with(mContext)
                        .asBitmap()
                        .load(path)
                        .apply(options)
                        .into(helper.ivPhoto);
            }

        }



        // Applied on every bind, so recycled rows always match the current flag.
        if (isDelete){
            helper.vSelected.setVisibility(View.VISIBLE);
        }else {
            helper.vSelected.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.v_selected);

    }

    /**
     * Rebinding all rows applies the new flag to every visible item at once.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
        notifyDataSetChanged();
    }

    public boolean getDelete() {
        return isDelete;
    }


    public class PhotoViewHolder extends BaseViewHolder {
        private ImageView ivPhoto;
        private View vSelected;

        public PhotoViewHolder(View view) {
            super(view);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            vSelected = view.findViewById(R.id.v_selected);
            if (vSelected != null) {
                vSelected.setVisibility(View.VISIBLE);
            }
        }
    }

}
