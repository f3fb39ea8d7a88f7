/*
 * Copies the three views of the hot-sellers layout into HotSellersFragment's package-private
 * fields on construction and clears them again in unbind.
 */
package com.pellemex.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotSellersFragment_ViewBinding implements Unbinder {
  private HotSellersFragment target;

  public HotSellersFragment_ViewBinding(HotSellersFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the error raised when it does not.
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rlsit_square = Utils.findRequiredViewAsType(source, R.id.rlsit_square, "field 'rlsit_square'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HotSellersFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_layout = null;
    target.rlsit_square = null;
    target.txt_nodata = null;
  }
}
