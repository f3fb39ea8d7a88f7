/*
 * Connects the thirteen view fields of FlashScaleAdapter.GoodsViewHoder to an inflated goods row
 * and releases them on unbind. The holder's ButterKnife.bind call finds this class by name and
 * runs the constructor with the holder and its item view.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class FlashScaleAdapter$GoodsViewHoder_ViewBinding implements Unbinder {
  private FlashScaleAdapter.GoodsViewHoder target;

  public FlashScaleAdapter$GoodsViewHoder_ViewBinding(FlashScaleAdapter.GoodsViewHoder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view cannot be cast. The inflated layout must therefore hold all thirteen ids
    // with these types.
    target.layout_hotbuys_root = Utils.findRequiredViewAsType(source, R.id.layout_hotbuys_root, "field 'layout_hotbuys_root'", ConstraintLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", AppCompatImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", AppCompatTextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", AppCompatTextView.class);
    target.txt_price1 = Utils.findRequiredViewAsType(source, R.id.txt_price1, "field 'txt_price1'", AppCompatTextView.class);
    target.txt_price_notify = Utils.findRequiredViewAsType(source, R.id.txt_price_notify, "field 'txt_price_notify'", AppCompatTextView.class);
    // img_vip_price is looked up as an AppCompatTextView, not as an image view, so the layout must
    // declare that id on a text view.
    target.img_vip_price = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'img_vip_price'", AppCompatTextView.class);
    target.txt_vprice = Utils.findRequiredViewAsType(source, R.id.txt_vprice, "field 'txt_vprice'", AppCompatTextView.class);
    target.txt_sprice = Utils.findRequiredViewAsType(source, R.id.txt_sprice, "field 'txt_sprice'", AppCompatTextView.class);
    target.img_buy = Utils.findRequiredViewAsType(source, R.id.img_buy, "field 'img_buy'", AppCompatImageView.class);
    target.txt_cover = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'txt_cover'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FlashScaleAdapter.GoodsViewHoder target = this.target;
    // This throws on a repeated call, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set to null here, so any field added there must
    // be cleared here as well.
    target.layout_hotbuys_root = null;
    target.txt_title = null;
    target.img_goods = null;
    target.txt_name = null;
    target.txt_description = null;
    target.txt_price = null;
    target.txt_price1 = null;
    target.txt_price_notify = null;
    target.img_vip_price = null;
    target.txt_vprice = null;
    target.txt_sprice = null;
    target.img_buy = null;
    target.txt_cover = null;
  }
}
