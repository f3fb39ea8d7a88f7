/*
 * Binds ProductSalesSearchActivity's six view fields from a root view and routes clicks on the
 * cancel and clear-history views to its onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind reverses this: it
 * nulls the fields and detaches both listeners, and it can run only once.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.tempview.TagListView;
import com.pellemex.ui.edittext.ClearEditText;

public class ProductSalesSearchActivity_ViewBinding implements Unbinder {
  private ProductSalesSearchActivity target;

  /**
   * The two clickable views are also kept here, so unbind can still remove their listeners after
   * the target's fields are nulled.
   */
  private View tvCancelView;
  private View clearHistoryView;

  public ProductSalesSearchActivity_ViewBinding(ProductSalesSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSalesSearchActivity_ViewBinding(final ProductSalesSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent from the layout, and the description string
    // names the field in that failure.
    target.cetProductSearch = Utils.findRequiredViewAsType(source, R.id.cet_product_search, "field 'cetProductSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", TagListView.class);
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onViewClicked'");
    target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", TextView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rlSearchResult'", ListView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductSalesSearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetProductSearch = null;
    target.tvCancel = null;
    target.historyList = null;
    target.clearHistory = null;
    target.rlSearchResult = null;
    target.llSearchHistory = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
