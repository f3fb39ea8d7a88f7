/*
 * Builds a full-height share popup from a layout the caller supplies. Six buttons report to the
 * caller's click listener, and the cancel icon or any release above pop_layout dismisses the
 * popup. When vip is true, bt_product_two_code is hidden. The layout must contain every id looked
 * up here, because each found view is used without a null check.
 */
package com.pellemex.tab.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pellemex.R;

/**
 * @Description: 商品详情分享pop
 */
@SuppressLint({"RtlHardcoded", "InlinedApi"})
public class ProductSharePopVip extends PopupWindow {
    private View mMenuView;
    private Button bt_weichat_friend, bt_product_two_code, bt_two_code_weichat_friend, bt_weichat_moments, bt_qq_friend, bt_copy_product_link;
    private ImageView iv_share_cancel;

    @SuppressWarnings("deprecation")
    public ProductSharePopVip(Activity context, int res_share_id, View.OnClickListener itemsOnClick, boolean vip) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(res_share_id, null);
        bt_weichat_friend = (Button) mMenuView.findViewById(R.id.bt_weichat_friend);
        bt_two_code_weichat_friend = (Button) mMenuView.findViewById(R.id.bt_two_code_weichat_friend);
        bt_weichat_moments = (Button) mMenuView.findViewById(R.id.bt_weichat_moments);
        bt_product_two_code = (Button) mMenuView.findViewById(R.id.bt_product_two_code);
        bt_qq_friend = (Button) mMenuView.findViewById(R.id.bt_qq_friend);
        bt_copy_product_link = (Button) mMenuView.findViewById(R.id.bt_copy_product_link);
        iv_share_cancel = (ImageView) mMenuView.findViewById(R.id.iv_share_cancel);
        iv_share_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A hidden button keeps its listener, but as GONE it takes no space and receives no taps.
        if (vip) {
            bt_product_two_code.setVisibility(View.GONE);
        }
        // The caller tells the buttons apart by the id of the clicked view.
        bt_weichat_friend.setOnClickListener(itemsOnClick);
        bt_weichat_moments.setOnClickListener(itemsOnClick);
        bt_product_two_code.setOnClickListener(itemsOnClick);
        bt_copy_product_link.setOnClickListener(itemsOnClick);
        bt_two_code_weichat_friend.setOnClickListener(itemsOnClick);
        bt_qq_friend.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // Unlike ProductSharePop, this popup fills the full height, so the dim background covers
        // the window and the panel's position comes from the layout.
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // With clipping off, the popup window may extend past the screen bounds.
        this.setClippingEnabled(false);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same dismiss rule as ProductSharePop. Example: with pop_layout's top at 1200, a
                // release at y 300 closes the popup and a release at 1300 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch is consumed, so nothing beneath the popup receives it.
                return true;
            }
        });

    }

}
