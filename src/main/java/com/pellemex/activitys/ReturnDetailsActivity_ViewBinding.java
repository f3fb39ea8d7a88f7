/*
 * Connects ReturnDetailsActivity's fields and click handler to views in its layout, and undoes
 * that link again. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the target. For the delete, cancel, courier-entry and copy views it also keeps
 * the view and attaches a debounced listener that calls target.onClick. unbind clears the fields
 * and detaches those listeners, and it can run only once.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.listview.MyListView;

public class ReturnDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, and that null value is what marks the
   * bindings as cleared.
   */
  private ReturnDetailsActivity target;

  /**
   * Keeps the delete view so unbind can remove its listener. The next three fields do the same for
   * the cancel, courier-entry and copy views.
   */
  private View view2131299160;

  private View view2131299118;

  private View view2131299348;

  private View view2131297068;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content must
   * already be set.
   */
  public ReturnDetailsActivity_ViewBinding(ReturnDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnDetailsActivity_ViewBinding(final ReturnDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // layout or has the wrong view type.
    target.llayout_return = Utils.findRequiredViewAsType(source, R.id.llayout_return, "field 'llayout_return'", LinearLayout.class);
    target.txt_return_titile = Utils.findRequiredViewAsType(source, R.id.txt_return_titile, "field 'txt_return_titile'", TextView.class);
    target.txt_return_content = Utils.findRequiredViewAsType(source, R.id.txt_return_content, "field 'txt_return_content'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.llayout_return_msg = Utils.findRequiredViewAsType(source, R.id.llayout_return_msg, "field 'llayout_return_msg'", LinearLayout.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAfterSalesType = Utils.findRequiredViewAsType(source, R.id.tv_after_sales_type, "field 'mTvAfterSalesType'", TextView.class);
    target.mTvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'mTvReturnReason'", TextView.class);
    target.mTvReturnExplain = Utils.findRequiredViewAsType(source, R.id.tv_return_explain, "field 'mTvReturnExplain'", TextView.class);
    target.mTvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'mTvReturnTime'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.llayout_return_price = Utils.findRequiredViewAsType(source, R.id.llayout_return_price, "field 'llayout_return_price'", LinearLayout.class);
    target.tv_return_price = Utils.findRequiredViewAsType(source, R.id.tv_return_price, "field 'tv_return_price'", TextView.class);
    target.tv_return_num = Utils.findRequiredViewAsType(source, R.id.tv_return_num, "field 'tv_return_num'", TextView.class);
    target.mLvGoodsList = Utils.findRequiredViewAsType(source, R.id.lv_goods_list, "field 'mLvGoodsList'", MyListView.class);
    // Views that carry a click handler are found first as plain views so the same object can be
    // cast into the field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_del_return, "field 'tv_del_return' and method 'onClick'");
    target.tv_del_return = Utils.castView(view, R.id.tv_del_return, "field 'tv_del_return'", TextView.class);
    view2131299160 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // handled, so a double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_return, "field 'mTvCancelReturn' and method 'onClick'");
    target.mTvCancelReturn = Utils.castView(view, R.id.tv_cancel_return, "field 'mTvCancelReturn'", TextView.class);
    view2131299118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_order_id, "field 'mTvWriteOrderId' and method 'onClick'");
    target.mTvWriteOrderId = Utils.castView(view, R.id.tv_write_order_id, "field 'mTvWriteOrderId'", TextView.class);
    view2131299348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llayout_courier = Utils.findRequiredViewAsType(source, R.id.llayout_courier, "field 'llayout_courier'", LinearLayout.class);
    target.mTvCourierName = Utils.findRequiredViewAsType(source, R.id.tv_courier_name, "field 'mTvCourierName'", TextView.class);
    target.mTvCourierOrderId = Utils.findRequiredViewAsType(source, R.id.tv_courier_order_id, "field 'mTvCourierOrderId'", TextView.class);
    // The copy view is bound only for its click, with no field on the activity, so the stored view
    // is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.goodsCodeCopy, "method 'onClick'");
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnDetailsActivity target = this.target;
    // A second call fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the destroyed layout.
    target.llayout_return = null;
    target.txt_return_titile = null;
    target.txt_return_content = null;
    target.mTvTitle = null;
    target.llayout_return_msg = null;
    target.mTvReceiver = null;
    target.mTvContact = null;
    target.mTvAddress = null;
    target.mTvAfterSalesType = null;
    target.mTvReturnReason = null;
    target.mTvReturnExplain = null;
    target.mTvReturnTime = null;
    target.mTvOrderId = null;
    target.llayout_return_price = null;
    target.tv_return_price = null;
    target.tv_return_num = null;
    target.mLvGoodsList = null;
    target.tv_del_return = null;
    target.mTvCancelReturn = null;
    target.mTvWriteOrderId = null;
    target.llayout_courier = null;
    target.mTvCourierName = null;
    target.mTvCourierOrderId = null;

    // Removing the listeners breaks their link back to the activity through target.
    view2131299160.setOnClickListener(null);
    view2131299160 = null;
    view2131299118.setOnClickListener(null);
    view2131299118 = null;
    view2131299348.setOnClickListener(null);
    view2131299348 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
  }
}
