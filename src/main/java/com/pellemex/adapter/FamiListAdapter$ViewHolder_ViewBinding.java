/*
 * Fills the three text-view fields of FamiListAdapter.ViewHolder from an inflated row and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's name plus _ViewBinding and passes it the holder and its item view.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class FamiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamiListAdapter.ViewHolder target;

  public FamiListAdapter$ViewHolder_ViewBinding(FamiListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing under
    // source or the view is not an AppCompatTextView.
    target.tv_agent_name = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tv_agent_name'", AppCompatTextView.class);
    target.tv_agent_phone = Utils.findRequiredViewAsType(source, R.id.tv_agent_phone, "field 'tv_agent_phone'", AppCompatTextView.class);
    target.tv_agent_time = Utils.findRequiredViewAsType(source, R.id.tv_agent_time, "field 'tv_agent_time'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FamiListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_agent_name = null;
    target.tv_agent_phone = null;
    target.tv_agent_time = null;
  }
}
