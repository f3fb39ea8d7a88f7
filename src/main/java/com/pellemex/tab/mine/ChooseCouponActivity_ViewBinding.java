/*
 * Binds ChooseCouponActivity's view fields to layout views by id and sends clicks on no_coupons
 * and onclick_fail to its onViewClicked. ButterKnife.bind creates it in onCreate. unbind later
 * clears every bound field and both click listeners, and it may run only once.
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

public class ChooseCouponActivity_ViewBinding implements Unbinder {
  private ChooseCouponActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297852;

  private View view2131297879;

  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target) {
    // Without an explicit root, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCouponActivity_ViewBinding(final ChooseCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, so the layout must contain every
    // id bound here; the string names the field in that error.
    view = Utils.findRequiredView(source, R.id.no_coupons, "field 'noCoupons' and method 'onViewClicked'");
    target.noCoupons = Utils.castView(view, R.id.no_coupons, "field 'noCoupons'", TextView.class);
    view2131297852 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponsAll = Utils.findRequiredViewAsType(source, R.id.coupons_all, "field 'couponsAll'", RelativeLayout.class);
    target.mProductsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_works, "field 'mProductsearchNoNetWorks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onclick_fail, "field 'onclickFail' and method 'onViewClicked'");
    target.onclickFail = Utils.castView(view, R.id.onclick_fail, "field 'onclickFail'", TextView.class);
    view2131297879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks, "field 'productsearchNoNetWorks'", LinearLayout.class);
    target.channdlshopTvClickNowork = Utils.findRequiredViewAsType(source, R.id.channdlshop_tv_click_nowork, "field 'channdlshopTvClickNowork'", TextView.class);
    target.channdlshopProductsearchNodatas = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_nodatas, "field 'channdlshopProductsearchNodatas'", LinearLayout.class);
    target.productsearchAllmax = Utils.findRequiredViewAsType(source, R.id.productsearch_allmax, "field 'productsearchAllmax'", RelativeLayout.class);
    target.mFragmentCustomerManagerList = Utils.findRequiredViewAsType(source, R.id.fragment_customer_manager_list, "field 'mFragmentCustomerManagerList'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseCouponActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    view2131297852.setOnClickListener(null);
    view2131297852 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
  }
}
