/*
 * Finds the tab layout and view pager of the share coupon screen under a root view, by default the
 * window's decor view, and stores them into the activity. unbind clears both fields and the
 * target, so it works only once.
 */
package com.pellemex.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class MyShareQuanActivity_ViewBinding implements Unbinder {
  private MyShareQuanActivity target;

  public MyShareQuanActivity_ViewBinding(MyShareQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShareQuanActivity_ViewBinding(MyShareQuanActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyShareQuanActivity target = this.target;
    // The target is cleared on the first call, so any later unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mContentViewPager = null;
  }
}
