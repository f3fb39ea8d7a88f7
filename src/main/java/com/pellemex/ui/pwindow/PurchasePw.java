/*
 * Builds a full-screen popup from a layout the caller supplies, holding two sharing buttons, a
 * copy-link button and a cancel icon. The constructor inflates the layout, finds those four views
 * and gives all of them the same click listener from the caller, so the caller tells them apart by
 * view id and decides when to dismiss. The window fills the screen over a translucent black
 * background, and lifting a finger above the top edge of the pop_layout view dismisses it. When
 * type is 0 the copy-link button is hidden.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pellemex.R;

public class PurchasePw extends PopupWindow {
    private Button bt_weichat_friend;
    private Button bt_copy_product_link;
    private Button bt_weichat_moments;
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
    private int type = 0;
    private final ImageView Share_cancel;

    public PurchasePw(Activity context, int layout, View.OnClickListener itemOnClick2, int type) {
        super(context);
        this.context = context;
        this.type = type;
        mDefaultDisplay = context.getWindowManager().getDefaultDisplay();
        wWidth = mDefaultDisplay.getWidth();
        wHiehgt = mDefaultDisplay.getHeight();
        // 屏幕密度
        mDensity = this.context.getResources().getDisplayMetrics().density;
        // Converts 80 and 55 density-independent units to pixels; on a screen with density 2.0
        // these give 160.0 and 110.0.
        mValue = 80 * mDensity;
        topValue = 55 * mDensity;
        mSystemService = (LayoutInflater) this.context
                .getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
        // 获取自定义布局的视图
        mMenuView = mSystemService.inflate(layout, null);
        // 初始化布局控件
        bt_weichat_friend = (Button) mMenuView.findViewById(R.id.bt_weichatFriend);
        bt_weichat_moments = (Button) mMenuView.findViewById(R.id.btWeichat);
        bt_copy_product_link = (Button) mMenuView.findViewById(R.id.bt_copy_product_link);
        Share_cancel = (ImageView) mMenuView.findViewById(R.id.iv_share_cancel);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other buttons
        // stay where they are.
        if (type == 0) {//类型为0时无复制链接选项
            bt_copy_product_link.setVisibility(View.INVISIBLE);
        }
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        mColorDrawable = new ColorDrawable(0x88000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(mColorDrawable);
        // With clipping off the window may extend past the screen bounds, so the full-screen dim
        // can reach edges that a clipped window would not cover.
        this.setClippingEnabled(false);
        // 取消按钮监听
        Share_cancel.setOnClickListener(itemOnClick2);
        // 复制产品链接按钮监听
        bt_copy_product_link.setOnClickListener(itemOnClick2);
        // 微信点击监听

        bt_weichat_moments.setOnClickListener(itemOnClick2);
        // 微信点击分享
        bt_weichat_friend.setOnClickListener(itemOnClick2);

        // 触屏位置在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The touch y is compared with the top of pop_layout, so only a lift in the dimmed
                // area above the panel closes it; with a top of 900 px, a lift at y 400 dismisses
                // and one at 1000 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every event, including ACTION_DOWN, and that is what
                // lets the later ACTION_UP reach this listener.
                return true;
            }
        });

    }

}
