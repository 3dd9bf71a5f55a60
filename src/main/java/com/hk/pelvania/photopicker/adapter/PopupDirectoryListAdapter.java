/*
 * Fills a list view with one row per PhotoDirectory showing its name, its photo count and its
 * cover loaded by Glide, reusing recycled rows.
 */
package com.hk.pelvania.photopicker.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.hk.pelvania.R;
import com.hk.pelvania.photopicker.entity.PhotoDirectory;

import java.io.File;
import java.util.List;

/**
 * The picker's list of gallery folders: cover, name and number of photos.
 */
public class PopupDirectoryListAdapter extends BaseAdapter {

    private final RequestManager glide;
    private final List<PhotoDirectory> directories;

    public PopupDirectoryListAdapter(RequestManager glide, List<PhotoDirectory> directories) {
        this.glide = glide;
        this.directories = directories;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem still needs a non-null list and a valid position.
        return directories == null ? 0 : directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are only positions, so an id stays with a position, not with a directory, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.__picker_item_directory, parent, false);
        // The count is the size of the directory's photo list, which must not be null here.
        PhotoDirectory directory = getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(directory.getName());
        ((TextView) view.findViewById(R.id.number)).setText(String.valueOf(directory.getPhotos().size()));
        ImageView cover = view.findViewById(R.id.iv_photo);
        // Without a cover path the placeholder is set directly, which also replaces whatever image
        // a recycled row showed.
        if (directory.getCoverPath() != null) {
            glide.load(Uri.fromFile(new File(directory.getCoverPath())))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.__picker_ic_photo_black_48dp))
                    .into(cover);
        } else {
            cover.setImageResource(R.drawable.__picker_ic_photo_black_48dp);
        }
        return view;
    }
}
