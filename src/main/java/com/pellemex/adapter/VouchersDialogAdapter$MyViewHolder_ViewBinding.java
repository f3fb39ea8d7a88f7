/*
 * Attaches a VouchersDialogAdapter.MyViewHolder to its four text views by id and later detaches
 * it. Each lookup throws if the id is missing or the view is not an AppCompatTextView. unbind
 * nulls the same fields and fails if it is called again.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class VouchersDialogAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VouchersDialogAdapter.MyViewHolder target;

  public VouchersDialogAdapter$MyViewHolder_ViewBinding(VouchersDialogAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txt_ordercode = Utils.findRequiredViewAsType(source, R.id.txt_ordercode, "field 'txt_ordercode'", AppCompatTextView.class);
    target.txt_userd = Utils.findRequiredViewAsType(source, R.id.txt_userd, "field 'txt_userd'", AppCompatTextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.txt_moiney = Utils.findRequiredViewAsType(source, R.id.txt_moiney, "field 'txt_moiney'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    VouchersDialogAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_ordercode = null;
    target.txt_userd = null;
    target.txt_time = null;
    target.txt_moiney = null;
  }
}
