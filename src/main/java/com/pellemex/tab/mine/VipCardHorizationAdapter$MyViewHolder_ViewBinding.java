/*
 * Fills the four text views of one VIP card row holder from the row layout, and clears them again
 * on unbind. A missing id or a view that is not an AppCompatTextView makes the constructor throw;
 * a second unbind throws too.
 */
package com.pellemex.tab.mine;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class VipCardHorizationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VipCardHorizationAdapter.MyViewHolder target;

  public VipCardHorizationAdapter$MyViewHolder_ViewBinding(VipCardHorizationAdapter.MyViewHolder target, View source) {
    this.target = target;

    // These are the views that MyViewHolder.setData writes the price, title, tips and claim label
    // into.
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", AppCompatTextView.class);
    target.txt_price_notify = Utils.findRequiredViewAsType(source, R.id.txt_price_notify, "field 'txt_price_notify'", AppCompatTextView.class);
    target.txt_card_count = Utils.findRequiredViewAsType(source, R.id.txt_card_count, "field 'txt_card_count'", AppCompatTextView.class);
    target.txt_receive = Utils.findRequiredViewAsType(source, R.id.txt_receive, "field 'txt_receive'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    VipCardHorizationAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_price = null;
    target.txt_price_notify = null;
    target.txt_card_count = null;
    target.txt_receive = null;
  }
}
