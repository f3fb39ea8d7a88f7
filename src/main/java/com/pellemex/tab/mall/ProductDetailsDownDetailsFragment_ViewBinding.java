/*
 * Binds the list and the loading overlay from an inflated view onto a
 * ProductDetailsDownDetailsFragment's fields, and clears both on unbind.
 */
package com.pellemex.tab.mall;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.webview.CustRecycleView;

public class ProductDetailsDownDetailsFragment_ViewBinding implements Unbinder {
  private ProductDetailsDownDetailsFragment target;

  public ProductDetailsDownDetailsFragment_ViewBinding(
      ProductDetailsDownDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, and the quoted field name
    // goes into that message.
    target.rlist_entity = Utils.findRequiredViewAsType(source, R.id.rlist_entity, "field 'rlist_entity'", CustRecycleView.class);
    target.downdetailsloading = Utils.findRequiredViewAsType(source, R.id.downdetailsloading, "field 'downdetailsloading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailsDownDetailsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlist_entity = null;
    target.downdetailsloading = null;
  }
}
