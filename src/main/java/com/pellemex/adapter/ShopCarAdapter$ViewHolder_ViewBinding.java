/*
 * Wires the twenty-five views of a ShopCarAdapter.ViewHolder, the holder that ShopCarAdapter
 * creates for view type 1. The constructor finds each view by id in the item view and assigns it
 * to the holder's field, and unbind sets all of them back to null. ButterKnife.bind in the
 * holder's constructor reaches this class through the holder's binary name with "_ViewBinding"
 * appended, so a renamed or moved holder needs a matching binding class. The order of the lookups
 * only decides which missing view is reported first.
 */
package com.pellemex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShopCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ShopCarAdapter.ViewHolder target;

  public ShopCarAdapter$ViewHolder_ViewBinding(ShopCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException if the id is not in the
    // inflated layout or the view is of another class. The error names the field from the quoted
    // text.
    target.rlayout_entity = Utils.findRequiredViewAsType(source, R.id.rlayout_entity, "field 'rlayout_entity'", RelativeLayout.class);
    target.product_Img = Utils.findRequiredViewAsType(source, R.id.product_Img, "field 'product_Img'", ImageView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.product_Color = Utils.findRequiredViewAsType(source, R.id.product_Color, "field 'product_Color'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.txt_sprice1 = Utils.findRequiredViewAsType(source, R.id.txt_sprice1, "field 'txt_sprice1'", TextView.class);
    target.txt_sprice1_notice = Utils.findRequiredViewAsType(source, R.id.txt_sprice1_notice, "field 'txt_sprice1_notice'", TextView.class);
    target.popup_datacounts = Utils.findRequiredViewAsType(source, R.id.popup_datacounts, "field 'popup_datacounts'", TextView.class);
    // The resource id here differs from the field name: product_Check is filled from
    // cb_product_check, so renaming either side must keep this pairing.
    target.product_Check = Utils.findRequiredViewAsType(source, R.id.cb_product_check, "field 'product_Check'", ImageView.class);
    target.image_cuts = Utils.findRequiredViewAsType(source, R.id.image_cuts, "field 'image_cuts'", ImageView.class);
    // In the same way, image_plus is filled from the id on_image_plus.
    target.image_plus = Utils.findRequiredViewAsType(source, R.id.on_image_plus, "field 'image_plus'", ImageView.class);
    target.iv_zhengping = Utils.findRequiredViewAsType(source, R.id.iv_zhengping, "field 'iv_zhengping'", ImageView.class);
    target.iv_opentobooking = Utils.findRequiredViewAsType(source, R.id.iv_opentobooking, "field 'iv_opentobooking'", ImageView.class);
    target.shopcar_delete = Utils.findRequiredViewAsType(source, R.id.shopcar_delete, "field 'shopcar_delete'", ImageView.class);
    target.product_discont_price = Utils.findRequiredViewAsType(source, R.id.product_discont_price, "field 'product_discont_price'", TextView.class);
    target.tv_is_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_is_vip_price, "field 'tv_is_vip_price'", TextView.class);
    // v_warehouse and view_shocar are looked up without a class, so they accept any View subtype.
    target.v_warehouse = Utils.findRequiredView(source, R.id.v_warehouse, "field 'v_warehouse'");
    target.llayout_warehouse = Utils.findRequiredViewAsType(source, R.id.llayout_warehouse, "field 'llayout_warehouse'", LinearLayout.class);
    target.img_check_warehouse = Utils.findRequiredViewAsType(source, R.id.img_check_warehouse, "field 'img_check_warehouse'", ImageView.class);
    target.txt_warehouse_name = Utils.findRequiredViewAsType(source, R.id.txt_warehouse_name, "field 'txt_warehouse_name'", TextView.class);
    target.txt_postage = Utils.findRequiredViewAsType(source, R.id.txt_postage, "field 'txt_postage'", TextView.class);
    target.txt_postage1 = Utils.findRequiredViewAsType(source, R.id.txt_postage1, "field 'txt_postage1'", TextView.class);
    target.txt_warehouse_notice = Utils.findRequiredViewAsType(source, R.id.txt_warehouse_notice, "field 'txt_warehouse_notice'", TextView.class);
    target.txt_logo = Utils.findRequiredViewAsType(source, R.id.txt_logo, "field 'txt_logo'", TextView.class);
    target.view_shocar = Utils.findRequiredView(source, R.id.view_shocar, "field 'view_shocar'");
  }

  @Override
  public void unbind() {
    // Nulling this.target before the fields are cleared makes any later unbind call throw instead
    // of clearing the fields again.
    ShopCarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayout_entity = null;
    target.product_Img = null;
    target.product_name = null;
    target.product_Color = null;
    target.product_price = null;
    target.txt_sprice1 = null;
    target.txt_sprice1_notice = null;
    target.popup_datacounts = null;
    target.product_Check = null;
    target.image_cuts = null;
    target.image_plus = null;
    target.iv_zhengping = null;
    target.iv_opentobooking = null;
    target.shopcar_delete = null;
    target.product_discont_price = null;
    target.tv_is_vip_price = null;
    target.v_warehouse = null;
    target.llayout_warehouse = null;
    target.img_check_warehouse = null;
    target.txt_warehouse_name = null;
    target.txt_postage = null;
    target.txt_postage1 = null;
    target.txt_warehouse_notice = null;
    target.txt_logo = null;
    target.view_shocar = null;
  }
}
