// Stand-in for GlideImageUtils of the StickyHeaderListView demo module (not served by Maven Central):
// loads images into views with Glide 3.7.0.
package com.sunfusheng.StickyHeaderListView.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideImageUtils {
    private static final int HOLDER_COLOR = 0xFFEEEEEE;
    private final Context mContext;

    public GlideImageUtils(Context context) {
        mContext = context;
    }

    private static DrawableRequestBuilder<String> request(Context context, String url) {
        return Glide.with(context).load(url).placeholder(new ColorDrawable(HOLDER_COLOR))
                .error(new ColorDrawable(HOLDER_COLOR)).crossFade();
    }

    public void loadUrlImage(String url, ImageView iv) {
        request(mContext, url).into(iv);
    }

    public void loadUrlImage(String url, ImageView iv, int defId) {
        loadUrlImage(mContext, url, iv, defId);
    }

    public void loadUriImage(String uri, ImageView iv) {
        request(mContext, uri).centerCrop().into(iv);
    }

    public void loadUriImage(Uri uri, ImageView iv) {
        Glide.with(mContext).load(uri).placeholder(new ColorDrawable(HOLDER_COLOR)).centerCrop().crossFade().into(iv);
    }

    public void loadResImage(int resId, ImageView iv) {
        Glide.with(mContext).load(resId).into(iv);
    }

    public void loadNoCacheUrlImage(String url, ImageView iv) {
        request(mContext, url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv);
    }

    public void loadNoCacheUrlImage(String url, ImageView iv, int defId) {
        Glide.with(mContext).load(url).placeholder(defId).error(defId)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv);
    }

    public void loadCircleImage(String url, ImageView iv) {
        loadCircleImage(mContext, url, iv);
    }

    public void loadNoHolderUrlImage(String url, ImageView iv) {
        Glide.with(mContext).load(url).crossFade().into(iv);
    }

    public static void loadUrlImage(Context context, String url, ImageView iv, int defId) {
        Glide.with(context).load(url).placeholder(defId).error(defId).crossFade().into(iv);
    }

    public static void loadUrlImg(Context context, String url, ImageView iv) {
        request(context, url).into(iv);
    }

    public static void loadUrlDefaultZfxImg(Context context, String url, ImageView iv) {
        request(context, url).centerCrop().into(iv);
    }

    public static void loadBigUrlImg(Context context, String url, ImageView iv) {
        request(context, url).diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().into(iv);
    }

    public static void loadCircleImage(Context context, String url, ImageView iv) {
        request(context, url).transform(new GlideCircleTransform(context)).into(iv);
    }

    public static void loadCircleUrlImage(Context context, String url, ImageView iv, int defId) {
        Glide.with(context).load(url).placeholder(defId).error(defId)
                .transform(new GlideCircleTransform(context)).into(iv);
    }

    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
