/*
 * Binds an order-goods fragment to its layout. It stores the no-data and no-network panels, the
 * refresh layout and the order list in the fragment's fields. Clicks on tv_click_nodata and
 * productsearch_work go to the fragment's onClick. unbind clears those fields and removes both
 * listeners, and calling it a second time throws.
 */
package com.pellemex.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderGoodsFragment_ViewBinding implements Unbinder {
  private OrderGoodsFragment target;

  /**
   * Both clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131296359;

  private View view2131297572;

  public OrderGoodsFragment_ViewBinding(final OrderGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.productsearch_nodata = Utils.findRequiredViewAsType(source, R.id.productsearch_nodata, "field 'productsearch_nodata'", LinearLayout.class);
    target.productsearch_noNetWork = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWork, "field 'productsearch_noNetWork'", LinearLayout.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rlist_orders = Utils.findRequiredViewAsType(source, R.id.rlist_orders, "field 'rlist_orders'", RecyclerView.class);
    // findRequiredView throws, naming onClick, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_click_nodata, "method 'onClick'");
    view2131296359 = view;
    // The debouncing listener ignores a click that comes before the previous one has been reset,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.productsearch_work, "method 'onClick'");
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.productsearch_nodata = null;
    target.productsearch_noNetWork = null;
    target.srf_layout = null;
    target.rlist_orders = null;

    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
  }
}
