/*
 * Looks up three views of a CollectBillsFragment inside a given root view, stores them in the
 * fragment's fields, and clears those fields again when unbind is called.
 */
package com.pellemex.tab.shoppcar;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectBillsFragment_ViewBinding implements Unbinder {
  private CollectBillsFragment target;

  public CollectBillsFragment_ViewBinding(CollectBillsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or if the view it
    // finds is not of the requested type.
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rlsit_square = Utils.findRequiredViewAsType(source, R.id.rlsit_square, "field 'rlsit_square'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CollectBillsFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_layout = null;
    target.rlsit_square = null;
    target.txt_nodata = null;
  }
}
