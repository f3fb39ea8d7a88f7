/*
 * Butter Knife binding for PeixunMenoryActivity. It finds views under a root view, stores them in
 * the activity's fields, and sends clicks on the two check boxes to onViewClicked. unbind reverses
 * all of it, and a second call throws.
 */
package com.pellemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.viewpager.MyNoScrollViewPager;

public class PeixunMenoryActivity_ViewBinding implements Unbinder {
  private PeixunMenoryActivity target;

  private View rbGoView;
  private View rdEndView;

  @UiThread
  public PeixunMenoryActivity_ViewBinding(PeixunMenoryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeixunMenoryActivity_ViewBinding(final PeixunMenoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // string names the field in that error.
    target.tiitleMenaroy = Utils.findRequiredViewAsType(source, R.id.tiitle_menaroy, "field 'tiitleMenaroy'", TextView.class);
    target.tiitleFme = Utils.findRequiredViewAsType(source, R.id.tiitle_meFU, "field 'tiitleFme'", TextView.class);
    target.onelevelrTitle = Utils.findRequiredViewAsType(source, R.id.onelevelr_Title, "field 'onelevelrTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.incomependiture_viewPagers, "field 'viewPager'", MyNoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_go, "field 'rbGo' and method 'onViewClicked'");
    target.rbGo = Utils.castView(view, R.id.rb_go, "field 'rbGo'", CheckBox.class);
    // The view is kept so unbind can remove its click listener later.
    rbGoView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_end, "field 'rdEnd' and method 'onViewClicked'");
    target.rdEnd = Utils.castView(view, R.id.rd_end, "field 'rdEnd'", CheckBox.class);
    rdEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeixunMenoryActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tiitleMenaroy = null;
    target.tiitleFme = null;
    target.onelevelrTitle = null;
    target.viewPager = null;
    target.rbGo = null;
    target.rdEnd = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    rbGoView.setOnClickListener(null);
    rbGoView = null;
    rdEndView.setOnClickListener(null);
    rdEndView = null;
  }
}
