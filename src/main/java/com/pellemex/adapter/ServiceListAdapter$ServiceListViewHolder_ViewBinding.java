/*
 * Finds the service-name TextView in a row view and stores it in the holder's field;
 * findRequiredViewAsType fails if the id is missing or the view has the wrong type. unbind clears
 * that field.
 */
package com.pellemex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ServiceListAdapter$ServiceListViewHolder_ViewBinding implements Unbinder {
  private ServiceListAdapter.ServiceListViewHolder target;

  public ServiceListAdapter$ServiceListViewHolder_ViewBinding(
      ServiceListAdapter.ServiceListViewHolder target, View source) {
    this.target = target;

    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceListAdapter.ServiceListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes a second unbind call hit the check above and
    // throw.
    this.target = null;

    target.mTvServiceName = null;
  }
}
