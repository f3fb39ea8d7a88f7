/*
 * Connects the fragment's five view fields and its OnClick handler to the inflated layout. The
 * constructor looks up each view by id and fails if one is missing or has the wrong type. It gives
 * the empty-view button and the retry view a debouncing click listener that forwards to OnClick.
 * Both clickable views are kept in fields so that unbind can remove their listeners. unbind nulls
 * the fields, detaches both listeners, and may be called only once.
 */
package com.pellemex.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateAlreadyFragment_ViewBinding implements Unbinder {
  private EvaluateAlreadyFragment target;

  /**
   * Clickable view that is kept only so unbind can detach its listener.
   */
  private View view2131299122;

  private View view2131298088;

  public EvaluateAlreadyFragment_ViewBinding(final EvaluateAlreadyFragment target, View source) {
    this.target = target;

    View view;
    target.productsearch_nodata = Utils.findRequiredViewAsType(source, R.id.productsearch_nodata, "field 'productsearch_nodata'", LinearLayout.class);
    target.base_nodate_tiitle = Utils.findRequiredViewAsType(source, R.id.base_nodate_tiitle, "field 'base_nodate_tiitle'", TextView.class);
    target.productsearch_noNetWork = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWork, "field 'productsearch_noNetWork'", LinearLayout.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rlist_orders = Utils.findRequiredViewAsType(source, R.id.rlist_orders, "field 'rlist_orders'", RecyclerView.class);
    // findRequiredView fails the same way for a missing id; the "method" text names the handler in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_click_nodata, "method 'OnClick'");
    view2131299122 = view;
    // The debouncing listener drops a second tap that arrives before the main thread has handled
    // the first. This keeps a double tap from opening MainActivity twice or refreshing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.productsearch_work, "method 'OnClick'");
    view2131298088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateAlreadyFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsearch_nodata = null;
    target.base_nodate_tiitle = null;
    target.productsearch_noNetWork = null;
    target.srf_layout = null;
    target.rlist_orders = null;

    // Removing the listeners is needed because they hold the fragment through target.
    view2131299122.setOnClickListener(null);
    view2131299122 = null;
    view2131298088.setOnClickListener(null);
    view2131298088 = null;
  }
}
