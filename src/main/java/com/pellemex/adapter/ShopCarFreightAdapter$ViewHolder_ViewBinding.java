/*
 * Finds the three text views of a ShopCarFreightAdapter.ViewHolder by id in the item_yunfei row,
 * assigns them to the holder and nulls them on unbind. Those fields have package access, so this
 * class has to stay in com.pellemex.adapter to write them.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShopCarFreightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCarFreightAdapter.ViewHolder target;

  public ShopCarFreightAdapter$ViewHolder_ViewBinding(ShopCarFreightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.txt_yunfei = Utils.findRequiredViewAsType(source, R.id.txt_yunfei, "field 'txt_yunfei'", AppCompatTextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShopCarFreightAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_yunfei = null;
    target.txt_content = null;
  }
}
