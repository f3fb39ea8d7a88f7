/*
 * Connects ReturnProductActivity's view fields and click handling to its layout. The constructor
 * looks up each view by id inside the source view and assigns it to the target's package-visible
 * fields. Both search views forward their clicks to target.onClick through a debouncing listener.
 * Those two views are kept in fields so unbind can later detach their listeners and clear
 * everything it assigned.
 */
package com.pellemex.tab.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ReturnProductActivity_ViewBinding implements Unbinder {
    private ReturnProductActivity target;

    private View imgSearchView;
    private View txtSearchView;

    public ReturnProductActivity_ViewBinding(ReturnProductActivity target) {
        // Uses the window's decor view as the source, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ReturnProductActivity_ViewBinding(final ReturnProductActivity target, View source) {
        this.target = target;

        View view;
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        // A required lookup throws when the id is absent, and the description string names the
        // field and the method in that error.
        view = Utils.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onClick'");
        target.img_search = Utils.castView(view, R.id.img_search, "field 'img_search'", ImageView.class);
        imgSearchView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap opens the search only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_search, "field 'txt_search' and method 'onClick'");
        target.txt_search = Utils.castView(view, R.id.txt_search, "field 'txt_search'", TextView.class);
        txtSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tab'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewPagers, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ReturnProductActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_title = null;
        target.img_search = null;
        target.txt_search = null;
        target.tab = null;
        target.mViewpager = null;

        // Removing the listeners drops the references they hold to the activity.
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;
        txtSearchView.setOnClickListener(null);
        txtSearchView = null;
    }
}
