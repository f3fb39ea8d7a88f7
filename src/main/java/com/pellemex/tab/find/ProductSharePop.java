/*
 * Builds a bottom-anchored share popup from a layout the caller supplies. All six share buttons
 * report to the caller's click listener, while the cancel icon and any release above the panel
 * dismiss the popup. The layout must contain every id looked up here, because each found view is
 * used without a null check.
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
 * @Description: pop
 */
@SuppressLint({"RtlHardcoded", "InlinedApi"})
public class ProductSharePop extends PopupWindow {
    private View mMenuView;
    private Button bt_weichat_friend, bt_two_code_weichat_friend, bt_weichat_moments, bt_qq_zone, bt_qq_friend, bt_sina_weibo;
    private ImageView iv_share_cancel;

    @SuppressWarnings("deprecation")
    public ProductSharePop(Activity context, int resShareId, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(resShareId, null);
        bt_weichat_friend = (Button) mMenuView.findViewById(R.id.bt_weichat_friend);
        bt_two_code_weichat_friend = (Button) mMenuView.findViewById(R.id.bt_two_code_weichat_friend);
        bt_weichat_moments = (Button) mMenuView.findViewById(R.id.bt_weichat_moments);
        bt_qq_zone = (Button) mMenuView.findViewById(R.id.bt_qq_zone);
        bt_qq_friend = (Button) mMenuView.findViewById(R.id.bt_qq_friend);
        bt_sina_weibo = (Button) mMenuView.findViewById(R.id.bt_sina_weibo);
        iv_share_cancel = (ImageView) mMenuView.findViewById(R.id.iv_share_cancel);
        // The cancel icon closes the popup itself instead of going through itemsOnClick.
        iv_share_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The caller tells the six buttons apart by the id of the clicked view.
        bt_weichat_friend.setOnClickListener(itemsOnClick);
        bt_weichat_moments.setOnClickListener(itemsOnClick);
        bt_qq_zone.setOnClickListener(itemsOnClick);
        bt_sina_weibo.setOnClickListener(itemsOnClick);
        bt_two_code_weichat_friend.setOnClickListener(itemsOnClick);
        bt_qq_friend.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and touch input while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // ARGB 0xb0000000 is black with alpha 0xb0 (176 of 255), so the content behind shows
        // through dimmed.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout within the root marks the panel's upper edge. Example:
                // with that top at 600, a release at y 400 dismisses the popup and a release at
                // 700 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch is consumed, so touches on the root never pass to the views beneath.
                return true;
            }
        });

    }

}
