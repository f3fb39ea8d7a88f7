/*
 * Binds the parameter WebView and the loading overlay from an inflated view onto a
 * ProductDetailsDownParamFragment's fields, and clears both on unbind.
 */
package com.pellemex.tab.mall;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.webview.CustWebView;

public class ProductDetailsDownParamFragment_ViewBinding implements Unbinder {
  private ProductDetailsDownParamFragment target;

  public ProductDetailsDownParamFragment_ViewBinding(ProductDetailsDownParamFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, and the quoted field name
    // goes into that message.
    target.down_webview = Utils.findRequiredViewAsType(source, R.id.down_webview, "field 'down_webview'", CustWebView.class);
    target.downdetailsloading = Utils.findRequiredViewAsType(source, R.id.downdetailsloading, "field 'downdetailsloading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailsDownParamFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.down_webview = null;
    target.downdetailsloading = null;
  }
}
