/*
 * Binds BuyGoldCarPayActiviity's view fields by id from a root view, and routes clicks on the pay
 * text and both commit views to onViewClicked. Each lookup is required, so a layout that lacks any
 * of these ids fails at construction instead of leaving a null field. unbind clears the fields and
 * listeners, and it may be called only once.
 */
package com.pellemex.tab.shoppcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BuyGoldCarPayActiviity_ViewBinding implements Unbinder {
  private BuyGoldCarPayActiviity target;

  private View bugcarPayView;

  private View commitOrderView;

  private View txtCommitOrderView;

  public BuyGoldCarPayActiviity_ViewBinding(BuyGoldCarPayActiviity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BuyGoldCarPayActiviity_ViewBinding(final BuyGoldCarPayActiviity target, View source) {
    this.target = target;

    View view;
    target.huiyuanName = Utils.findRequiredViewAsType(source, R.id.huiyuan_name, "field 'huiyuanName'", EditText.class);
    target.huiyuanPhonenumber = Utils.findRequiredViewAsType(source, R.id.huiyuan_phonenumbetttr, "field 'huiyuanPhonenumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bugcar_pay, "field 'bugcarPay' and method 'onViewClicked'");
    target.bugcarPay = Utils.castView(view, R.id.bugcar_pay, "field 'bugcarPay'", TextView.class);
    bugcarPayView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so one tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgaeviewccc = Utils.findRequiredViewAsType(source, R.id.imgaeviewccc, "field 'imgaeviewccc'", ImageView.class);
    target.huiyuanProductName = Utils.findRequiredViewAsType(source, R.id.huiyuan_productName, "field 'huiyuanProductName'", TextView.class);
    target.huiyuanCentent = Utils.findRequiredViewAsType(source, R.id.huiyuan_centent, "field 'huiyuanCentent'", TextView.class);
    target.huiyuanNumber = Utils.findRequiredViewAsType(source, R.id.huiyuan_number, "field 'huiyuanNumber'", TextView.class);
    target.Huiyuan_pricse = Utils.findRequiredViewAsType(source, R.id.huiyuan_pricse, "field 'Huiyuan_pricse'", TextView.class);
    // commit_order and txt_commit_order are looked up only to get click listeners; both reach the
    // same commit branch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.commit_order, "method 'onViewClicked'");
    commitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_commit_order, "method 'onViewClicked'");
    txtCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyGoldCarPayActiviity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huiyuanName = null;
    target.huiyuanPhonenumber = null;
    target.bugcarPay = null;
    target.imgaeviewccc = null;
    target.huiyuanProductName = null;
    target.huiyuanCentent = null;
    target.huiyuanNumber = null;
    target.Huiyuan_pricse = null;

    // Listeners are removed so the views no longer hold the activity through their click
    // callbacks.
    bugcarPayView.setOnClickListener(null);
    bugcarPayView = null;
    commitOrderView.setOnClickListener(null);
    commitOrderView = null;
    txtCommitOrderView.setOnClickListener(null);
    txtCommitOrderView = null;
  }
}
