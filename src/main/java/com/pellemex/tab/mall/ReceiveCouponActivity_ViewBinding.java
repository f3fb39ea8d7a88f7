/*
 * Connects ReceiveCouponActivity to its layout. The constructor finds each view by id under the
 * source view, casts it to the field's type and stores it on the activity. It also gives the fail
 * text and the claim button debounced click listeners that forward to onViewClicked. The binding
 * keeps its own references to those two views so that unbind can remove their listeners after
 * nulling every field; unbind may run once, and a second call throws.
 */
package com.pellemex.tab.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

/**
 * Holds the activity and the two clickable views from construction until unbind.
 */
public class ReceiveCouponActivity_ViewBinding implements Unbinder {
  private ReceiveCouponActivity target;

  private View onclickFailView;
  private View receivercouponOnclikView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be attached
   * or the lookups fail.
   */
  public ReceiveCouponActivity_ViewBinding(ReceiveCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveCouponActivity_ViewBinding(final ReceiveCouponActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the given description if the id is missing or the view has
    // another type, so a layout without any of these ids fails at bind time.
    target.channdlshopProductsearchWorks = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_works, "field 'channdlshopProductsearchWorks'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.onclick_fail, "field 'onclickFail' and method 'onViewClicked'");
    target.onclickFail = Utils.castView(view, R.id.onclick_fail, "field 'onclickFail'", TextView.class);
    onclickFailView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable step has run,
    // so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.productsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks, "field 'productsearchNoNetWorks'", LinearLayout.class);
    target.channdlshopTvClickNowork = Utils.findRequiredViewAsType(source, R.id.channdlshop_tv_click_nowork, "field 'channdlshopTvClickNowork'", TextView.class);
    target.channdlshopProductsearchNodatas = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_nodatas, "field 'channdlshopProductsearchNodatas'", LinearLayout.class);
    target.productsearchAllmax = Utils.findRequiredViewAsType(source, R.id.productsearch_allmax, "field 'productsearchAllmax'", RelativeLayout.class);
    target.checkIsSave = Utils.findRequiredViewAsType(source, R.id.check_isSave, "field 'checkIsSave'", CheckBox.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvCouponRule = Utils.findRequiredViewAsType(source, R.id.tv_coupon_rule, "field 'tvCouponRule'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.tvCouponConditions = Utils.findRequiredViewAsType(source, R.id.tv_coupon_conditions, "field 'tvCouponConditions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receivercouponOnclik, "field 'receivercouponOnclik' and method 'onViewClicked'");
    target.receivercouponOnclik = Utils.castView(view, R.id.receivercouponOnclik, "field 'receivercouponOnclik'", TextView.class);
    receivercouponOnclikView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvCouponConditionsMore = Utils.findRequiredViewAsType(source, R.id.iv_coupon_conditions_more, "field 'mIvCouponConditionsMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReceiveCouponActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channdlshopProductsearchWorks = null;
    target.onclickFail = null;
    target.productsearchNoNetWorks = null;
    target.channdlshopTvClickNowork = null;
    target.channdlshopProductsearchNodatas = null;
    target.productsearchAllmax = null;
    target.checkIsSave = null;
    target.tvCouponMoney = null;
    target.tvCouponRule = null;
    target.tvCouponName = null;
    target.tvCouponTime = null;
    target.tvCouponConditions = null;
    target.receivercouponOnclik = null;
    target.mIvCouponConditionsMore = null;

    // Removing the listeners stops these views from holding references back to the activity.
    onclickFailView.setOnClickListener(null);
    onclickFailView = null;
    receivercouponOnclikView.setOnClickListener(null);
    receivercouponOnclikView = null;
  }
}
