/*
 * Connects a MyViewHolder's four TextView fields to the views with matching ids in the row's
 * source view, and releases them on unbind. The constructor must run before unbind. Unbind clears
 * the target reference first, so calling it twice throws IllegalStateException.
 */
package com.pellemex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class CommunityStatisticListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommunityStatisticListAdapter.MyViewHolder target;

  public CommunityStatisticListAdapter$MyViewHolder_ViewBinding(
      CommunityStatisticListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes construction fail with an exception that
    // names the field.
    target.tv_agent_name = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tv_agent_name'", TextView.class);
    target.tv_agent_level = Utils.findRequiredViewAsType(source, R.id.tv_agent_level, "field 'tv_agent_level'", TextView.class);
    target.tv_agent_phone = Utils.findRequiredViewAsType(source, R.id.tv_agent_phone, "field 'tv_agent_phone'", TextView.class);
    target.tv_agent_time = Utils.findRequiredViewAsType(source, R.id.tv_agent_time, "field 'tv_agent_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityStatisticListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes unbind one-shot: a repeat call sees null at the
    // check above.
    this.target = null;

    target.tv_agent_name = null;
    target.tv_agent_level = null;
    target.tv_agent_phone = null;
    target.tv_agent_time = null;
  }
}
