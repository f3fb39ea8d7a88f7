/*
 * Connects MarketHolder's view fields to the views of one row layout and clears them again. The
 * constructor looks up each view by its id as a required view of a given class and stores it in
 * the holder; unbind sets the same fields back to null. A holder is ready for setData only after
 * the constructor has run, and unbind may be called once per binding.
 */
package com.pellemex.tab.mall;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.webview.CustHorRecycleView;
import com.pellemex.widgets.HIndicator;
import com.youth.banner.Banner;

public class MarketHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set to null on unbind, which marks the binding as cleared.
   */
  private MarketHolder target;

  /**
   * Each lookup throws if the view is not found or has a different class, so a missing id fails
   * here rather than later in setData or MarketHelper.
   */
  public MarketHolder_ViewBinding(MarketHolder target, View source) {
    this.target = target;

    // The product-card fields come first, then the header fields; every field MarketHolder has
    // under the head and body labels is assigned here.
    target.layout_hotbuys_root = Utils.findRequiredViewAsType(source, R.id.layout_hotbuys_root, "field 'layout_hotbuys_root'", ConstraintLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", AppCompatImageView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", AppCompatTextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", AppCompatTextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", AppCompatTextView.class);
    target.txt_price1 = Utils.findRequiredViewAsType(source, R.id.txt_price1, "field 'txt_price1'", AppCompatTextView.class);
    target.txt_price_notify = Utils.findRequiredViewAsType(source, R.id.txt_price_notify, "field 'txt_price_notify'", AppCompatTextView.class);
    target.img_vip_price = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'img_vip_price'", AppCompatTextView.class);
    target.txt_vprice = Utils.findRequiredViewAsType(source, R.id.txt_vprice, "field 'txt_vprice'", AppCompatTextView.class);
    target.txt_sprice = Utils.findRequiredViewAsType(source, R.id.txt_sprice, "field 'txt_sprice'", AppCompatTextView.class);
    target.img_buy = Utils.findRequiredViewAsType(source, R.id.img_buy, "field 'img_buy'", AppCompatImageView.class);
    target.txt_cover = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'txt_cover'", AppCompatTextView.class);
    target.image_top_bg = Utils.findRequiredViewAsType(source, R.id.image_top_bg, "field 'image_top_bg'", AppCompatImageView.class);
    target.guideline_head = Utils.findRequiredViewAsType(source, R.id.guideline_head, "field 'guideline_head'", Guideline.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", CardView.class);
    target.banner_top = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'banner_top'", Banner.class);
    target.rlv_horizontal = Utils.findRequiredViewAsType(source, R.id.rlv_horizontal, "field 'rlv_horizontal'", CustHorRecycleView.class);
    // This field is looked up under the id hindicator, not under its field name.
    target.mHIndicator = Utils.findRequiredViewAsType(source, R.id.hindicator, "field 'mHIndicator'", HIndicator.class);
  }

  @Override
  public void unbind() {
    MarketHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state check above catches any later call.
    this.target = null;

    // Setting every field to null drops the holder's hold on the row's views; the holder must not
    // be bound again after this.
    target.layout_hotbuys_root = null;
    target.txt_title = null;
    target.img_goods = null;
    target.txt_count = null;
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
    target.image_top_bg = null;
    target.guideline_head = null;
    target.rl_banner = null;
    target.banner_top = null;
    target.rlv_horizontal = null;
    target.mHIndicator = null;
  }
}
