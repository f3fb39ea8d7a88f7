/*
 * Connects TrumpTaskActivity's tab strip and pager to its fields by required id lookup under a
 * root view; unbind clears them and throws on a second call.
 */
package com.pellemex.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;

public class TrumpTaskActivity_ViewBinding implements Unbinder {
    private TrumpTaskActivity target;


    public TrumpTaskActivity_ViewBinding(TrumpTaskActivity target) {
        // The window's decor view is the search root, so the layout must already be added.
        this(target, target.getWindow().getDecorView());
    }

    public TrumpTaskActivity_ViewBinding(TrumpTaskActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TrumpTaskActivity target = this.target;
        // target is nulled on the first call, which makes this throw on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mContentViewPager = null;
    }
}
