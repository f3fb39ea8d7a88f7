/*
 * Fills the two view fields of a promotion row holder by looking up their ids in the row view, and
 * clears them again on unbind, which may run only once per binding.
 */
package com.pellemex.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

@UiThread
public class SalesPromotionDialog$MyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SalesPromotionDialog.MyAdapter.MyViewHolder target;

  @UiThread
  public SalesPromotionDialog$MyAdapter$MyViewHolder_ViewBinding(SalesPromotionDialog.MyAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView; the quoted field name goes into
    // that error message.
    target.promotionInfo = Utils.findRequiredViewAsType(source, R.id.tv_promotion_info, "field 'promotionInfo'", TextView.class);
    target.llPromotionInfoItem = Utils.findRequiredViewAsType(source, R.id.ll_promotion_info_item, "field 'llPromotionInfoItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPromotionDialog.MyAdapter.MyViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotionInfo = null;
    target.llPromotionInfoItem = null;
  }
}
