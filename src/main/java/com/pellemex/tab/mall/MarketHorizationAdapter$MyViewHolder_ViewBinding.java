/*
 * Binds the three row views of a market category item onto a MarketHorizationAdapter.MyViewHolder
 * and clears them again. The constructor must run before the holder's fields are read, and unbind
 * may be called only once.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class MarketHorizationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MarketHorizationAdapter.MyViewHolder target;

  @UiThread
  public MarketHorizationAdapter$MyViewHolder_ViewBinding(MarketHorizationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the source view lacks the id or the view found has
    // another type.
    target.llayout_root = Utils.findRequiredViewAsType(source, R.id.llayout_root, "field 'llayout_root'", LinearLayoutCompat.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", AppCompatImageView.class);
    target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketHorizationAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_root = null;
    target.img_goods = null;
    target.txt_goods_name = null;
  }
}
