/*
 * Finds the single title text view of a ShopCarAdapter.TitleHolder by id, stores it in the holder
 * and nulls it on unbind; calling unbind twice throws IllegalStateException.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShopCarAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ShopCarAdapter.TitleHolder target;

  public ShopCarAdapter$TitleHolder_ViewBinding(ShopCarAdapter.TitleHolder target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks txt_titile or that view is not an AppCompatTextView.
    target.txt_titile = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShopCarAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_titile = null;
  }
}
