/*
 * Looks up the nine views of a ShopCarAdapter.InvalidHolder in its item view, stores them in the
 * holder's fields and clears them again on unbind. ButterKnife.bind in the InvalidHolder
 * constructor finds this class by the holder's binary name plus "_ViewBinding", so this class's
 * name and package must stay in step with the holder.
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

public class ShopCarAdapter$InvalidHolder_ViewBinding implements Unbinder {
  private ShopCarAdapter.InvalidHolder target;

  public ShopCarAdapter$InvalidHolder_ViewBinding(ShopCarAdapter.InvalidHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.rlayout_entity = Utils.findRequiredViewAsType(source, R.id.rlayout_entity, "field 'rlayout_entity'", RelativeLayout.class);
    // No class is given here, so a view of any View type is accepted.
    target.v_warehouse = Utils.findRequiredView(source, R.id.v_warehouse, "field 'v_warehouse'");
    target.llayout_warehouse = Utils.findRequiredViewAsType(source, R.id.llayout_warehouse, "field 'llayout_warehouse'", LinearLayout.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.shopcar_delete = Utils.findRequiredViewAsType(source, R.id.shopcar_delete, "field 'shopcar_delete'", ImageView.class);
    target.product_Img = Utils.findRequiredViewAsType(source, R.id.product_Img, "field 'product_Img'", ImageView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.product_Color = Utils.findRequiredViewAsType(source, R.id.product_Color, "field 'product_Color'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCarAdapter.InvalidHolder target = this.target;
    // Nulling target before the fields are cleared makes a second unbind fail here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayout_entity = null;
    target.v_warehouse = null;
    target.llayout_warehouse = null;
    target.txt_empty = null;
    target.shopcar_delete = null;
    target.product_Img = null;
    target.product_name = null;
    target.product_Color = null;
    target.product_price = null;
  }
}
