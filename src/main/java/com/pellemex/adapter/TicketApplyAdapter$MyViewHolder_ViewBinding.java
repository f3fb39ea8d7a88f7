/*
 * Binds the nine view fields of a TicketApplyAdapter.MyViewHolder to views found by id under a
 * source view, and clears them again on unbind. The constructor looks up each view with
 * Utils.findRequiredViewAsType, or findRequiredView for the plain View, so a missing or wrongly
 * typed view fails when the holder is bound rather than on first use. unbind works once: it nulls
 * the stored holder, then every bound field, and a second call throws IllegalStateException.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.webview.ParentClickHorizontalScrollView;

public class TicketApplyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private TicketApplyAdapter.MyViewHolder target;

  public TicketApplyAdapter$MyViewHolder_ViewBinding(TicketApplyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.clayout_root = Utils.findRequiredViewAsType(source, R.id.clayout_root, "field 'clayout_root'", ConstraintLayout.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", AppCompatImageView.class);
    target.txt_order_code = Utils.findRequiredViewAsType(source, R.id.txt_order_code, "field 'txt_order_code'", AppCompatTextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", AppCompatTextView.class);
    target.scroll_order = Utils.findRequiredViewAsType(source, R.id.scroll_order, "field 'scroll_order'", ParentClickHorizontalScrollView.class);
    target.llayout_order = Utils.findRequiredViewAsType(source, R.id.llayout_order, "field 'llayout_order'", LinearLayoutCompat.class);
    // v_shadow is kept as a plain View, so it is looked up without a type check.
    target.v_shadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'v_shadow'");
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    TicketApplyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clayout_root = null;
    target.img_select = null;
    target.txt_order_code = null;
    target.txt_time = null;
    target.txt_price = null;
    target.scroll_order = null;
    target.llayout_order = null;
    target.v_shadow = null;
    target.img_right = null;
  }
}
