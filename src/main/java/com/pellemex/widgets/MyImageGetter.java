/*
 * Supplies images for Html img tags. Each call returns an empty LevelListDrawable at once and
 * starts a Glide load. When the image arrives, it is added as level 1, sized to fit the TextView's
 * content width, and the text is reset so the layout picks up the new bounds.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html 中 img 标签的图片加载：先占位，Glide 取到图片后按 TextView 宽度等比缩放并刷新文字
 */
public class MyImageGetter implements Html.ImageGetter {

    private final Context mContext;
    private final TextView mTextView;

    public MyImageGetter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // This placeholder is what the Html parser embeds. It has no size until the image is
        // added.
        final LevelListDrawable holder = new LevelListDrawable();
        Glide.with(mContext).load(source).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                int width = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                int w = resource.getIntrinsicWidth();
                int h = resource.getIntrinsicHeight();
                // Only images wider than the content area are shrunk, keeping their aspect ratio.
                // For example, a 300 px area and a 600x400 image give 300x200. A width of zero or
                // less, before layout, leaves the intrinsic size.
                if (width > 0 && w > width) {
                    h = h * width / w;
                    w = width;
                }
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, w, h);
                holder.setLevel(1);
                // Setting the same text again makes the TextView re-measure, so the image span
                // uses the new bounds.
                mTextView.setText(mTextView.getText());
            }
        });
        return holder;
    }
}
