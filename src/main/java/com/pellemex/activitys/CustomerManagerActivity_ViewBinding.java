/*
 * Connects CustomerManagerActivity to its layout. It looks up each view by resource id, checks its
 * type, and stores it in the activity's fields. It then attaches debounced click listeners to the
 * three tab containers, which forward to onClick. The one-argument constructor searches the
 * window's decor view. unbind reverses all of this once, clearing fields and listeners, and a
 * second call throws.
 */
package com.pellemex.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class CustomerManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null afterwards, which is how a repeated unbind is detected.
   */
  private CustomerManagerActivity target;

  /**
   * Kept only so that unbind can detach the listener from this same view; the other two view
   * fields serve the same purpose.
   */
  private View view2131297556;

  private View view2131297581;

  private View view2131297576;

  public CustomerManagerActivity_ViewBinding(CustomerManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerManagerActivity_ViewBinding(final CustomerManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted text names the field in that error.
    target.mIvTabLineIv = Utils.findRequiredViewAsType(source, R.id.iv_tab_line_iv, "field 'mIvTabLineIv'", ImageView.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mIvOrderNum = Utils.findRequiredViewAsType(source, R.id.iv_order_num, "field 'mIvOrderNum'", ImageView.class);
    target.mTvCostMoney = Utils.findRequiredViewAsType(source, R.id.tv_cost_money, "field 'mTvCostMoney'", TextView.class);
    target.mIvCostMoney = Utils.findRequiredViewAsType(source, R.id.iv_cost_money, "field 'mIvCostMoney'", ImageView.class);
    target.mTvRecentCost = Utils.findRequiredViewAsType(source, R.id.tv_recent_cost, "field 'mTvRecentCost'", TextView.class);
    target.mIvRecentCost = Utils.findRequiredViewAsType(source, R.id.iv_recent_cost, "field 'mIvRecentCost'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // All three containers forward to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_cost_money, "method 'onClick'");
    view2131297556 = view;
    // The debouncing wrapper suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recent_cost, "method 'onClick'");
    view2131297581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_num, "method 'onClick'");
    view2131297576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerManagerActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that belong to the old layout.
    target.mIvTabLineIv = null;
    target.mVpContent = null;
    target.mTvOrderNum = null;
    target.mIvOrderNum = null;
    target.mTvCostMoney = null;
    target.mIvCostMoney = null;
    target.mTvRecentCost = null;
    target.mIvRecentCost = null;
    target.mTvTips = null;

    // Removing the listeners drops the anonymous classes, each of which holds target.
    view2131297556.setOnClickListener(null);
    view2131297556 = null;
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
    view2131297576.setOnClickListener(null);
    view2131297576 = null;
  }
}
