/*
 * Connects AllOrderActivity's fields to views found under a source view, and sends clicks on
 * txt_search and img_search to target.onClick through a debouncing listener. unbind reverses this:
 * it clears the fields, removes both listeners and can run only once.
 */
package com.pellemex.tab.mine;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class AllOrderActivity_ViewBinding implements Unbinder {
    private AllOrderActivity target;

    /**
     * Both clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131299597;
    private View view2131297269;

    @UiThread
    public AllOrderActivity_ViewBinding(AllOrderActivity target) {
        // Uses the window's decor view as the source, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllOrderActivity_ViewBinding(final AllOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if its id is missing from the
        // source.
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_search, "field 'txt_search' and method 'onClick'");
        target.txt_search = Utils.castView(view, R.id.txt_search, "field 'txt_search'", TextView.class);
        view2131299597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tab'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewPagers, "field 'mViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
        view2131297269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllOrderActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_title = null;
        target.txt_search = null;
        target.tab = null;
        target.mViewpager = null;

        view2131299597.setOnClickListener(null);
        view2131299597 = null;
        view2131297269.setOnClickListener(null);
        view2131297269 = null;
    }
}
