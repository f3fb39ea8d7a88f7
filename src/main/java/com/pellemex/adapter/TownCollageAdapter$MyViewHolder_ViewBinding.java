/*
 * Connects a TownCollageAdapter.MyViewHolder to the views of one inflated item layout. The
 * constructor looks up fifteen views by id and stores each one in the matching holder field, and
 * unbind releases them. The holder's other three view fields are not filled here; the holder sets
 * them itself when it inflates its stub. Unbind is meant to run once, after which the binding
 * holds nothing.
 */
package com.pellemex.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class TownCollageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that owns the bound fields. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private TownCollageAdapter.MyViewHolder target;

  public TownCollageAdapter$MyViewHolder_ViewBinding(TownCollageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so the item layout
    // must contain all fifteen views. The quoted field name is used only in that error message.
    target.imgHeardVs = Utils.findRequiredViewAsType(source, R.id.vs_img_heard, "field 'imgHeardVs'", ViewStub.class);
    target.purchaseTopFlayout = Utils.findRequiredViewAsType(source, R.id.flayout_purchase_top, "field 'purchaseTopFlayout'", FrameLayout.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_purchase_titile, "field 'mTitleTxt'", TextView.class);
    target.reservationRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_group_purchase, "field 'reservationRlayout'", RelativeLayout.class);
    target.reservationTxt = Utils.findRequiredViewAsType(source, R.id.txt_group_purchase, "field 'reservationTxt'", TextView.class);
    target.reservationImg = Utils.findRequiredViewAsType(source, R.id.img_group_purchase, "field 'reservationImg'", ImageView.class);
    target.purchaseBottomRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_purchase_bottom, "field 'purchaseBottomRlayout'", RelativeLayout.class);
    target.purchaseTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_purchase_title, "field 'purchaseTitleTxt'", TextView.class);
    target.personNumTxt = Utils.findRequiredViewAsType(source, R.id.txt_person_num, "field 'personNumTxt'", TextView.class);
    target.purchasePriceTxt = Utils.findRequiredViewAsType(source, R.id.txt_purchase_price, "field 'purchasePriceTxt'", TextView.class);
    target.purchaseYpriceTxt = Utils.findRequiredViewAsType(source, R.id.txt_purchase_yprice, "field 'purchaseYpriceTxt'", TextView.class);
    target.beginPurchaseTxt = Utils.findRequiredViewAsType(source, R.id.txt_begin_purchase, "field 'beginPurchaseTxt'", TextView.class);
    target.purchaseItemLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_purchase_item, "field 'purchaseItemLlayout'", LinearLayout.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'coverImg'", ImageView.class);
    target.coverTxt = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'coverTxt'", TextView.class);
  }

  /**
   * A subclass that overrides this must call it, or the holder keeps its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    TownCollageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call stops at the check above instead of clearing the fields
    // again.
    this.target = null;

    target.imgHeardVs = null;
    target.purchaseTopFlayout = null;
    target.mTitleTxt = null;
    target.reservationRlayout = null;
    target.reservationTxt = null;
    target.reservationImg = null;
    target.purchaseBottomRlayout = null;
    target.purchaseTitleTxt = null;
    target.personNumTxt = null;
    target.purchasePriceTxt = null;
    target.purchaseYpriceTxt = null;
    target.beginPurchaseTxt = null;
    target.purchaseItemLlayout = null;
    target.coverImg = null;
    target.coverTxt = null;
  }
}
