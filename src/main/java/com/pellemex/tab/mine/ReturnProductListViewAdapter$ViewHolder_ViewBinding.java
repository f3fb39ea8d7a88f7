/*
 * Binds the six view fields of ReturnProductListViewAdapter.ViewHolder to views found by id in an
 * inflated row, and clears them again on unbind. The constructor does all lookups at once; unbind
 * nulls the stored target and then each field, so it can run only once.
 */
package com.pellemex.tab.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.listview.MyListView;

public class ReturnProductListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnProductListViewAdapter.ViewHolder target;

  public ReturnProductListViewAdapter$ViewHolder_ViewBinding(
      ReturnProductListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.order_code = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'order_code'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.mylistview = Utils.findRequiredViewAsType(source, R.id.order_mylistviwe, "field 'mylistview'", MyListView.class);
    target.tv_return = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tv_return'", TextView.class);
    target.order_count = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'order_count'", TextView.class);
    target.transactionMenory = Utils.findRequiredViewAsType(source, R.id.transactionMenory, "field 'transactionMenory'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnProductListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call fail at the check above.
    this.target = null;

    target.order_code = null;
    target.tv_status = null;
    target.mylistview = null;
    target.tv_return = null;
    target.order_count = null;
    target.transactionMenory = null;
  }
}
