/*
 * Binds the refresh layout, goods list and empty-state text from the fragment's inflated view to
 * MarketSpecailFragment's fields, and clears them on unbind.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketSpecailFragment_ViewBinding implements Unbinder {
  private MarketSpecailFragment target;

  @UiThread
  public MarketSpecailFragment_ViewBinding(MarketSpecailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view found has
    // another type.
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rlsit_square = Utils.findRequiredViewAsType(source, R.id.rlsit_square, "field 'rlsit_square'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketSpecailFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_layout = null;
    target.rlsit_square = null;
    target.txt_nodata = null;
  }
}
