/*
 * Binds the success activity's time label and its two action text views. Clicks on either action
 * view go through a debounced listener to the activity's onClick(View), which receives the tapped
 * view and chooses the action by its id. Unbind may run only once; it nulls the three fields and
 * detaches both listeners.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ApplyCloseShopSuccessActivity_ViewBinding implements Unbinder {
  private ApplyCloseShopSuccessActivity target;

  private View view2131299282;

  private View view2131299270;

  public ApplyCloseShopSuccessActivity_ViewBinding(ApplyCloseShopSuccessActivity target) {
    // Uses the decor view as the lookup root, so the content layout must be added before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCloseShopSuccessActivity_ViewBinding(final ApplyCloseShopSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_progress, "field 'tvSeeProgress' and method 'onClick'");
    target.tvSeeProgress = Utils.castView(view, R.id.tv_see_progress, "field 'tvSeeProgress'", TextView.class);
    view2131299282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 hands over the tapped view, whose id the activity's switch needs to tell the
        // two buttons apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_main_menu, "field 'tvReturnMainMenu' and method 'onClick'");
    target.tvReturnMainMenu = Utils.castView(view, R.id.tv_return_main_menu, "field 'tvReturnMainMenu'", TextView.class);
    view2131299270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyCloseShopSuccessActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw rather than repeat the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyTime = null;
    target.tvSeeProgress = null;
    target.tvReturnMainMenu = null;

    view2131299282.setOnClickListener(null);
    view2131299282 = null;
    view2131299270.setOnClickListener(null);
    view2131299270 = null;
  }
}
