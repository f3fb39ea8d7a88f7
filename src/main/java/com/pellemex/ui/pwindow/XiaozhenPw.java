/*
 * Full-screen share panel built from a caller-supplied layout, which must contain the four share
 * buttons and the cancel image; otherwise a lookup returns null and setting its listener throws.
 * The four buttons pass their clicks to the single caller listener along with the tapped view, so
 * the caller can branch on its id. Only the cancel image closes the window.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pellemex.R;

public class XiaozhenPw extends PopupWindow{
    private Activity context;
    private double topValue;
    private float scale = 1.45F;
    private Display mDefaultDisplay;
    private int wWidth;
    private int wHiehgt;
    private float mDensity;
    private double mValue;
    private Bitmap mBitmapImg;
    private Bitmap mScalePostBitmap;
    private LayoutInflater mSystemService;
    private View mMenuView;
    private final Button bt_weichat_friend;
    private final Button bt_weichat_moments;
    private final Button bt_copy_product_link;
    private final Button bt_shareQq;
    private final ImageView Share_cancel;
    private ColorDrawable mColorDrawable;

    /**
     * layoutID is inflated without a parent; OnClickListener receives clicks from
     * bt_copy_product_link, bt_shareQq, btWeichat and bt_weichatFriend.
     */
    public  XiaozhenPw(Activity context, int layoutID, final View.OnClickListener OnClickListener){
        super(context);
        this.context = context;
        // Screen size and density are read once, at construction, into fields.
        mDefaultDisplay = context.getWindowManager().getDefaultDisplay();
        wWidth = mDefaultDisplay.getWidth();
        wHiehgt = mDefaultDisplay.getHeight();
        mDensity = context.getResources().getDisplayMetrics().density;
        // Pixel equivalents of 80 dp and 55 dp: density 2 gives 160.0 and 110.0.
        mValue = 80*mDensity;
        topValue = 55*mDensity;
        mSystemService = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mSystemService.inflate(layoutID, null);
        bt_weichat_friend = (Button) mMenuView.findViewById(R.id.bt_weichatFriend);
        bt_weichat_moments = (Button) mMenuView.findViewById(R.id.btWeichat);
        bt_copy_product_link = (Button) mMenuView.findViewById(R.id.bt_copy_product_link);
        bt_shareQq = (Button) mMenuView.findViewById(R.id.bt_shareQq);
        Share_cancel = (ImageView) mMenuView.findViewById(R.id.iv_share_cancel);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        mColorDrawable = new ColorDrawable(0x88000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(mColorDrawable);
        // The cancel image is looked up again here; the Share_cancel field holds the same view.
        mMenuView.findViewById(R.id.iv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.bt_copy_product_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share buttons leave the window open; closing it after a share is up to the
                // caller.
                OnClickListener.onClick(v);
            }
        });
        mMenuView.findViewById(R.id.bt_shareQq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickListener.onClick(v);
            }
        });
        mMenuView.findViewById(R.id.btWeichat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickListener.onClick(v);
            }
        });

        mMenuView.findViewById(R.id.bt_weichatFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickListener.onClick(v);
            }
        });

    }

}
