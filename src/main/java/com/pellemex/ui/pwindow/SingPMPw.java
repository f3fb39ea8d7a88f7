/*
 * Full-screen translucent prompt showing a title and one tappable link text. The constructor sets
 * both texts and wires the link's click, and the caller must show the window itself.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.interfaces.ObjectBackListener;

public class SingPMPw extends PopupWindow{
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
    private final TextView titilte;
    private final TextView del_icon;
    private ColorDrawable mColorDrawable;

    /**
     * Tapping linkText dismisses the window and then calls mListener.
     */
    public  SingPMPw(final Activity context,String title,String linkText, final ObjectBackListener mListener){
        super(context);
        mSystemService = LayoutInflater.from(context);
        // Inflated without a parent, then set as the whole window content below.
        mMenuView = mSystemService.inflate(R.layout.layout_singpmpw, null);
        titilte = (TextView) mMenuView.findViewById(R.id.titilte);
        del_icon = (TextView) mMenuView.findViewById(R.id.singtent_cebtbet);
        titilte.setText(title);
        del_icon.setText(linkText);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        mColorDrawable = new ColorDrawable(0x44000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(mColorDrawable);

        del_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // Inside the anonymous class, this is the click listener itself, not the window,
                // so the callback receives that listener object.
                mListener.objectMethod(this);

            }
        });
    }

}
