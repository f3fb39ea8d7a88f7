/*
 * Fills the six view fields of SingleProductHolder (a head image, four text views and a root
 * LinearLayout) from the inflated item, and clears them in unbind. This constructor runs inside
 * ButterKnife.bind, which picks the class by its exact name. A layout lacking any of the six ids
 * makes that bind throw.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BaseHomeAdapter$SingleProductHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.SingleProductHolder target;

  @UiThread
  public BaseHomeAdapter$SingleProductHolder_ViewBinding(
      BaseHomeAdapter.SingleProductHolder target, View source) {
    this.target = target;

    target.layout_singroduct_head = Utils.findRequiredViewAsType(source, R.id.layout_singroduct_head, "field 'layout_singroduct_head'", ImageView.class);
    target.layout_singroduct_titile = Utils.findRequiredViewAsType(source, R.id.layout_singroduct_titile, "field 'layout_singroduct_titile'", TextView.class);
    target.layout_singroduct_detailsInfo = Utils.findRequiredViewAsType(source, R.id.layout_singroduct_detailsInfo, "field 'layout_singroduct_detailsInfo'", TextView.class);
    target.layout_singroduct_describe = Utils.findRequiredViewAsType(source, R.id.layout_singroduct_describe, "field 'layout_singroduct_describe'", TextView.class);
    target.layout_singroduct_price = Utils.findRequiredViewAsType(source, R.id.layout_singroduct_price, "field 'layout_singroduct_price'", TextView.class);
    // The root is looked up last. If it is missing, the image and four text fields are already set
    // when the exception leaves the holder constructor.
    target.layout_singproduct_root = Utils.findRequiredViewAsType(source, R.id.layout_singproduct_root, "field 'layout_singproduct_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.SingleProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first turns any later unbind into an IllegalStateException.
    this.target = null;

    target.layout_singroduct_head = null;
    target.layout_singroduct_titile = null;
    target.layout_singroduct_detailsInfo = null;
    target.layout_singroduct_describe = null;
    target.layout_singroduct_price = null;
    target.layout_singproduct_root = null;
  }
}
