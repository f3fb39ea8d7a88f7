/*
 * Binds HotSellersActivity's root layout, tab layout and view pager by id, and clears all three on
 * unbind.
 */
package com.pellemex.activitys;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;

public class HotSellersActivity_ViewBinding implements Unbinder {

  private HotSellersActivity target;

  /**
   * Without an explicit root, the three views are looked up in the window's decor view.
   */
  public HotSellersActivity_ViewBinding(HotSellersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotSellersActivity_ViewBinding(HotSellersActivity target, View source) {
    this.target = target;

    // llayout_root must be bound because the share popup is anchored to it; a missing view fails
    // here with the quoted field name.
    target.llayout_root = Utils.findRequiredViewAsType(source, R.id.llayout_root,
        "field 'llayout_root'", LinearLayoutCompat.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'",
        SlidingTabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager,
        "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HotSellersActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null before the fields are
    // cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llayout_root = null;
    target.mTabLayout = null;
    target.mContentViewPager = null;
  }
}
