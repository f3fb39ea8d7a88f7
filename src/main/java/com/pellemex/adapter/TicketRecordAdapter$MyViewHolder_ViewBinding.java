/*
 * Binds the five view fields of a TicketRecordAdapter.MyViewHolder from a source view by id and
 * type, and clears them on unbind. Each lookup uses findRequiredViewAsType, so a missing or
 * wrongly typed view fails when the holder is bound. unbind nulls the stored holder before the
 * fields, so a second call throws IllegalStateException.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class TicketRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private TicketRecordAdapter.MyViewHolder target;

  public TicketRecordAdapter$MyViewHolder_ViewBinding(TicketRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.clayout_root = Utils.findRequiredViewAsType(source, R.id.clayout_root, "field 'clayout_root'", ConstraintLayout.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", AppCompatTextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.txt_right = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txt_right'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TicketRecordAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clayout_root = null;
    target.txt_time = null;
    target.txt_price = null;
    target.txt_name = null;
    target.txt_right = null;
  }
}
