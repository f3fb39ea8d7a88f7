/*
 * Binds the five child views of a purchase-list row layout into the fields of a
 * PurchaseListAdapter.MyViewHolder, and clears them again on unbind. The constructor does all the
 * lookups at once. unbind() can be called only once per binding.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class PurchaseListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PurchaseListAdapter.MyViewHolder target;

  public PurchaseListAdapter$MyViewHolder_ViewBinding(PurchaseListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class; the quoted field
    // name is the label used in the error report if the view is missing or of another type.
    target.circleHeadImg = Utils.findRequiredViewAsType(source, R.id.img_circle_head, "field 'circleHeadImg'", CircleImageView.class);
    target.goPurchaseBtn = Utils.findRequiredViewAsType(source, R.id.go_purchase, "field 'goPurchaseBtn'", AppCompatButton.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTxt'", AppCompatTextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'timeTxt'", AppCompatTextView.class);
    target.noticeTxt = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'noticeTxt'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PurchaseListAdapter.MyViewHolder target = this.target;
    // A second unbind() call hits the null field and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleHeadImg = null;
    target.goPurchaseBtn = null;
    target.nameTxt = null;
    target.timeTxt = null;
    target.noticeTxt = null;
  }
}
