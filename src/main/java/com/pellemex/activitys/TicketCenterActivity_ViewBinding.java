/*
 * Binds the tab strip and the ViewPager of the ticket center screen into the activity's fields and
 * clears them again on unbind. No listeners are attached here, so unbind only nulls those fields.
 */
package com.pellemex.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;

public class TicketCenterActivity_ViewBinding implements Unbinder {
    private TicketCenterActivity target;

    public TicketCenterActivity_ViewBinding(TicketCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both lookups throw if tabLayout or content_viewPager is missing from the given root view or
     * has another type.
     */
    public TicketCenterActivity_ViewBinding(TicketCenterActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TicketCenterActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mContentViewPager = null;
    }
}
