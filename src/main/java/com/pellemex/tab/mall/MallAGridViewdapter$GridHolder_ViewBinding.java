/*
 * Binds the views of one mall grid cell's holder to its layout and releases them again. The
 * constructor looks up each view by id in the given source view, casts it to the declared type,
 * and stores it in the matching GridHolder field. unbind clears those same fields and its own
 * reference to the holder, so it can run only once per binding.
 */
package com.pellemex.tab.mall;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.RoundContrainLayoutLayout;

public class MallAGridViewdapter$GridHolder_ViewBinding implements Unbinder {

  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MallAGridViewdapter.GridHolder target;

  /**
   * Every lookup is required, so a missing id or a wrong view type fails at bind time with the
   * quoted field name in the message. The layout must therefore contain every id listed here.
   * griview_Vprice is read from id grivie_Vprice, so renaming either side means updating both the
   * layout and this line.
   */
  public MallAGridViewdapter$GridHolder_ViewBinding(MallAGridViewdapter.GridHolder target, View source) {
    this.target = target;

    target.img_vip_price = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'img_vip_price'", AppCompatTextView.class);
    target.txt_vprice = Utils.findRequiredViewAsType(source, R.id.txt_vprice, "field 'txt_vprice'", AppCompatTextView.class);
    target.grivview_title = Utils.findRequiredViewAsType(source, R.id.grivview_title, "field 'grivview_title'", AppCompatTextView.class);
    target.griview_price = Utils.findRequiredViewAsType(source, R.id.griview_price, "field 'griview_price'", AppCompatTextView.class);
    target.griview_vprice = Utils.findRequiredViewAsType(source, R.id.griview_vprice, "field 'griview_vprice'", AppCompatTextView.class);
    target.griview_Vprice = Utils.findRequiredViewAsType(source, R.id.grivie_Vprice, "field 'griview_Vprice'", AppCompatTextView.class);
    target.show_Vprice = Utils.findRequiredViewAsType(source, R.id.show_Vprice, "field 'show_Vprice'", AppCompatTextView.class);
    target.gridview_iv = Utils.findRequiredViewAsType(source, R.id.gridview_iv, "field 'gridview_iv'", AppCompatImageView.class);
    target.threeModeImg = Utils.findRequiredViewAsType(source, R.id.threeModeImg, "field 'threeModeImg'", AppCompatImageView.class);
    target.child_item = Utils.findRequiredViewAsType(source, R.id.child_item, "field 'child_item'", RoundContrainLayoutLayout.class);
    target.child_bottom = Utils.findRequiredViewAsType(source, R.id.child_bottom, "field 'child_bottom'", ConstraintLayout.class);
    target.txt_price1 = Utils.findRequiredViewAsType(source, R.id.txt_price1, "field 'txt_price1'", AppCompatTextView.class);
    target.txt_price_notify = Utils.findRequiredViewAsType(source, R.id.txt_price_notify, "field 'txt_price_notify'", AppCompatTextView.class);
    target.txt_cover = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'txt_cover'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is cleared before any view is nulled. A
    // second call then finds null and throws IllegalStateException instead of touching the holder
    // again.
    MallAGridViewdapter.GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the holder no longer keeps the cell's views
    // reachable.
    target.img_vip_price = null;
    target.txt_vprice = null;
    target.grivview_title = null;
    target.griview_price = null;
    target.griview_vprice = null;
    target.griview_Vprice = null;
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
