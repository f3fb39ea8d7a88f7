/*
 * Connects CustomerManagerFragment's list, swipe layout and two status panels to the inflated
 * layout, and routes clicks on the retry view to the fragment's onClick. unbind clears the fields,
 * removes the click listener and forgets the target; a second call throws.
 */
package com.pellemex.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

import net.miriria.widget.CustomerListView;

public class CustomerManagerFragment_ViewBinding implements Unbinder {
    private CustomerManagerFragment target;

    /**
     * Holds the retry view so that unbind can detach its click listener.
     */
    private View view2131297879;

    public CustomerManagerFragment_ViewBinding(final CustomerManagerFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has a different view type, so the layout must
        // contain all four views.
        target.mFragmentCustomerManagerList = Utils.findRequiredViewAsType(source, R.id.fragment_customer_manager_list, "field 'mFragmentCustomerManagerList'", CustomerListView.class);
        target.mFragmentCustomerManager = Utils.findRequiredViewAsType(source, R.id.fragment_customer_manager, "field 'mFragmentCustomerManager'", SwipeRefreshLayout.class);
        target.mProductsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks, "field 'mProductsearchNoNetWorks'", LinearLayout.class);
        target.mChanndlshopProductsearchNodatas = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_nodatas, "field 'mChanndlshopProductsearchNodatas'", LinearLayout.class);
        // Looked up as a plain View because only its click is used; a missing id throws, naming
        // the onClick method.
        view2131297879 = Utils.findRequiredView(source, R.id.onclick_fail, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled on the main thread, so a quick double tap triggers one retry.
        view2131297879.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CustomerManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFragmentCustomerManagerList = null;
        target.mFragmentCustomerManager = null;
        target.mProductsearchNoNetWorks = null;
        target.mChanndlshopProductsearchNodatas = null;


        // Detaching the listener keeps the view from calling back into a fragment whose bindings
        // are cleared.
        view2131297879.setOnClickListener(null);
        view2131297879 = null;
    }
}
