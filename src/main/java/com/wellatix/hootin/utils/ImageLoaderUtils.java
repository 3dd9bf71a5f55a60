package com.wellatix.hootin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows an image from an address or a path in a view.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        // Glide takes an address or a local path alike; the load follows the given context's
        // lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayCircle(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
