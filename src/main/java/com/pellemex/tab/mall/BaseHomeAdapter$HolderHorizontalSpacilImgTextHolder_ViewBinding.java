/*
 * Binds the twelve views of HolderHorizontalSpacilImgTextHolder from its inflated layout and
 * clears them in unbind. Unlike the plain image-text card, its root is a
 * RoundContrainLayoutLayout, and it has a RoundTextView txt_hot_buy in place of the tag list.
 * Right after ButterKnife.bind returns, the holder calls setRoundLayoutRadius on both of those
 * views, so those two lookups must yield the declared classes.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.RoundContrainLayoutLayout;
import com.pellemex.ui.view.RoundTextView;

public class BaseHomeAdapter$HolderHorizontalSpacilImgTextHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.HolderHorizontalSpacilImgTextHolder target;

  @UiThread
  public BaseHomeAdapter$HolderHorizontalSpacilImgTextHolder_ViewBinding(
      BaseHomeAdapter.HolderHorizontalSpacilImgTextHolder target, View source) {
    this.target = target;

    // A RoundLinearLayout under this id, as the plain card uses, is rejected with
    // IllegalStateException because the cast to RoundContrainLayoutLayout fails.
    target.layout_hotbuys_root = Utils.findRequiredViewAsType(source, R.id.layout_hotbuys_root, "field 'layout_hotbuys_root'", RoundContrainLayoutLayout.class);
    target.adapter_singproduct_productimg = Utils.findRequiredViewAsType(source, R.id.adapter_singproduct_productimg, "field 'adapter_singproduct_productimg'", AppCompatImageView.class);
    target.threeModeImg = Utils.findRequiredViewAsType(source, R.id.threeModeImg, "field 'threeModeImg'", AppCompatImageView.class);
    target.adapter_singproduct_name = Utils.findRequiredViewAsType(source, R.id.adapter_singproduct_name, "field 'adapter_singproduct_name'", AppCompatTextView.class);
    target.adapter_singproduct_describe = Utils.findRequiredViewAsType(source, R.id.adapter_singproduct_describe, "field 'adapter_singproduct_describe'", AppCompatTextView.class);
    // The price texts adapter_singproduct_price, txt_vprice, img_vip_price and txt_townprice are
    // all AppCompatTextView. Switching any of them to an image element in the layout breaks
    // binding.
    target.adapter_singproduct_price = Utils.findRequiredViewAsType(source, R.id.adapter_singproduct_price, "field 'adapter_singproduct_price'", AppCompatTextView.class);
    target.txt_vprice = Utils.findRequiredViewAsType(source, R.id.txt_vprice, "field 'txt_vprice'", AppCompatTextView.class);
    target.img_vip_price = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'img_vip_price'", AppCompatTextView.class);
    target.txt_townprice = Utils.findRequiredViewAsType(source, R.id.txt_townprice, "field 'txt_townprice'", AppCompatTextView.class);
    // txt_hot_buy is the one field this card has that the plain card lacks. The layout must
    // contain this id, or the holder constructor fails before it can round the view.
    target.txt_hot_buy = Utils.findRequiredViewAsType(source, R.id.txt_hot_buy, "field 'txt_hot_buy'", RoundTextView.class);
    target.llayout_price = Utils.findRequiredViewAsType(source, R.id.llayout_price, "field 'llayout_price'", LinearLayoutCompat.class);
    target.txt_cover = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'txt_cover'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.HolderHorizontalSpacilImgTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here the binding is spent, and calling unbind on it again throws from the check above.
    this.target = null;

    target.layout_hotbuys_root = null;
    target.adapter_singproduct_productimg = null;
    target.threeModeImg = null;
    target.adapter_singproduct_name = null;
    target.adapter_singproduct_describe = null;
    target.adapter_singproduct_price = null;
    target.txt_vprice = null;
    target.img_vip_price = null;
    target.txt_townprice = null;
    target.txt_hot_buy = null;
    target.llayout_price = null;
    target.txt_cover = null;
  }
}
