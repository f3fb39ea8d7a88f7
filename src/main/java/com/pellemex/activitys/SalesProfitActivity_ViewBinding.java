/*
 * Connects the summary TextViews, the personal-performance row and the entry list of
 * SalesProfitActivity to their layout IDs, and nulls every field again on unbind so the activity
 * no longer holds those views.
 */
package com.pellemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class SalesProfitActivity_ViewBinding implements Unbinder {
  private SalesProfitActivity target;

  @UiThread
  public SalesProfitActivity_ViewBinding(SalesProfitActivity target) {
    // Views are looked up from the window's decor view, so this needs the content layout to be in
    // place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesProfitActivity_ViewBinding(SalesProfitActivity target, View source) {
    this.target = target;

    // Each lookup throws when its ID is missing from the layout or the view found there has a
    // different type.
    target.daySales = Utils.findRequiredViewAsType(source, R.id.daySales, "field 'daySales'", TextView.class);
    target.llayout_self_performance = Utils.findRequiredViewAsType(source, R.id.llayout_self_performance, "field 'llayout_self_performance'", LinearLayout.class);
    target.txt_self_performance = Utils.findRequiredViewAsType(source, R.id.txt_self_performance, "field 'txt_self_performance'", TextView.class);
    target.AllSales = Utils.findRequiredViewAsType(source, R.id.AllSales, "field 'AllSales'", TextView.class);
    target.daySalesNmuber = Utils.findRequiredViewAsType(source, R.id.daySalesNmuber, "field 'daySalesNmuber'", TextView.class);
    target.AllSalesMenoy = Utils.findRequiredViewAsType(source, R.id.AllSalesMenoy, "field 'AllSalesMenoy'", TextView.class);
    target.AllSalesMenoyEnd = Utils.findRequiredViewAsType(source, R.id.AllSalesMenoyEnd, "field 'AllSalesMenoyEnd'", TextView.class);
    target.generalIdeaNmuber = Utils.findRequiredViewAsType(source, R.id.generalIdeaNmuber, "field 'generalIdeaNmuber'", TextView.class);
    target.generalIdeaMenoy = Utils.findRequiredViewAsType(source, R.id.generalIdeaMenoy, "field 'generalIdeaMenoy'", TextView.class);
    // The list field is bound to the ID recycler_view_test_rv, so renaming that ID in the layout
    // means changing it here too.
    target.RecyclerViewList = Utils.findRequiredViewAsType(source, R.id.recycler_view_test_rv, "field 'RecyclerViewList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesProfitActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.daySales = null;
    target.llayout_self_performance = null;
    target.txt_self_performance = null;
    target.AllSales = null;
    target.daySalesNmuber = null;
    target.AllSalesMenoy = null;
    target.AllSalesMenoyEnd = null;
    target.generalIdeaNmuber = null;
    target.generalIdeaMenoy = null;
    target.RecyclerViewList = null;
  }
}
