/*
 * Butter Knife view binding for the member-row holder of the group info list. The constructor
 * finds five required views in the inflated row and stores them in the holder's fields. unbind
 * nulls those fields and may run only once per binding.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class CollageInfoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CollageInfoAdapter.MyViewHolder target;

  public CollageInfoAdapter$MyViewHolder_ViewBinding(CollageInfoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // field name goes into the message.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'headImg'", CircleImageView.class);
    target.purchaseCommanderImg = Utils.findRequiredViewAsType(source, R.id.img_purchase_commander, "field 'purchaseCommanderImg'", AppCompatImageView.class);
    target.nicknameTxt = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'nicknameTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'timeTxt'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'statusTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CollageInfoAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.purchaseCommanderImg = null;
    target.nicknameTxt = null;
    target.timeTxt = null;
    target.statusTxt = null;
  }
}
