/*
 * Binds twelve views of HolderHorizontalImgTextHolder from the inflated layout and releases them
 * in unbind. It mirrors the Spacil variant: both bind mostly the same ids. Here, though,
 * layout_hotbuys_root must be a RoundLinearLayout, and the card has a TagListView but no
 * txt_hot_buy. ButterKnife.bind locates this class by its exact name.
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
import com.pellemex.tempview.TagListView;
import com.pellemex.ui.view.RoundLinearLayout;

public class BaseHomeAdapter$HolderHorizontalImgTextHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.HolderHorizontalImgTextHolder target;

  @UiThread
  public BaseHomeAdapter$HolderHorizontalImgTextHolder_ViewBinding(
      BaseHomeAdapter.HolderHorizontalImgTextHolder target, View source) {
    this.target = target;

    // The type check matters here. The Spacil card binds this same id as
    // RoundContrainLayoutLayout, so a layout built for one card fails with IllegalStateException
    // when used for the other.
    target.layout_hotbuys_root = Utils.findRequiredViewAsType(source, R.id.layout_hotbuys_root, "field 'layout_hotbuys_root'", RoundLinearLayout.class);
    target.adapter_singproduct_productimg = Utils.findRequiredViewAsType(source, R.id.adapter_singproduct_productimg, "field 'adapter_singproduct_productimg'", AppCompatImageView.class);
    target.threeModeImg = Utils.findRequiredViewAsType(source, R.id.threeModeImg, "field 'threeModeImg'", AppCompatImageView.class);
    target.adapter_singproduct_name = Utils.findRequiredViewAsType(source, R.id.adapter_singproduct_name, "field 'adapter_singproduct_name'", AppCompatTextView.class);
    target.adapter_singproduct_describe = Utils.findRequiredViewAsType(source, R.id.adapter_singproduct_describe, "field 'adapter_singproduct_describe'", AppCompatTextView.class);
    // TagListView is the app's own view class, so the element with this id must be that class or a
    // subclass of it.
    target.adapter_singproduct_packings = Utils.findRequiredViewAsType(source, R.id.adapter_singproduct_packings, "field 'adapter_singproduct_packings'", TagListView.class);
    target.llayout_price = Utils.findRequiredViewAsType(source, R.id.llayout_price, "field 'llayout_price'", LinearLayoutCompat.class);
    target.adapter_singproduct_price = Utils.findRequiredViewAsType(source, R.id.adapter_singproduct_price, "field 'adapter_singproduct_price'", AppCompatTextView.class);
    // img_vip_price is bound as AppCompatTextView, so the layout element with this id must be a
    // text view, not an image view.
    target.img_vip_price = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'img_vip_price'", AppCompatTextView.class);
    target.txt_townprice = Utils.findRequiredViewAsType(source, R.id.txt_townprice, "field 'txt_townprice'", AppCompatTextView.class);
    target.txt_vprice = Utils.findRequiredViewAsType(source, R.id.txt_vprice, "field 'txt_vprice'", AppCompatTextView.class);
    target.txt_cover = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'txt_cover'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.HolderHorizontalImgTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the null check instead of nulling the
    // fields twice.
    this.target = null;

    target.layout_hotbuys_root = null;
    target.adapter_singproduct_productimg = null;
    target.threeModeImg = null;
    target.adapter_singproduct_name = null;
    target.adapter_singproduct_describe = null;
    target.adapter_singproduct_packings = null;
    target.llayout_price = null;
    target.adapter_singproduct_price = null;
    target.img_vip_price = null;
    target.txt_townprice = null;
    target.txt_vprice = null;
    target.txt_cover = null;
  }
}
