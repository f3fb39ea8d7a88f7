/*
 * Adapter for the post's image list. Each row's ImageView gets a Glide bitmap load at full size,
 * and the load last attached to that view is cancelled first. The loaded bitmap, or a bundled
 * fallback, is scaled by setImage to fit the screen width minus a margin. Pixel sizes are computed
 * once in the constructor from display density and size, and getBitMap gives the activity the list
 * of scaled bitmaps to recycle.
 */
package com.pellemex.tab.xiaozhen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;

import java.util.ArrayList;
import java.util.List;

public class ShareLifeDetialsAdapter extends CustomizationBaseAdaper<ShareLiftDetailsBean.DataBean.MessImgsBean> {
    private int mWidith;
    private int mHeight;
    /**
     * 15dp in pixels, rounded; at density 2 it is 30.
     */
    private int mScale;
    private float mScale1;
    /**
     * 11dp used as the side margin for images; at density 2 it is 22.
     */
    private float mValue;
    /**
     * 10dp top margin for each image; at density 2 it is 20.
     */
    private float topValue;
    private Context mContext;
    private final Display mDisplay;
    List<Bitmap> mBitmaps = new ArrayList<Bitmap>();

    /**
     * The context is cast to Activity a few lines down, so passing any other Context throws
     * ClassCastException.
     */
    public ShareLifeDetialsAdapter(Context context, List stringList, int id) {
        super(context, stringList, id);
        this.mContext = context;
        mScale1 = context.getResources().getDisplayMetrics().density; // 获取屏幕信息
        mScale = (int) (15 * mScale1 + 0.5f);
        mValue = 11 * mScale1;
        topValue = 10 * mScale1;

        mDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // Read once, so a later rotation does not change the sizes this adapter uses.
        mWidith = mDisplay.getWidth();
        mHeight = mDisplay.getHeight();
        // Only in portrait is 15dp taken off the width; in landscape the full width is kept.
        if (mWidith < mHeight) {
            mWidith -= mScale;
        }
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder viewHolder, ShareLiftDetailsBean.DataBean.MessImgsBean messImgsBean) {
        final ImageView Img = (ImageView) viewHolder.getViewById(R.id.base_image);
        // The view's tag holds the previous load target; clearing it stops a reused row from
        // receiving a late bitmap meant for an earlier item.
        Object oldTarget = Img.getTag(R.id.base_image);
        if (oldTarget instanceof Target) {
            Glide.clear((Target<?>) oldTarget);
        }
        // Glide is asked for the original size because setImage does its own scaling.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                setImage(Img, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // A failed load falls back to a bundled drawable that is laid out the same way as
                // a loaded image.
                Bitmap icon = BitmapFactory.decodeResource(mResources, R.drawable.exhibitionposition_zheng);
                setImage(Img, icon);
            }
        };
        // The target is stored before the load starts so the next bind of this view can find and
        // clear it.
        Img.setTag(R.id.base_image, target);
        Glide.with(mContext).load(messImgsBean.Img).asBitmap().into(target);
    }
    /**
     * Every image ends up mWidith minus 11dp wide, and as tall as its own aspect ratio gives. Example:
     * width 1080 at density 3 gives 1035 - 33 = 1002 px. Requires RelativeLayout params on Img.
     */
    public void setImage(ImageView Img, Bitmap icon) {
        int imgWidith = icon.getWidth();
        int imgHeight = icon.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) Img.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = (int) topValue;
        int newWidth = 0;
        int newHeight = 0;
        // The square branch gives the same result as the general formula. For an image of 500x250
        // and a width of 1002, the height is 1002*250/500 = 501; the integer division drops any
        // fraction.
        if (imgWidith == imgHeight) {
            newWidth = mWidith - (int) mValue;
            newHeight = mWidith - (int) mValue;
        } else {
            newWidth = mWidith - (int) mValue;
            newHeight = (mWidith - (int) mValue) * imgHeight / imgWidith;
        }
        Matrix matrix = new Matrix();
        layoutParams.height = newHeight;
        layoutParams.width = newWidth;
        // The scale factors map the source exactly onto the new size, and createBitmap below
        // applies them with filtering on.
        matrix.postScale(newWidth / (float) imgWidith, newHeight / (float) imgHeight);
        Img.setLayoutParams(layoutParams);
        // Every call adds a new bitmap to mBitmaps, which onDestroy recycles; the one it replaces is recycled here.
        Bitmap resizeBmp = Bitmap.createBitmap(icon, 0, 0, imgWidith, imgHeight, matrix, true);
        Drawable oldDrawable = Img.getDrawable();
        Img.setImageBitmap(resizeBmp);
        if (oldDrawable instanceof BitmapDrawable) {
            Bitmap oldBmp = ((BitmapDrawable) oldDrawable).getBitmap();
            // Only a bitmap this adapter created, found in mBitmaps, is recycled; any other
            // drawable bitmap on the view is left alone.
            if (oldBmp != resizeBmp && mBitmaps.remove(oldBmp)) {
                oldBmp.recycle();
            }
        }
        mBitmaps.add(resizeBmp);
    }
    public List<Bitmap> getBitMap() {
        return mBitmaps;
    }
}
