/*
 * Wires the four views of an invite row into a MyViewHolder's fields by looking each one up by id
 * in the row view, and clears them again on unbind. Unbind works once per binding, because it
 * nulls its holder reference and a second call then throws.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class InviteAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InviteAdapter.MyViewHolder target;

  public InviteAdapter$MyViewHolder_ViewBinding(InviteAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // and the quoted field name identifies the field in that failure.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'headImg'", CircleImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTxt'", AppCompatTextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'timeTxt'", AppCompatTextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'statusTxt'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InviteAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTxt = null;
    target.timeTxt = null;
    target.statusTxt = null;
  }
}
