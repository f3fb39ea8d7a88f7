/*
 * Assigns the seven views of SpacilHorizontalHolder (two round containers, one image and four text
 * views) and nulls them in unbind. ButterKnife.bind in the holder constructor builds this class by
 * reflection from its exact name. The holder's rounding call after bind depends on every lookup
 * here having succeeded.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.RoundLinearLayout;

import net.miriria.widget.RoundFrameLayoutLayout;

public class BaseHomeAdapter$SpacilHorizontalHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.SpacilHorizontalHolder target;

  @UiThread
  public BaseHomeAdapter$SpacilHorizontalHolder_ViewBinding(
      BaseHomeAdapter.SpacilHorizontalHolder target, View source) {
    this.target = target;

    // rlayout_round is the net.miriria.widget round frame, while llayout_bg is the app's
    // RoundLinearLayout. The holder rounds llayout_bg right after binding, so that lookup must
    // succeed.
    target.rlayout_round = Utils.findRequiredViewAsType(source, R.id.rlayout_round, "field 'rlayout_round'", RoundFrameLayoutLayout.class);
    target.img_reservation = Utils.findRequiredViewAsType(source, R.id.img_reservation, "field 'img_reservation'", AppCompatImageView.class);
    target.txt_group_purchase = Utils.findRequiredViewAsType(source, R.id.txt_group_purchase, "field 'txt_group_purchase'", AppCompatTextView.class);
    // Lookups run in this order. If llayout_bg is missing, rlayout_round, img_reservation and
    // txt_group_purchase are already set on the holder when the exception is thrown.
    target.llayout_bg = Utils.findRequiredViewAsType(source, R.id.llayout_bg, "field 'llayout_bg'", RoundLinearLayout.class);
    target.txt_already_regiment = Utils.findRequiredViewAsType(source, R.id.txt_already_regiment, "field 'txt_already_regiment'", AppCompatTextView.class);
    target.txt_reservation_num = Utils.findRequiredViewAsType(source, R.id.txt_reservation_num, "field 'txt_reservation_num'", AppCompatTextView.class);
    // All four texts are AppCompatTextView, so an element of another class under these ids fails
    // the type check.
    target.txt_num_notify = Utils.findRequiredViewAsType(source, R.id.txt_num_notify, "field 'txt_num_notify'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.SpacilHorizontalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This spends the binding; a repeated unbind will throw from the check above.
    this.target = null;

    target.rlayout_round = null;
    target.img_reservation = null;
    target.txt_group_purchase = null;
    target.llayout_bg = null;
    target.txt_already_regiment = null;
    target.txt_reservation_num = null;
    target.txt_num_notify = null;
  }
}
