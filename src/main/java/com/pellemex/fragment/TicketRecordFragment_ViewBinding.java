/*
 * Fills TicketRecordFragment's refresh layout, list and empty-data text by id when
 * ButterKnife.bind runs. findRequiredViewAsType throws if a view is missing or has another type,
 * and unbind nulls the fields again.
 */
package com.pellemex.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketRecordFragment_ViewBinding implements Unbinder {
  private TicketRecordFragment target;

  @UiThread
  public TicketRecordFragment_ViewBinding(TicketRecordFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message if the lookup fails.
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rlsit_square = Utils.findRequiredViewAsType(source, R.id.rlsit_square, "field 'rlsit_square'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TicketRecordFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_layout = null;
    target.rlsit_square = null;
    target.txt_nodata = null;
  }
}
