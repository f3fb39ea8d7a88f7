/*
 * Wires the views of a search-result row into a SquareSearchFollowAdapter.MyViewHolder and later
 * clears them. The constructor finds four required views by id in the row and stores them in the
 * holder fields of the same name. unbind drops the holder and nulls those fields, and it can run
 * only once.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

/**
 * Binding object for one holder; it keeps the holder as its target until unbind clears it.
 */
public class SquareSearchFollowAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SquareSearchFollowAdapter.MyViewHolder target;

  public SquareSearchFollowAdapter$MyViewHolder_ViewBinding(
      SquareSearchFollowAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.clayout_main = Utils.findRequiredViewAsType(source, R.id.clayout_main, "field 'clayout_main'", ConstraintLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    SquareSearchFollowAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no reference to the row's views.
    target.clayout_main = null;
    target.img_head = null;
    target.txt_name = null;
    target.btn_follow = null;
  }
}
