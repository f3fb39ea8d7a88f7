/*
 * Finds the ViewPager (content_viewPager) and the TabLayout (tabLayout) in the source view, which
 * is the decor view for the one-argument constructor, and assigns them to the activity's fields.
 * Butter Knife's findRequiredViewAsType throws if a view is absent or has another type. unbind
 * nulls both fields and throws IllegalStateException if it is called again.
 */
package com.pellemex.tab.xiaozhen;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class MyHistoryReleaseSharedActivity_ViewBinding implements Unbinder {
  private MyHistoryReleaseSharedActivity target;

  public MyHistoryReleaseSharedActivity_ViewBinding(MyHistoryReleaseSharedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHistoryReleaseSharedActivity_ViewBinding(MyHistoryReleaseSharedActivity target,
      View source) {
    this.target = target;

    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager, "field 'contentViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MyHistoryReleaseSharedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentViewPager = null;
    target.tabLayout = null;
  }
}
