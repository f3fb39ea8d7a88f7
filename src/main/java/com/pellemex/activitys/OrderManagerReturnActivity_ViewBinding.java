/*
 * Binds sixteen views of the return and exchange screen into OrderManagerReturnActivity's fields
 * and attaches a debouncing click listener to five views, all calling the activity's one onClick,
 * which must tell them apart by view id. The constructor does every lookup in one pass and throws
 * on any missing id or wrong view class. unbind undoes the work once, nulling each field and
 * detaching each listener, with target and clickViews as the state the two share.
 */
package com.pellemex.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

/**
 * Binds OrderManagerReturnActivity's view fields and sends the service type, quantity and submit
 * views to onClick.
 */
public class OrderManagerReturnActivity_ViewBinding implements Unbinder {
  private OrderManagerReturnActivity target;

  private View[] clickViews;

  public OrderManagerReturnActivity_ViewBinding(OrderManagerReturnActivity target) {
    // Takes the window's decor view as the root, so every bound id must be in the activity's
    // content view by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderManagerReturnActivity_ViewBinding(final OrderManagerReturnActivity target, View source) {
    this.target = target;

    target.orderReutrnSpinner = Utils.findRequiredViewAsType(source, R.id.order_reutrn_spinner, "field 'orderReutrnSpinner'", Spinner.class);
    target.ordermanagerReturnReason = Utils.findRequiredViewAsType(source, R.id.ordermanager_return_reason, "field 'ordermanagerReturnReason'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mTvNumberOfWords = Utils.findRequiredViewAsType(source, R.id.tv_number_of_words, "field 'mTvNumberOfWords'", TextView.class);
    target.ordermanager_return_argeen = Utils.findRequiredViewAsType(source, R.id.ordermanager_return_argeen, "field 'ordermanager_return_argeen'", TextView.class);
    target.llayout_return_info = Utils.findRequiredViewAsType(source, R.id.llayout_return_info, "field 'llayout_return_info'", LinearLayout.class);
    target.txt_return = Utils.findRequiredViewAsType(source, R.id.txt_return, "field 'txt_return'", TextView.class);
    target.txt_change = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'txt_change'", TextView.class);
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_qty = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'txt_qty'", TextView.class);
    target.txt_returnnum_name = Utils.findRequiredViewAsType(source, R.id.txt_returnnum_name, "field 'txt_returnnum_name'", TextView.class);
    target.ordermanagerreturn_reason = Utils.findRequiredViewAsType(source, R.id.ordermanagerreturn_reason, "field 'ordermanagerreturn_reason'", TextView.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.popup_datacounts = Utils.findRequiredViewAsType(source, R.id.popup_datacounts, "field 'popup_datacounts'", TextView.class);
    // ordermanager_return_argeen, txt_change and txt_return are also bound fields above; the two
    // image ids are looked up only to receive clicks and have no field.
    int[] ids = {R.id.ordermanager_return_argeen, R.id.orderfromreturn_image_cuts, R.id.orderfromreturn_image_plus, R.id.txt_change, R.id.txt_return};
    clickViews = new View[ids.length];
    // clickViews keeps the views in ids order so unbind can detach every listener without looking
    // them up again.
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Rapid repeat taps are suppressed by the debouncing listener before they reach onClick.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    OrderManagerReturnActivity target = this.target;
    // The first unbind sets the field to null, so a repeated call throws here instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderReutrnSpinner = null;
    target.ordermanagerReturnReason = null;
    target.recycler = null;
    target.mTvNumberOfWords = null;
    target.ordermanager_return_argeen = null;
    target.llayout_return_info = null;
    target.txt_return = null;
    target.txt_change = null;
    target.txt_num = null;
    target.txt_name = null;
    target.txt_price = null;
    target.txt_qty = null;
    target.txt_returnnum_name = null;
    target.ordermanagerreturn_reason = null;
    target.img_goods = null;
    target.popup_datacounts = null;

    // Each listener captured the final target parameter, so they are removed to stop the views
    // from keeping the activity reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
