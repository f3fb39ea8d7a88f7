/*
 * Binds the activity's three views by id, stores them into its fields and forwards their clicks to
 * its onClick; unbind undoes all of this. findRequiredView fails with the quoted field description
 * when the layout lacks a view. Clicks pass through DebouncingOnClickListener, which drops clicks
 * that come too close together.
 */
package com.pellemex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppEntranceActivity_ViewBinding implements Unbinder {
  private AppEntranceActivity target;

  /**
   * Kept so unbind can remove each view's click listener.
   */
  private View view2131296446;

  private View view2131296449;

  private View view2131296448;

  public AppEntranceActivity_ViewBinding(AppEntranceActivity target) {
    // Searches the window's decor view, so it must run after setContentView, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public AppEntranceActivity_ViewBinding(final AppEntranceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_defalutImage, "field 'app_defalutBgImage' and method 'onClick'");
    target.app_defalutBgImage = Utils.castView(view, R.id.app_defalutImage, "field 'app_defalutBgImage'", ImageView.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appentract_time, "field 'appentract_time' and method 'onClick'");
    target.appentract_time = Utils.castView(view, R.id.appentract_time, "field 'appentract_time'", TextView.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appentance_adviertisement, "field 'appentance_adviertisement' and method 'onClick'");
    target.appentance_adviertisement = Utils.castView(view, R.id.appentance_adviertisement, "field 'appentance_adviertisement'", ImageView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppEntranceActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
    target.app_defalutBgImage = null;
    target.appentract_time = null;
    target.appentance_adviertisement = null;

    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
