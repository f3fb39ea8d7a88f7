/*
 * Binds six TextView fields of ShopCouponDetailsActivity by id and attaches a click listener to
 * the delete view that calls target.onClick(). Each lookup throws if the view is missing or of the
 * wrong type. The string passed with each lookup names the field, or the field and method, for
 * that error message. unbind nulls every field and detaches the listener; a second call throws
 * because target is already null.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShopCouponDetailsActivity_ViewBinding implements Unbinder {
    private ShopCouponDetailsActivity target;

    /**
     * Kept only so unbind can remove the listener later.
     */
    private View contractdetilsDeleteView;

    public ShopCouponDetailsActivity_ViewBinding(ShopCouponDetailsActivity target) {
        // Searches from the window's decor view, so ids in the base activity's frame and in the
        // added content are both found.
        this(target, target.getWindow().getDecorView());
    }

    public ShopCouponDetailsActivity_ViewBinding(final ShopCouponDetailsActivity target, View source) {
        this.target = target;

        target.contractdetilsTime = Utils.findRequiredViewAsType(source, R.id.contractdetils_time, "field 'contractdetilsTime'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.contractdetils_delete, "field 'contractdetilsDelete' and method 'onClick'");
        target.contractdetilsDelete = Utils.castView(view, R.id.contractdetils_delete, "field 'contractdetilsDelete'", TextView.class);
        contractdetilsDeleteView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a fast double tap does not start two delete requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
        target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
        target.mTvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'mTvCouponTime'", TextView.class);
        target.mTvFirstNotice = Utils.findRequiredViewAsType(source, R.id.tv_first_notice, "field 'mTvFirstNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopCouponDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contractdetilsTime = null;
        target.contractdetilsDelete = null;
        target.mTvCouponMoney = null;
        target.mTvCouponName = null;
        target.mTvCouponTime = null;
        target.mTvFirstNotice = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        contractdetilsDeleteView.setOnClickListener(null);
        contractdetilsDeleteView = null;
    }
}
