/*
 * Binds the exchange row holder's views to its fields by id and clears them again on unbind. The
 * constructor looks up ten views in the row root, checks each against its expected widget type and
 * stores it in the holder. unbind may be called only once per binding.
 */
package com.pellemex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShaJiGuoExchangeAdapterNew$ShaJiGuoExchangeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private ShaJiGuoExchangeAdapterNew.ShaJiGuoExchangeViewHolder target;

  @UiThread
  public ShaJiGuoExchangeAdapterNew$ShaJiGuoExchangeViewHolder_ViewBinding(ShaJiGuoExchangeAdapterNew.ShaJiGuoExchangeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if source has no view with
    // that id or the view is of another type, so the row layout must contain all ten ids.
    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'ivProductImg'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductSpc = Utils.findRequiredViewAsType(source, R.id.tv_product_spc, "field 'tvProductSpc'", TextView.class);
    target.tvProductNeed = Utils.findRequiredViewAsType(source, R.id.tv_product_need, "field 'tvProductNeed'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.imageCuts = Utils.findRequiredViewAsType(source, R.id.image_cuts, "field 'imageCuts'", ImageView.class);
    target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
    target.imagePlus = Utils.findRequiredViewAsType(source, R.id.image_plus, "field 'imagePlus'", ImageView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tvDownTime, "field 'tvDownTime'", TextView.class);
    target.rlShajiguoExchangeList = Utils.findRequiredViewAsType(source, R.id.rl_shajiguo_exchange_list, "field 'rlShajiguoExchangeList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaJiGuoExchangeAdapterNew.ShaJiGuoExchangeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind call fail at the check above
    // instead of passing silently.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivProductImg = null;
    target.tvProductName = null;
    target.tvProductSpc = null;
    target.tvProductNeed = null;
    target.tvProductPrice = null;
    target.imageCuts = null;
    target.productNum = null;
    target.imagePlus = null;
    target.tvDownTime = null;
    target.rlShajiguoExchangeList = null;
  }
}
