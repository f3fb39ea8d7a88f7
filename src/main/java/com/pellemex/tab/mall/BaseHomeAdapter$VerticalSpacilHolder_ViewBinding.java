/*
 * Binds the twelve views of VerticalSpacilHolder from the inflated item and nulls them in unbind.
 * Right after ButterKnife.bind, the holder constructor calls setRoundLayoutRadius(8.0F) on
 * child_item and txt_gride_bug, so both lookups must yield the declared Round classes or the
 * constructor fails. ButterKnife.bind reaches this class reflectively by its exact name.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.RoundContrainLayoutLayout;
import com.pellemex.ui.view.RoundTextView;

public class BaseHomeAdapter$VerticalSpacilHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.VerticalSpacilHolder target;

  @UiThread
  public BaseHomeAdapter$VerticalSpacilHolder_ViewBinding(
      BaseHomeAdapter.VerticalSpacilHolder target, View source) {
    this.target = target;

    target.grivview_title = Utils.findRequiredViewAsType(source, R.id.grivview_title, "field 'grivview_title'", AppCompatTextView.class);
    target.griview_price = Utils.findRequiredViewAsType(source, R.id.griview_price, "field 'griview_price'", AppCompatTextView.class);
    target.griview_vprice = Utils.findRequiredViewAsType(source, R.id.griview_vprice, "field 'griview_vprice'", AppCompatTextView.class);
    // img_vip_price is bound as a text view here, as on the other product cards.
    target.img_vip_price = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'img_vip_price'", AppCompatTextView.class);
    target.gridview_iv = Utils.findRequiredViewAsType(source, R.id.gridview_iv, "field 'gridview_iv'", AppCompatImageView.class);
    target.threeModeImg = Utils.findRequiredViewAsType(source, R.id.threeModeImg, "field 'threeModeImg'", AppCompatImageView.class);
    // child_item is cast to RoundContrainLayoutLayout, so a plain ConstraintLayout under this id
    // fails with IllegalStateException before the holder can round it.
    target.child_item = Utils.findRequiredViewAsType(source, R.id.child_item, "field 'child_item'", RoundContrainLayoutLayout.class);
    // child_bottom is a plain ConstraintLayout, so any ConstraintLayout subclass passes the cast.
    target.child_bottom = Utils.findRequiredViewAsType(source, R.id.child_bottom, "field 'child_bottom'", ConstraintLayout.class);
    target.txt_price1 = Utils.findRequiredViewAsType(source, R.id.txt_price1, "field 'txt_price1'", AppCompatTextView.class);
    target.txt_price_notify = Utils.findRequiredViewAsType(source, R.id.txt_price_notify, "field 'txt_price_notify'", AppCompatTextView.class);
    // Among the vertical cards, txt_gride_bug exists only on this one. It is a RoundTextView and
    // is the second view the holder rounds.
    target.txt_gride_bug = Utils.findRequiredViewAsType(source, R.id.txt_gride_bug, "field 'txt_gride_bug'", RoundTextView.class);
    target.txt_cover = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'txt_cover'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.VerticalSpacilHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This marks the binding spent; calling unbind again throws above.
    this.target = null;

    target.grivview_title = null;
    target.griview_price = null;
    target.griview_vprice = null;
    target.img_vip_price = null;
    target.gridview_iv = null;
    target.threeModeImg = null;
    target.child_item = null;
    target.child_bottom = null;
    target.txt_price1 = null;
    target.txt_price_notify = null;
    target.txt_gride_bug = null;
    target.txt_cover = null;
  }
}
