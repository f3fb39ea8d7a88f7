/*
 * Fills and clears the three view fields of MyViewHolder by id for ButterKnife. The constructor
 * looks each view up in source, and unbind sets the fields to null so the holder stops referring
 * to the views.
 */
package com.pellemex.ui.pwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ServiceListPopupWindow$MAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ServiceListPopupWindow.MAdapter.MyViewHolder target;

  @UiThread
  public ServiceListPopupWindow$MAdapter$MyViewHolder_ViewBinding(ServiceListPopupWindow.MAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_desc, "field 'mTvServiceDesc'", TextView.class);
    target.llServiceList = Utils.findRequiredViewAsType(source, R.id.ll_service_list, "field 'llServiceList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListPopupWindow.MAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvServiceName = null;
    target.mTvServiceDesc = null;
    target.llServiceList = null;
  }
}
