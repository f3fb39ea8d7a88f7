/*
 * Connects the views of a shopping-cart fragment layout to fields of ShoppCarFragment and sends
 * clicks on six views to the fragment's single onClick handler. The constructor finds each view by
 * resource id under a source view and checks its type before storing it on the target. For each
 * clickable view it also keeps a private reference, so the listener can be removed later. unbind
 * reverses this by clearing the target's fields and the listeners, and it may run only once per
 * binding.
 */
package com.pellemex.tab.shoppcar;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppCarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the bindings as cleared.
   */
  private ShoppCarFragment target;

  /**
   * Views that were given a click listener, kept so unbind can detach them; tvClickWorkClick has
   * no matching target field, so it is the only reference this binding holds to that view.
   */
  private View llayoutNoDataClick;
  private View btnTopBarRightClick;
  private View salesPromotionClick;
  private View ivCheckallClick;
  private View tvSettleaccountsClick;
  private View tvClickWorkClick;

  /**
   * source must contain every bound id; a missing view makes findRequiredView throw
   * IllegalStateException naming the field or method from the description string, so a layout that
   * drops an id fails here instead of leaving a null field.
   */
  public ShoppCarFragment_ViewBinding(final ShoppCarFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llayout_no_data, "field 'llayout_no_data' and method 'onClick'");
    // castView checks the found view against the declared class and throws with the given
    // description if the layout puts a view of another type at this id.
    target.llayout_no_data = Utils.castView(view, R.id.llayout_no_data, "field 'llayout_no_data'", LinearLayoutCompat.class);
    llayoutNoDataClick = view;
    // DebouncingOnClickListener shares one enabled flag across its instances and re-enables it on
    // the next main-thread post, so two taps in the same frame, even on different views here,
    // reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onClick, so the fragment must tell them apart
        // by the id of v.
        target.onClick(v);
      }
    });
    target.shopcar_noNetWork = Utils.findRequiredViewAsType(source, R.id.shopcar_noNetWork, "field 'shopcar_noNetWork'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_top_bar_right, "field 'btn_top_bar_right' and method 'onClick'");
    target.btn_top_bar_right = Utils.castView(view, R.id.btn_top_bar_right, "field 'btn_top_bar_right'", AppCompatTextView.class);
    btnTopBarRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rlsit_shopcar = Utils.findRequiredViewAsType(source, R.id.rlsit_shopcar, "field 'rlsit_shopcar'", RecyclerView.class);
    target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", ConstraintLayout.class);
    target.shop_photo = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'shop_photo'", AppCompatImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shop_name'", AppCompatTextView.class);
    target.shop_code = Utils.findRequiredViewAsType(source, R.id.tv_shop_code, "field 'shop_code'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sales_promotion, "field 'salesPromotion' and method 'onClick'");
    target.salesPromotion = Utils.castView(view, R.id.rl_sales_promotion, "field 'salesPromotion'", RelativeLayout.class);
    salesPromotionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.promotionInfo = Utils.findRequiredViewAsType(source, R.id.tv_promotion_info, "field 'promotionInfo'", AppCompatTextView.class);
    target.rt_fragement_bottom = Utils.findRequiredViewAsType(source, R.id.rt_fragement_bottom, "field 'rt_fragement_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_checkall, "field 'iv_checkall' and method 'onClick'");
    target.iv_checkall = Utils.castView(view, R.id.iv_checkall, "field 'iv_checkall'", AppCompatImageView.class);
    ivCheckallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_allnumber = Utils.findRequiredViewAsType(source, R.id.tv_allnumber, "field 'tv_allnumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settleaccounts, "field 'tv_settleaccounts' and method 'onClick'");
    target.tv_settleaccounts = Utils.castView(view, R.id.tv_settleaccounts, "field 'tv_settleaccounts'", AppCompatTextView.class);
    tvSettleaccountsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.count_menoy = Utils.findRequiredViewAsType(source, R.id.count_menoy, "field 'count_menoy'", AppCompatTextView.class);
    target.huiyou_menoy = Utils.findRequiredViewAsType(source, R.id.huiyou_menoy, "field 'huiyou_menoy'", AppCompatTextView.class);
    // tv_click_work is bound only for its click: it gets a listener but is stored on no target
    // field, so the fragment sees it only as onClick's argument.
    view = Utils.findRequiredView(source, R.id.tv_click_work, "method 'onClick'");
    tvClickWorkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the target's fields, then detaches the listeners, whose anonymous classes capture
   * target, so the views no longer keep the fragment reachable.
   */
  @Override
  public void unbind() {
    ShoppCarFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_no_data = null;
    target.shopcar_noNetWork = null;
    target.btn_top_bar_right = null;
    target.srf_layout = null;
    target.rlsit_shopcar = null;
    target.rl_shop = null;
    target.shop_photo = null;
    target.shop_name = null;
    target.shop_code = null;
    target.salesPromotion = null;
    target.promotionInfo = null;
    target.rt_fragement_bottom = null;
    target.iv_checkall = null;
    target.tv_allnumber = null;
    target.tv_settleaccounts = null;
    target.count_menoy = null;
    target.huiyou_menoy = null;

    // These references are non-null here because the constructor either set all six or threw, so
    // the calls below cannot fail on a null view.
    llayoutNoDataClick.setOnClickListener(null);
    llayoutNoDataClick = null;
    btnTopBarRightClick.setOnClickListener(null);
    btnTopBarRightClick = null;
    salesPromotionClick.setOnClickListener(null);
    salesPromotionClick = null;
    ivCheckallClick.setOnClickListener(null);
    ivCheckallClick = null;
    tvSettleaccountsClick.setOnClickListener(null);
    tvSettleaccountsClick = null;
    tvClickWorkClick.setOnClickListener(null);
    tvClickWorkClick = null;
  }
}
