/*
 * Binds a list of image paths into thumbnail cells and, on each cell, a delete marker that can be
 * shown or hidden. Strings starting with "http" are loaded as URLs, and anything else is wrapped
 * as a file URI. Glide decodes every image at 160x160, centre-cropped, with placeholder and error
 * drawables. The marker's visibility follows the isDelete flag. Taps on the marker go to the
 * adapter's child-click listener.
 */
package com.hk.pelvania.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.photopicker.utils.AndroidLifecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片列表 Adapter
 */
public class PhotoAdapter extends BaseQuickAdapter<String, PhotoAdapter.PhotoViewHolder> {

    static final int MAX = 9;
    static final int TYPE_PHOTO = 2;
    private ArrayList<String> photoPaths = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Starts true, so markers show until setDelete(false) is called.
     */
    boolean isDelete = true;


    public PhotoAdapter(Activity act, int res, List<String> list) {

        super(res, list);
        mContext = act;
    }


    @Override
    protected void convert(PhotoViewHolder helper, String item) {

        final int position = helper.getLayoutPosition();

        RequestOptions requestOptions =
                new RequestOptions();
        // The fixed decode size keeps each thumbnail small whatever the source resolution.
        requestOptions.override(160, 160);
        // ALL caches both the original download and the resized, cropped result.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();
        requestOptions
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp);
        String photoPath;
        if (item.startsWith("http")) {

            photoPath = item;
            // The load is skipped when AndroidLifecycleUtils.canLoadImage rejects the view's
            // context.
            if (AndroidLifecycleUtils.canLoadImage(helper.ivPhoto.getContext())) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(photoPath)
                        .apply(requestOptions)
                        .into(helper.ivPhoto);
            }

        } else {

            photoPath = item;

            Uri uri;
            uri = Uri.fromFile(new File(photoPath));

            if (AndroidLifecycleUtils.canLoadImage(helper.ivPhoto.getContext())) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(uri)
                        .apply(requestOptions)
                        .into(helper.ivPhoto);
            }
        }
        if (isDelete) {
            helper.vSelected.setVisibility(View.VISIBLE);
        } else {
            helper.vSelected.setVisibility(View.GONE);
        }

        // Registers v_selected as a child click, so the marker tap reaches the adapter's
        // OnItemChildClickListener rather than the item click.
        helper.addOnClickListener(R.id.v_selected);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each marker picks up the new visibility
     * at once.
     */
    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    public class PhotoViewHolder extends BaseViewHolder {

        private ImageView ivPhoto;
        private View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            // The marker is forced visible at creation, and convert then applies the isDelete
            // flag.
            if (vSelected != null) {
                vSelected.setVisibility(View.VISIBLE);
            }

        }
    }
}
