/*
 * Binds InvitationCodeActivity's image, text and layout fields to views found by id and sends
 * clicks on the copy control to onViewClicked. Only that control gets a listener, and its view is
 * kept so unbind can remove the listener after nulling the fields. A second unbind throws
 * IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  /**
   * Holds the copy control so unbind can detach its listener; null after unbind.
   */
  private View view7f09009b;

  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Searches from the window decor view, so the activity's content must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.usermangerR1 = Utils.findRequiredViewAsType(source, R.id.usermanger_r1, "field 'usermangerR1'", ImageView.class);
    target.Invitaion = Utils.findRequiredViewAsType(source, R.id.yaoqingma, "field 'Invitaion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_code, "field 'copyCode' and method 'onViewClicked'");
    target.copyCode = Utils.castView(view, R.id.copy_code, "field 'copyCode'", TextView.class);
    view7f09009b = view;
    // Rapid repeat clicks are dropped by DebouncingOnClickListener; the clicked view is not passed
    // on because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlShopCode = Utils.findRequiredViewAsType(source, R.id.rl_shopCode, "field 'rlShopCode'", RelativeLayout.class);
    target.imgviewHelp = Utils.findRequiredViewAsType(source, R.id.imgview_help, "field 'imgviewHelp'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usermangerR1 = null;
    target.Invitaion = null;
    target.copyCode = null;
    target.rlShopCode = null;
    target.imgviewHelp = null;

    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
