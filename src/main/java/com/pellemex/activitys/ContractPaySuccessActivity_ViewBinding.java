/*
 * Connects ContractPaySuccessActivity's four text views to its fields and sends clicks on the
 * see-achievement view to target.onClick(). The listener is a DebouncingOnClickListener, which
 * drops repeat clicks that arrive in quick succession. unbind clears the fields and detaches the
 * listener; a second unbind throws IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ContractPaySuccessActivity_ViewBinding implements Unbinder {
  private ContractPaySuccessActivity target;

  private View seeAchievementViewRef;

  public ContractPaySuccessActivity_ViewBinding(ContractPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractPaySuccessActivity_ViewBinding(final ContractPaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.contracpaysuccess_seeachievement, "field 'contracpaysuccessSeeachievement' and method 'onClick'");
    target.contracpaysuccessSeeachievement = Utils.castView(view, R.id.contracpaysuccess_seeachievement, "field 'contracpaysuccessSeeachievement'", TextView.class);
    // The view is kept here because unbind nulls the activity's field but still has to remove the
    // click listener from the view.
    seeAchievementViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.contracpaysuccessOne = Utils.findRequiredViewAsType(source, R.id.contracpaysuccess_one, "field 'contracpaysuccessOne'", TextView.class);
    target.contracpaysuccessTwo = Utils.findRequiredViewAsType(source, R.id.contracpaysuccess_two, "field 'contracpaysuccessTwo'", TextView.class);
    target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contracpaysuccessSeeachievement = null;
    target.contracpaysuccessOne = null;
    target.contracpaysuccessTwo = null;
    target.mTvSuccess = null;

    // Removing the listener drops its reference to the activity held by the view.
    seeAchievementViewRef.setOnClickListener(null);
    seeAchievementViewRef = null;
  }
}
