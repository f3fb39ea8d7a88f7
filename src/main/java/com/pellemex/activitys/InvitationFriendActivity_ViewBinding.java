/*
 * Binds InvitationFriendActivity's image, text, button and layout fields to views found by id. The
 * send-link button and the rule text both forward their clicks, with the clicked view, to
 * onViewClicked, which switches on the view's id. Their views are kept so unbind can remove the
 * listeners once all fields are nulled, and calling unbind twice throws IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class InvitationFriendActivity_ViewBinding implements Unbinder {
  private InvitationFriendActivity target;

  /**
   * The send-link button, held so unbind can detach its listener.
   */
  private View view7f0900c6;

  /**
   * The rule text, held so unbind can detach its listener.
   */
  private View view7f0903ba;

  public InvitationFriendActivity_ViewBinding(InvitationFriendActivity target) {
    // Searching from the decor view requires the content layout to be added first.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationFriendActivity_ViewBinding(final InvitationFriendActivity target, View source) {
    this.target = target;

    View view;
    target.ivInvitationGift = Utils.findRequiredViewAsType(source, R.id.iv_invitation_gift, "field 'ivInvitationGift'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInvitationGift = Utils.findRequiredViewAsType(source, R.id.tv_invitation_gift, "field 'tvInvitationGift'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_link, "field 'btnSendLink' and method 'onViewClicked'");
    target.btnSendLink = Utils.castView(view, R.id.btn_send_link, "field 'btnSendLink'", Button.class);
    view7f0900c6 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view7f0903ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llInvitationFriend is the anchor the activity uses to show the share popup.
    target.llInvitationFriend = Utils.findRequiredViewAsType(source, R.id.ll_invitation_friend, "field 'llInvitationFriend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvitationFriendActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInvitationGift = null;
    target.tvTitle = null;
    target.tvInvitationGift = null;
    target.tvDesc = null;
    target.btnSendLink = null;
    target.tvRule = null;
    target.llInvitationFriend = null;

    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
  }
}
