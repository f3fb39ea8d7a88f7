/*
 * Looks up the root layout, name text, phone text and delete icon of an invoicing company row by
 * id and stores them in the holder's fields. Unbind clears those fields and its own holder
 * reference, so calling unbind a second time throws.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class InvoicingCompanyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InvoicingCompanyAdapter.MyViewHolder target;

  public InvoicingCompanyAdapter$MyViewHolder_ViewBinding(InvoicingCompanyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The root layout and the delete icon are the views that the adapter's holder attaches its
    // click listeners to.
    target.clayout_root = Utils.findRequiredViewAsType(source, R.id.clayout_root, "field 'clayout_root'", ConstraintLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", AppCompatTextView.class);
    target.img_del = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'img_del'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    InvoicingCompanyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clayout_root = null;
    target.txt_name = null;
    target.txt_phone = null;
    target.img_del = null;
  }
}
