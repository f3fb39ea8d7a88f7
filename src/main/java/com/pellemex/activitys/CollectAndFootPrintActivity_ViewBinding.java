/*
 * Fills the list and no-data fields of a CollectAndFootPrintActivity from a layout, through
 * required lookups that fail on a missing or mistyped view, and nulls both fields again in unbind.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CollectAndFootPrintActivity_ViewBinding implements Unbinder {
  private CollectAndFootPrintActivity target;

  public CollectAndFootPrintActivity_ViewBinding(CollectAndFootPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectAndFootPrintActivity_ViewBinding(CollectAndFootPrintActivity target, View source) {
    this.target = target;

    target.prlDataList = Utils.findRequiredViewAsType(source, R.id.prl_data_list, "field 'prlDataList'", PullLoadMoreRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectAndFootPrintActivity target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prlDataList = null;
    target.llNoData = null;
  }
}
