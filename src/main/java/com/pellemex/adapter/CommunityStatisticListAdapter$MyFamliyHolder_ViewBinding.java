/*
 * Connects a MyFamliyHolder's three view fields to the views with matching ids inside the row's
 * source view, and clears them again on unbind. The constructor fills the fields. Unbind nulls the
 * fields and drops the target, so a second call throws.
 */
package com.pellemex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class CommunityStatisticListAdapter$MyFamliyHolder_ViewBinding implements Unbinder {
  private CommunityStatisticListAdapter.MyFamliyHolder target;

  public CommunityStatisticListAdapter$MyFamliyHolder_ViewBinding(
      CommunityStatisticListAdapter.MyFamliyHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the source view has no view with that id or the
    // view is not of the requested type.
    target.tv_vip_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tv_vip_name'", TextView.class);
    target.list_family = Utils.findRequiredViewAsType(source, R.id.list_family, "field 'list_family'", RecyclerView.class);
    target.v_underline = Utils.findRequiredView(source, R.id.v_underline, "field 'v_underline'");
  }

  @Override
  public void unbind() {
    CommunityStatisticListAdapter.MyFamliyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_vip_name = null;
    target.list_family = null;
    target.v_underline = null;
  }
}
