/*
 * Binds the ten views of a ShopCarAdapter.TuijianHolder. The constructor looks each one up by id
 * in the inflated item view and writes it into the holder's public field. unbind nulls the same
 * fields so the holder drops its view references. The constructor must run before the holder's
 * fields are read, and unbind may run only once.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShopCarAdapter$TuijianHolder_ViewBinding implements Unbinder {
  private ShopCarAdapter.TuijianHolder target;

  public ShopCarAdapter$TuijianHolder_ViewBinding(ShopCarAdapter.TuijianHolder target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing from the layout that ShopCarAdapter inflated for
    // view type 3, or if the view cannot be cast to the stated class.
    target.clayout_root = Utils.findRequiredViewAsType(source, R.id.clayout_root, "field 'clayout_root'", ConstraintLayout.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", AppCompatImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
    target.txt_sprice = Utils.findRequiredViewAsType(source, R.id.txt_sprice, "field 'txt_sprice'", AppCompatTextView.class);
    target.txt_sprice1 = Utils.findRequiredViewAsType(source, R.id.txt_sprice1, "field 'txt_sprice1'", AppCompatTextView.class);
    target.txt_sprice1_notice = Utils.findRequiredViewAsType(source, R.id.txt_sprice1_notice, "field 'txt_sprice1_notice'", AppCompatTextView.class);
    // img_sprice is looked up as an AppCompatTextView, so the layout element with this id must be
    // a text view, not an image view.
    target.img_sprice = Utils.findRequiredViewAsType(source, R.id.img_sprice, "field 'img_sprice'", AppCompatTextView.class);
    target.txt_vprice = Utils.findRequiredViewAsType(source, R.id.txt_vprice, "field 'txt_vprice'", AppCompatTextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", AppCompatTextView.class);
    target.img_goods_add = Utils.findRequiredViewAsType(source, R.id.img_goods_add, "field 'img_goods_add'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ShopCarAdapter.TuijianHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clayout_root = null;
    target.img_goods = null;
    target.txt_title = null;
    target.txt_sprice = null;
    target.txt_sprice1 = null;
    target.txt_sprice1_notice = null;
    target.img_sprice = null;
    target.txt_vprice = null;
    target.txt_price = null;
    target.img_goods_add = null;
  }
}
