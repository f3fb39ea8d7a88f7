/*
 * Connects TailChooseCouponActivity's view fields to views in a given root and routes clicks on
 * the no-coupon and retry views to onViewClicked. The constructor looks up each required view by
 * id, casts it, and stores it on the activity. unbind clears those fields and removes the two
 * click listeners, and it may run only once.
 */
package com.pellemex.tab.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class TailChooseCouponActivity_ViewBinding implements Unbinder{
    private TailChooseCouponActivity target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View view2131297852;
    private View view2131297879;

    public TailChooseCouponActivity_ViewBinding(TailChooseCouponActivity target) {
        // With no root given, views are looked up from the window's decor view, so the content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TailChooseCouponActivity_ViewBinding(final TailChooseCouponActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent from the layout,
        // rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.no_coupons, "field 'noCoupons' and method 'onViewClicked'");
        target.noCoupons = Utils.castView(view, R.id.no_coupons, "field 'noCoupons'", TextView.class);
        view2131297852 = view;
        // DebouncingOnClickListener ignores repeat clicks until the current one is handled, so a
        // double tap does not finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each required view is found and cast in one step; a view of another type causes an
        // exception naming the field.
        target.couponsAll = Utils.findRequiredViewAsType(source, R.id.coupons_all, "field 'couponsAll'", RelativeLayout.class);
        target.mProductsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_works,
                "field 'mProductsearchNoNetWorks'", TextView.class);
        view = Utils.findRequiredView(source, R.id.onclick_fail, "field 'onclickFail' and method 'onViewClicked'");
        target.onclickFail = Utils.castView(view, R.id.onclick_fail, "field 'onclickFail'", TextView.class);
        view2131297879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.productsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks,
                "field 'productsearchNoNetWorks'", LinearLayout.class);
        target.channdlshopTvClickNowork = Utils.findRequiredViewAsType(source, R.id.channdlshop_tv_click_nowork,
                "field 'channdlshopTvClickNowork'", TextView.class);
        target.channdlshopProductsearchNodatas = Utils.findRequiredViewAsType(source,
                R.id.channdlshop_productsearch_nodatas, "field 'channdlshopProductsearchNodatas'", LinearLayout.class);
        target.productsearchAllmax = Utils.findRequiredViewAsType(source, R.id.productsearch_allmax, "field 'productsearchAllmax'",
                RelativeLayout.class);
        target.mFragmentCustomerManagerList = Utils.findRequiredViewAsType(source, R.id.fragment_customer_manager_list,
                "field 'mFragmentCustomerManagerList'", ListView.class);

    }

    @Override
    public void unbind() {
        TailChooseCouponActivity target = this.target;
        // A second unbind fails fast, because target is set to null right after the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.noCoupons = null;
        target.couponsAll = null;
        target.mProductsearchNoNetWorks = null;
        target.onclickFail = null;
        target.productsearchNoNetWorks = null;
        target.channdlshopTvClickNowork = null;
        target.channdlshopProductsearchNodatas = null;
        target.productsearchAllmax = null;
        target.mFragmentCustomerManagerList = null;

        // Listeners are removed so the retained views no longer hold the activity through their
        // anonymous click callbacks.
        view2131297852.setOnClickListener(null);
        view2131297852 = null;
        view2131297879.setOnClickListener(null);
        view2131297879 = null;
    }
}
