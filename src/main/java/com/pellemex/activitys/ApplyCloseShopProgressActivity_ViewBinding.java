/*
 * Binds the close-shop progress activity's views to its fields when it is constructed, and undoes
 * the binding in unbind. The constructor looks up each required view under source and casts it to
 * its field type. It keeps the cancel text view in a member so that its debounced click listener,
 * which calls the activity's no-argument onClick, can be removed later. Unbind may run only once:
 * a second call throws, and after the first call the activity's view fields are null.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ApplyCloseShopProgressActivity_ViewBinding implements Unbinder {
  private ApplyCloseShopProgressActivity target;

  private View view2131299114;

  public ApplyCloseShopProgressActivity_ViewBinding(ApplyCloseShopProgressActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content layout
    // must already be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCloseShopProgressActivity_ViewBinding(final ApplyCloseShopProgressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent from
    // source, so every id looked up here must exist in the inflated layout.
    target.ivStateOnePass = Utils.findRequiredViewAsType(source, R.id.iv_state_one_pass, "field 'ivStateOnePass'", ImageView.class);
    target.tvStateTwo = Utils.findRequiredViewAsType(source, R.id.tv_state_two, "field 'tvStateTwo'", TextView.class);
    target.ivStateTwoPass = Utils.findRequiredViewAsType(source, R.id.iv_state_two_pass, "field 'ivStateTwoPass'", ImageView.class);
    target.tvStateThree = Utils.findRequiredViewAsType(source, R.id.tv_state_three, "field 'tvStateThree'", TextView.class);
    target.ivStateThreePass = Utils.findRequiredViewAsType(source, R.id.iv_state_three_pass, "field 'ivStateThreePass'", ImageView.class);
    target.tvStateFour = Utils.findRequiredViewAsType(source, R.id.tv_state_four, "field 'tvStateFour'", TextView.class);
    // The cancel view is looked up once and used for both the field and the listener; keeping it
    // in the member lets unbind detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_apply_cancel, "field 'mTvApplyCancel' and method 'onClick'");
    target.mTvApplyCancel = Utils.castView(view, R.id.tv_apply_cancel, "field 'mTvApplyCancel'", TextView.class);
    view2131299114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyCloseShopProgressActivity target = this.target;
    // Clearing target before nulling the fields makes any repeated unbind fail at this check
    // instead of running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStateOnePass = null;
    target.tvStateTwo = null;
    target.ivStateTwoPass = null;
    target.tvStateThree = null;
    target.ivStateThreePass = null;
    target.tvStateFour = null;
    target.mTvApplyCancel = null;

    view2131299114.setOnClickListener(null);
    view2131299114 = null;
  }
}
