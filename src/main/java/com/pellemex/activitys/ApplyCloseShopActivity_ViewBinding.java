/*
 * Assigns ApplyCloseShopActivity's five view fields and sends clicks on rl_point and tv_sure_close
 * to target.onClick(View). unbind reverses both steps. Clicks pass through
 * DebouncingOnClickListener, which drops a second click that arrives before the first has been
 * handled, guarding the toggle and submit against double taps.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class ApplyCloseShopActivity_ViewBinding implements Unbinder {
  private ApplyCloseShopActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View rlPointView;

  private View tvSureCloseView;

  public ApplyCloseShopActivity_ViewBinding(ApplyCloseShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCloseShopActivity_ViewBinding(final ApplyCloseShopActivity target, View source) {
    this.target = target;

    View view;
    target.mSpCloseReson = Utils.findRequiredViewAsType(source, R.id.sp_close_reson, "field 'mSpCloseReson'", Spinner.class);
    target.mEtSupplementExplain = Utils.findRequiredViewAsType(source, R.id.et_supplement_explain, "field 'mEtSupplementExplain'", ClearEditText.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.rl_point, "field 'mRlPoint' and method 'onClick'");
    target.mRlPoint = Utils.castView(view, R.id.rl_point, "field 'mRlPoint'", RelativeLayout.class);
    rlPointView = view;
    // The listener calls the final target parameter, not the field, so it keeps working until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_close, "field 'mTvSureClose' and method 'onClick'");
    target.mTvSureClose = Utils.castView(view, R.id.tv_sure_close, "field 'mTvSureClose'", TextView.class);
    tvSureCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyCloseShopActivity target = this.target;
    // Only one unbind is allowed; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpCloseReson = null;
    target.mEtSupplementExplain = null;
    target.mTvPoint = null;
    target.mRlPoint = null;
    target.mTvSureClose = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    rlPointView.setOnClickListener(null);
    rlPointView = null;
    tvSureCloseView.setOnClickListener(null);
    tvSureCloseView = null;
  }
}
