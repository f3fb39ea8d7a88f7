/*
 * Fills three view fields of a MyCouponsFragment from its layout and clears them again: the
 * constructor finds each id under the given root view and casts it, with ButterKnife throwing if a
 * view is missing or of the wrong type.
 */
package com.pellemex.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

import net.miriria.widget.CustomerListView;

public class MyCouponsFragment_ViewBinding implements Unbinder {
  private MyCouponsFragment target;

  public MyCouponsFragment_ViewBinding(MyCouponsFragment target, View source) {
    this.target = target;

    target.mMyCouponsList = Utils.findRequiredViewAsType(source, R.id.my_coupons_list, "field 'mMyCouponsList'", CustomerListView.class);
    target.mSrlCoupons = Utils.findRequiredViewAsType(source, R.id.srl_coupons, "field 'mSrlCoupons'", SwipeRefreshLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponsFragment target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyCouponsList = null;
    target.mSrlCoupons = null;
    target.mLlNoData = null;
  }
}
