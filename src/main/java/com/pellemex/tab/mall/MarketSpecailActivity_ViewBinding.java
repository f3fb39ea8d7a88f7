/*
 * Binds the activity's root layout, tab bar and pager to MarketSpecailActivity's fields, and
 * clears them on unbind; the fields are null before the constructor runs and after unbind.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;

public class MarketSpecailActivity_ViewBinding implements Unbinder {
  private MarketSpecailActivity target;

  @UiThread
  public MarketSpecailActivity_ViewBinding(MarketSpecailActivity target) {
    // Without an explicit view, the lookups search the whole window through its decor view, so the
    // activity's layout must already be added.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketSpecailActivity_ViewBinding(MarketSpecailActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, naming the field that could not be bound.
    target.llayout_root = Utils.findRequiredViewAsType(source, R.id.llayout_root, "field 'llayout_root'", LinearLayoutCompat.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketSpecailActivity target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_root = null;
    target.mTabLayout = null;
    target.mContentViewPager = null;
  }
}
