/*
 * Fills the TabLayout and ViewPager fields of a CommunityStatisticActivity from a layout, through
 * required lookups that fail on a missing or mistyped view, and clears them in unbind. The
 * activity's onCreate uses both fields right after binding.
 */
package com.pellemex.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class CommunityStatisticActivity_ViewBinding implements Unbinder {
  private CommunityStatisticActivity target;

  public CommunityStatisticActivity_ViewBinding(CommunityStatisticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityStatisticActivity_ViewBinding(CommunityStatisticActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommunityStatisticActivity target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mContentViewPager = null;
  }
}
