/*
 * Binds the reminder message list screen's views into fields of the activity and wires the
 * onclick_fail text view to the activity's onViewClicked. The constructor looks up each required
 * view by id and fails if one is missing or has the wrong type. unbind later clears those fields
 * and detaches the listener, and it may run only once per binding.
 */
package com.pellemex.tab.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

import me.yinman.xlistview.XListView;

public class RemindMsgListActivity_ViewBinding implements Unbinder {
  private RemindMsgListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was attached to.
   */
  private View view2131297879;

  public RemindMsgListActivity_ViewBinding(RemindMsgListActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RemindMsgListActivity_ViewBinding(final RemindMsgListActivity target, View source) {
    this.target = target;

    View view;
    target.channdlshopProductsearchWorks = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_works, "field 'channdlshopProductsearchWorks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onclick_fail, "field 'onclickFail' and method 'onViewClicked'");
    target.onclickFail = Utils.castView(view, R.id.onclick_fail, "field 'onclickFail'", TextView.class);
    view2131297879 = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.productsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks, "field 'productsearchNoNetWorks'", LinearLayout.class);
    target.channdlshopTvClickNowork = Utils.findRequiredViewAsType(source, R.id.channdlshop_tv_click_nowork, "field 'channdlshopTvClickNowork'", TextView.class);
    target.channdlshopProductsearchNodatas = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_nodatas, "field 'channdlshopProductsearchNodatas'", LinearLayout.class);
    target.productsearchAllmax = Utils.findRequiredViewAsType(source, R.id.productsearch_allmax, "field 'productsearchAllmax'", RelativeLayout.class);
    target.mMyCouponsList = Utils.findRequiredViewAsType(source, R.id.my_coupons_list, "field 'mMyCouponsList'", XListView.class);
  }

  @Override
  public void unbind() {
    RemindMsgListActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channdlshopProductsearchWorks = null;
    target.onclickFail = null;
    target.productsearchNoNetWorks = null;
    target.channdlshopTvClickNowork = null;
    target.channdlshopProductsearchNodatas = null;
    target.productsearchAllmax = null;
    target.mMyCouponsList = null;

    view2131297879.setOnClickListener(null);
    view2131297879 = null;
  }
}
