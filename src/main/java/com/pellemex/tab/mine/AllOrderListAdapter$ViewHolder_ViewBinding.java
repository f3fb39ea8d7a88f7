/*
 * Connects an AllOrderListAdapter.ViewHolder to its row layout: the constructor finds each
 * required child view by id under the given root and stores it in the matching holder field, and
 * unbind later clears those fields. Construction must come first, and unbind can run only once,
 * since a second call finds the target already cleared and throws.
 */
package com.pellemex.tab.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.listview.MyListView;

public class AllOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AllOrderListAdapter.ViewHolder target;

  @UiThread
  public AllOrderListAdapter$ViewHolder_ViewBinding(AllOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout that drops one of these ids fails at row creation instead of
    // leaving a null field.
    target.order_code = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'order_code'", TextView.class);
    // The id spelled order_mylistviwe feeds the field mylistview, so renaming either side means
    // changing this line too.
    target.mylistview = Utils.findRequiredViewAsType(source, R.id.order_mylistviwe, "field 'mylistview'", MyListView.class);
    target.tv_statu_right = Utils.findRequiredViewAsType(source, R.id.tv_statu_right, "field 'tv_statu_right'", TextView.class);
    target.tv_statu_middle = Utils.findRequiredViewAsType(source, R.id.tv_statu_middle, "field 'tv_statu_middle'", TextView.class);
    target.tv_statu_left = Utils.findRequiredViewAsType(source, R.id.tv_statu_left, "field 'tv_statu_left'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.paymentDivLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_payment_div, "field 'paymentDivLlayout'", LinearLayoutCompat.class);
    target.paymentTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_payment_time, "field 'paymentTimeTxt'", TextView.class);
    target.paymentInfoTxt = Utils.findRequiredViewAsType(source, R.id.txt_payment_info, "field 'paymentInfoTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once the binding ends.
    target.order_code = null;
    target.mylistview = null;
    target.tv_statu_right = null;
    target.tv_statu_middle = null;
    target.tv_statu_left = null;
    target.tv_status = null;
    target.paymentDivLlayout = null;
    target.paymentTimeTxt = null;
    target.paymentInfoTxt = null;
  }
}
