/*
 * Wires the views of a square-message row into a SquareMsgAdapter.MyViewHolder and later clears
 * them again. The constructor finds each required view by id inside the inflated row and stores it
 * in the holder field of the same name. unbind drops the holder reference and nulls those same
 * fields, and it works only once per binding object.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

/**
 * Binding object for one holder; it keeps the holder as its target until unbind clears it.
 */
public class SquareMsgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SquareMsgAdapter.MyViewHolder target;

  public SquareMsgAdapter$MyViewHolder_ViewBinding(SquareMsgAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks that id or the view there
    // has another type, so the row layout must provide all seven ids with these view classes.
    target.clayout_main = Utils.findRequiredViewAsType(source, R.id.clayout_main, "field 'clayout_main'", ConstraintLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", AppCompatTextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", AppCompatImageView.class);
    target.img_play_icon = Utils.findRequiredViewAsType(source, R.id.img_play_icon, "field 'img_play_icon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local first lets the fields be cleared after this.target is
    // already null.
    SquareMsgAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no reference to any of the row's views.
    target.clayout_main = null;
    target.img_head = null;
    target.txt_name = null;
    target.txt_info = null;
    target.txt_time = null;
    target.img_cover = null;
    target.img_play_icon = null;
  }
}
