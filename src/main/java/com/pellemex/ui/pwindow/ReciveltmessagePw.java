/*
 * Shows a title and a message text in a full-screen popup over a light translucent black
 * background. The constructor inflates pw_recelvemessage, writes the two strings into its text
 * views, and wires the delete icon to close the window and then notify the caller through
 * OnClickZoomIn. No outside-touch handler is set, so the delete icon is the close action wired
 * here.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.ui.intfaces.OnClickZoomIn;

/**
 * 消息查看PopupWindow
 */

public class ReciveltmessagePw extends PopupWindow {
    private final TextView mImg;
    private ColorDrawable mColorDrawable;
    private Activity context;
    private LayoutInflater mSystemService;
    private View mMenuView;
    private Display mDefaultDisplay;
    private int wWidth;
    private int wHiehgt;
    private float mDensity;
    private double topValue;
    private double mValue;
    private float scale = 1.45f;
    private Bitmap mScalePostBitmap;
    private Bitmap mBitmapImg;
    private final ImageView del_icon;
    private TextView tiitleMessasge;

    public ReciveltmessagePw(Activity context, String title, String message,
                             final OnClickZoomIn zoomListener) {
        super(context);
        this.context = context;
        mDefaultDisplay = context.getWindowManager().getDefaultDisplay();
        wWidth = mDefaultDisplay.getWidth();
        wHiehgt = mDefaultDisplay.getHeight();
        // 屏幕密度
        mDensity = this.context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels by multiplying by the screen density; at density 3.0 these are
        // 240.0 and 165.0.
        mValue = 80 * mDensity;
        topValue = 55 * mDensity;
        mSystemService = (LayoutInflater) this.context
                .getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
        // 获取自定义布局的视图
        mMenuView = mSystemService.inflate(R.layout.pw_recelvemessage, null);
        // 初始化布局控件
        mImg = (TextView) mMenuView.findViewById(R.id.lsvMore);
        tiitleMessasge = (TextView) mMenuView.findViewById(R.id.tiitle_Messasge);
        del_icon = (ImageView) mMenuView.findViewById(R.id.del_icon);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        mColorDrawable = new ColorDrawable(0x44000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(mColorDrawable);


        // The window is dismissed before zoominImage runs, so the callback sees it closed;
        // zoomListener is used without a null check, so callers must pass one.
        del_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                zoomListener.zoominImage();
            }
        });

        // The message string fills mImg and the title fills tiitleMessasge; both are set once here
        // and this class does not update them later.
        mImg.setText(message);
        tiitleMessasge.setText(title);

    }


}
