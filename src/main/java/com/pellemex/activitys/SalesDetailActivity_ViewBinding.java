/*
 * Binds the card-count TextView and the pull-to-load list of SalesDetailActivity to their layout
 * views by ID, and clears both again on unbind.
 */
package com.pellemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SalesDetailActivity_ViewBinding implements Unbinder {
  private SalesDetailActivity target;

  @UiThread
  public SalesDetailActivity_ViewBinding(SalesDetailActivity target) {
    // Views are looked up from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesDetailActivity_ViewBinding(SalesDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has another type.
    target.tvGoldCardNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_card_num, "field 'tvGoldCardNum'", TextView.class);
    target.recyclerSalesList = Utils.findRequiredViewAsType(source, R.id.recycler_sales_list, "field 'recyclerSalesList'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldCardNum = null;
    target.recyclerSalesList = null;
  }
}
