/*
 * Adapts the image selector's ImageLoader to Glide: each path is loaded center-cropped into the
 * view, showing the selector's photo drawable until the image arrives.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellemex.R;
import com.yancy.imageselectors.ImageLoader;

/**
 * Glide图片处理
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.imageselector_photo)
                .centerCrop()
                .into(imageView);
    }

}
