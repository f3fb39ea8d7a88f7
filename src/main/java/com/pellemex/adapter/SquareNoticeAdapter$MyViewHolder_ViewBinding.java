/*
 * Wires the views of a square-notice row into a SquareNoticeAdapter.MyViewHolder and later clears
 * them. The constructor finds six required views by id in the inflated row and stores them in the
 * holder fields of the same name. unbind drops the holder reference and nulls those fields, and it
 * can run only once.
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
public class SquareNoticeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SquareNoticeAdapter.MyViewHolder target;

  public SquareNoticeAdapter$MyViewHolder_ViewBinding(SquareNoticeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view there has another type.
    target.clayout_main = Utils.findRequiredViewAsType(source, R.id.clayout_main, "field 'clayout_main'", ConstraintLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", AppCompatTextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", AppCompatImageView.class);
    target.img_play_icon = Utils.findRequiredViewAsType(source, R.id.img_play_icon, "field 'img_play_icon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SquareNoticeAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no reference to the row's views.
    target.clayout_main = null;
    target.img_head = null;
    target.txt_info = null;
    target.txt_time = null;
    target.img_cover = null;
    target.img_play_icon = null;
  }
}
