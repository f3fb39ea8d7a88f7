/*
 * Binds the activity's root layout, tab strip and pager to its fields by id, and clears them on
 * unbind.
 */
package com.pellemex.tab.shoppcar;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;

public class CollectBillsActivity_ViewBinding implements Unbinder {
    private CollectBillsActivity target;

    @UiThread
    public CollectBillsActivity_ViewBinding(CollectBillsActivity target) {
        // Searches the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectBillsActivity_ViewBinding(CollectBillsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.llayout_root = Utils.findRequiredViewAsType(source, R.id.llayout_root, "field 'llayout_root'", LinearLayoutCompat.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CollectBillsActivity target = this.target;
        // Unbinding works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llayout_root = null;
        target.mTabLayout = null;
        target.mContentViewPager = null;
    }
}
