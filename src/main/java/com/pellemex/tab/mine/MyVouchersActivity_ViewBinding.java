/*
 * Finds the tab strip and view pager in the activity's view tree and stores them in its fields,
 * then sets those fields back to null on unbind.
 */
package com.pellemex.tab.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;

public class MyVouchersActivity_ViewBinding implements Unbinder {
  private MyVouchersActivity target;

  public MyVouchersActivity_ViewBinding(MyVouchersActivity target) {
    // With no view given, the search runs over the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyVouchersActivity_ViewBinding(MyVouchersActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyVouchersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mContentViewPager = null;
  }
}
