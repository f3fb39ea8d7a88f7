/*
 * Binds the recommendation list and its no-data text from an inflated view onto a
 * ProductDetailDownTuijianFragment's fields, and clears them again on unbind.
 */
package com.pellemex.tab.mall;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ProductDetailDownTuijianFragment_ViewBinding implements Unbinder {
  private ProductDetailDownTuijianFragment target;

  public ProductDetailDownTuijianFragment_ViewBinding(ProductDetailDownTuijianFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type, and the quoted field name goes into that message.
    target.rlsit_tuijian = Utils.findRequiredViewAsType(source, R.id.rlsit_tuijian, "field 'rlsit_tuijian'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailDownTuijianFragment target = this.target;
    // unbind may run only once, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlsit_tuijian = null;
    target.txt_nodata = null;
  }
}
