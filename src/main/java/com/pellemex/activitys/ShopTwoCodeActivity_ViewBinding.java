/*
 * Binds ShopTwoCodeActivity's five view fields: the constructor looks up each id inside the source
 * view and casts it to the field's type, and findRequiredViewAsType throws if a view is missing or
 * of the wrong type. unbind nulls the same fields so the activity stops holding them.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShopTwoCodeActivity_ViewBinding implements Unbinder {
  private ShopTwoCodeActivity target;

  public ShopTwoCodeActivity_ViewBinding(ShopTwoCodeActivity target) {
    // The decor view is the window's root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShopTwoCodeActivity_ViewBinding(ShopTwoCodeActivity target, View source) {
    this.target = target;

    target.twocode_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'twocode_name'", TextView.class);
    target.iv_shop_Code = Utils.findRequiredViewAsType(source, R.id.iv_shop_code, "field 'iv_shop_Code'", ImageView.class);
    target.twocode_head = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'twocode_head'", ImageView.class);
    target.mPopLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'mPopLayout'", RelativeLayout.class);
    target.mLtPopopwindow = Utils.findRequiredViewAsType(source, R.id.lt_popopwindow, "field 'mLtPopopwindow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopTwoCodeActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twocode_name = null;
    target.iv_shop_Code = null;
    target.twocode_head = null;
    target.mPopLayout = null;
    target.mLtPopopwindow = null;
  }
}
