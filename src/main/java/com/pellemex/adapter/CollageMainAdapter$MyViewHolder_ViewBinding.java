/*
 * Butter Knife binding for the avatar-circle holder. It fills the holder's avatar and
 * commander-badge fields from the row, and unbind clears them.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class CollageMainAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CollageMainAdapter.MyViewHolder target;

  public CollageMainAdapter$MyViewHolder_ViewBinding(CollageMainAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'headImg'", CircleImageView.class);
    target.purchaseCommanderImg = Utils.findRequiredViewAsType(source, R.id.img_purchase_commander, "field 'purchaseCommanderImg'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CollageMainAdapter.MyViewHolder target = this.target;
    // Clearing the target first makes a second unbind call throw rather than pass quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.purchaseCommanderImg = null;
  }
}
