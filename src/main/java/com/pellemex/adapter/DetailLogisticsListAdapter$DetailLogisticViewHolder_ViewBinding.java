/*
 * Connects a DetailLogisticViewHolder's two TextView fields to the views with ids tv_logistic_info
 * and tv_logistic_time in its row. The constructor performs the lookups. Unbind releases both
 * fields and the target, and a second unbind throws.
 */
package com.pellemex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class DetailLogisticsListAdapter$DetailLogisticViewHolder_ViewBinding implements Unbinder {
  private DetailLogisticsListAdapter.DetailLogisticViewHolder target;

  public DetailLogisticsListAdapter$DetailLogisticViewHolder_ViewBinding(
      DetailLogisticsListAdapter.DetailLogisticViewHolder target, View source) {
    this.target = target;

    // Either lookup throws, naming the field, if the view is absent or is not a TextView.
    target.mTvLogisticInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistic_info, "field 'mTvLogisticInfo'", TextView.class);
    target.mTvLogisticTime = Utils.findRequiredViewAsType(source, R.id.tv_logistic_time, "field 'mTvLogisticTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailLogisticsListAdapter.DetailLogisticViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogisticInfo = null;
    target.mTvLogisticTime = null;
  }
}
