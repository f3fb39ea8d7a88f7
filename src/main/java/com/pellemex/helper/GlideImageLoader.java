/*
 * Banner image loader that expects each item to be a WeekNewBean.DataBean.HeadImgs and loads its
 * Img field with Glide, centre-cropped.
 */
package com.pellemex.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellemex.bean.WeekNewBean;
import com.youth.banner.loader.ImageLoader;

/** Banner 用 Glide 加载图片 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any other item type throws ClassCastException here.
        Glide.with(context).load(((WeekNewBean.DataBean.HeadImgs) path).Img).centerCrop().into(imageView);
    }
}
