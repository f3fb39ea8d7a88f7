/*
 * Shows or hides an order's promotion lines under a total view and keeps the expanded state
 * between calls. A click handler calls setSaledUp and then dealSalediCountUi with isClick true;
 * any other call collapses the list.
 */
package com.pellemex.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.Promotions;

import java.util.List;

/** 订单的优惠详情：点击展开/收起各项促销 */
public class OrderSaledCount {
    private boolean isSaledUp = false;

    /** 切换展开状态 */
    public void setSaledUp() {
        isSaledUp = !isSaledUp;
    }

    /**
     * @param isClick    是否由点击触发（点击时才按展开状态显示明细，否则收起）
     * @param showSign   明细金额前是否加 “-¥”
     * @param layout     明细容器
     * @param totalView  优惠合计，右侧箭头表示展开状态
     */
    public void dealSalediCountUi(Context context, boolean isClick, List<Promotions> promotions, boolean showSign,
                                  ViewGroup layout, TextView totalView) {
        if (!isClick) {
            isSaledUp = false;
        }
        boolean hasData = promotions != null && !promotions.isEmpty();
        // No promotions means no arrow; otherwise the arrow points up when expanded and down when
        // collapsed.
        totalView.setCompoundDrawablesWithIntrinsicBounds(0, 0, !hasData ? 0 : isSaledUp ? R.drawable.arrow_up : R.drawable.arrow_down, 0);
        // Old lines are removed first, so repeated calls never stack duplicates.
        layout.removeAllViews();
        if (!hasData || !isSaledUp) {
            layout.setVisibility(View.GONE);
            return;
        }
        for (Promotions promotion : promotions) {
            TextView tv = new TextView(context);
            tv.setTextSize(12);
            tv.setTextColor(context.getResources().getColor(R.color._999999));
            // For example, the alias "Coupon" with discount 5 and showSign true gives "Coupon
            // -¥5".
            tv.setText(promotion.Alias + "  " + (showSign ? "-¥" : "") + promotion.Discount);
            layout.addView(tv);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
