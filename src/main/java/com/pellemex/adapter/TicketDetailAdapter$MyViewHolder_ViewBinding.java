/*
 * Binds the three view fields of a TicketDetailAdapter.MyViewHolder from a source view by id and
 * type, failing at bind time if one is missing, and clears them on unbind. The holder reference is
 * nulled before the fields, so a second unbind throws IllegalStateException.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class TicketDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private TicketDetailAdapter.MyViewHolder target;

  public TicketDetailAdapter$MyViewHolder_ViewBinding(TicketDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.clayout_root = Utils.findRequiredViewAsType(source, R.id.clayout_root, "field 'clayout_root'", ConstraintLayout.class);
    target.txt_order_code = Utils.findRequiredViewAsType(source, R.id.txt_order_code, "field 'txt_order_code'", AppCompatTextView.class);
    target.txt_right = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txt_right'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TicketDetailAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clayout_root = null;
    target.txt_order_code = null;
    target.txt_right = null;
  }
}
