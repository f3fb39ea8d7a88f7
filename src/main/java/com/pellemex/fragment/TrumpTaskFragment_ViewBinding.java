/*
 * Connects TrumpTaskFragment's three view fields to the views with matching ids in an inflated
 * layout, and clears those fields again on unbind.
 */
package com.pellemex.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrumpTaskFragment_ViewBinding implements Unbinder {
  private TrumpTaskFragment target;

  /**
   * Each lookup fails with an error naming the field if the id is missing or the view has a
   * different type.
   */
  public TrumpTaskFragment_ViewBinding(TrumpTaskFragment target, View source) {
    this.target = target;

    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rlsit_square = Utils.findRequiredViewAsType(source, R.id.rlsit_square, "field 'rlsit_square'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TrumpTaskFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_layout = null;
    target.rlsit_square = null;
    target.txt_nodata = null;
  }
}
