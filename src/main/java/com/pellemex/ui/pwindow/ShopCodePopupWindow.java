/*
 * Shows a shop's name, round avatar and QR code image in a full-screen focusable window over a
 * dark translucent backdrop, loading both images with Glide; a tap released above the content
 * panel closes it.
 */
package com.pellemex.ui.pwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellemex.R;
import com.pellemex.tools.utils.CircleTransform;

/**
 * 店铺二维码弹窗
 */

public class ShopCodePopupWindow extends PopupWindow {
    View mMenuView;

    TextView mTvShopName;
    ImageView mIvShopPhoto, mIvShopCode;
    public ShopCodePopupWindow(Context context, String mShopName, String mShopPhoto, String mPath) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.layout_shop_code, null);
        /*初始化数据*/
        mTvShopName = (TextView) mMenuView.findViewById(R.id.tv_shop_name);
        mIvShopPhoto = (ImageView) mMenuView.findViewById(R.id.iv_shop_photo);
        mIvShopCode = (ImageView) mMenuView.findViewById(R.id.iv_shop_code);

        mTvShopName.setText(mShopName);
        // CircleTransform crops the avatar round; the default shop head shows while loading and on
        // failure.
        Glide.with(context).load(mShopPhoto).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleTransform(context)).placeholder(R.drawable.shophead_defalut).error(R.drawable.shophead_defalut).crossFade().into(mIvShopPhoto);//设置图片为圆形
        // The code image at mPath uses its own placeholder and error drawable and is not cropped
        // round.
        Glide.with(context).load(mPath).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.exhibitionposition).error(R.drawable.exhibitionposition).crossFade().into(mIvShopCode);


        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗口可点击和可获取焦点
        this.setFocusable(true);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.AnimBottom);
        // Alpha 0xb0 of 0xff, roughly 69% opaque black behind the panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top is read on every touch, so a release inside the panel or below
                // its top never dismisses.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, whether or not it
                // dismissed.
                return true;
            }
        });
    }
}
