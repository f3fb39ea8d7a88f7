/*
 * Binds GroupPurchaseActivity's tab layout and view pager by id, and clears both on unbind.
 */
package com.pellemex.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;

public class GroupPurchaseActivity_ViewBinding implements Unbinder {
  private GroupPurchaseActivity target;

  /**
   * With no explicit root, views are looked up under the window's decor view.
   */
  public GroupPurchaseActivity_ViewBinding(GroupPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupPurchaseActivity_ViewBinding(GroupPurchaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view, failing with the quoted field
    // name if the view is absent.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GroupPurchaseActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mContentViewPager = null;
  }
}
