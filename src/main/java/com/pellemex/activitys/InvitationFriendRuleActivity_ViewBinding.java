/*
 * Binds InvitationFriendRuleActivity's WebView field to the view found by id, searching the window
 * decor view when only the activity is given. It sets no listeners, so unbind only clears the
 * target and the field, and it throws if called a second time.
 */
package com.pellemex.activitys;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class InvitationFriendRuleActivity_ViewBinding implements Unbinder {
  private InvitationFriendRuleActivity target;

  public InvitationFriendRuleActivity_ViewBinding(InvitationFriendRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationFriendRuleActivity_ViewBinding(InvitationFriendRuleActivity target,
      View source) {
    this.target = target;

    target.mWebHlep = Utils.findRequiredViewAsType(source, R.id.web_hlep, "field 'mWebHlep'", WebView.class);
  }

  @Override
  public void unbind() {
    InvitationFriendRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebHlep = null;
  }
}
