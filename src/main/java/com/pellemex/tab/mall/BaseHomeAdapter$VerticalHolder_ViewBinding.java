/*
 * Fills the fourteen view fields of VerticalHolder from the inflated item and clears them again in
 * unbind. The Spacil variant binds most of the same ids, but it omits griview_Vprice, txt_vprice
 * and show_Vprice and adds txt_gride_bug. A single layout can therefore serve both only if it
 * carries all fifteen ids with matching classes. ButterKnife.bind finds this class by reflection
 * from its name.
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

public class BaseHomeAdapter$VerticalHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.VerticalHolder target;

  @UiThread
  public BaseHomeAdapter$VerticalHolder_ViewBinding(BaseHomeAdapter.VerticalHolder target,
      View source) {
    this.target = target;

    // Lookups run top to bottom. A missing id stops at that line with IllegalStateException,
    // leaving the earlier fields filled.
    target.grivview_title = Utils.findRequiredViewAsType(source, R.id.grivview_title, "field 'grivview_title'", AppCompatTextView.class);
    target.griview_price = Utils.findRequiredViewAsType(source, R.id.griview_price, "field 'griview_price'", AppCompatTextView.class);
    target.griview_vprice = Utils.findRequiredViewAsType(source, R.id.griview_vprice, "field 'griview_vprice'", AppCompatTextView.class);
    // Two fields differ only in case: griview_vprice reads R.id.griview_vprice, while
    // griview_Vprice reads R.id.grivie_Vprice. Renaming either id or field needs care to keep the
    // two apart.
    target.griview_Vprice = Utils.findRequiredViewAsType(source, R.id.grivie_Vprice, "field 'griview_Vprice'", AppCompatTextView.class);
    target.img_vip_price = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'img_vip_price'", AppCompatTextView.class);
    target.txt_vprice = Utils.findRequiredViewAsType(source, R.id.txt_vprice, "field 'txt_vprice'", AppCompatTextView.class);
    target.show_Vprice = Utils.findRequiredViewAsType(source, R.id.show_Vprice, "field 'show_Vprice'", AppCompatTextView.class);
    target.gridview_iv = Utils.findRequiredViewAsType(source, R.id.gridview_iv, "field 'gridview_iv'", AppCompatImageView.class);
    target.threeModeImg = Utils.findRequiredViewAsType(source, R.id.threeModeImg, "field 'threeModeImg'", AppCompatImageView.class);
    // child_item must be the app's RoundContrainLayoutLayout. This card does not round it after
    // binding, unlike the Spacil card, which sets an 8.0F radius.
    target.child_item = Utils.findRequiredViewAsType(source, R.id.child_item, "field 'child_item'", RoundContrainLayoutLayout.class);
    target.child_bottom = Utils.findRequiredViewAsType(source, R.id.child_bottom, "field 'child_bottom'", ConstraintLayout.class);
    target.txt_price1 = Utils.findRequiredViewAsType(source, R.id.txt_price1, "field 'txt_price1'", AppCompatTextView.class);
    target.txt_price_notify = Utils.findRequiredViewAsType(source, R.id.txt_price_notify, "field 'txt_price_notify'", AppCompatTextView.class);
    target.txt_cover = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'txt_cover'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.VerticalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding is spent, and a second unbind throws.
    this.target = null;

    target.grivview_title = null;
    target.griview_price = null;
    target.griview_vprice = null;
    target.griview_Vprice = null;
    target.img_vip_price = null;
    target.txt_vprice = null;
    target.show_Vprice = null;
    target.gridview_iv = null;
    target.threeModeImg = null;
    target.child_item = null;
    target.child_bottom = null;
    target.txt_price1 = null;
    target.txt_price_notify = null;
    target.txt_cover = null;
  }
}
