/*
 * Binds MyAssetActivity's four value text views by id from a root view. It also attaches a
 * debouncing click listener to the wallet, coupon, voucher and points rows, each routed to the
 * activity's single onViewClicked, which switches on the tapped view's id. The rows have no
 * activity fields; they are held only here so unbind can remove their listeners. unbind nulls the
 * activity's fields, detaches all four listeners and throws if called again.
 */
package com.pellemex.tab.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class MyAssetActivity_ViewBinding implements Unbinder {
  private MyAssetActivity target;

  private View wyqianbaoClickView;

  private View youhuijuanClickView;

  private View vouchersRlClickView;

  private View hippophaeRhamnoidesRlClickView;

  public MyAssetActivity_ViewBinding(MyAssetActivity target) {
    // Defaults the search root to the window's decor view, so the activity must have set its
    // content first.
    this(target, target.getWindow().getDecorView());
  }

  public MyAssetActivity_ViewBinding(final MyAssetActivity target, View source) {
    this.target = target;

    View view;
    target.myWallet = Utils.findRequiredViewAsType(source, R.id.myWallet, "field 'myWallet'", TextView.class);
    target.Coupon = Utils.findRequiredViewAsType(source, R.id.Coupon, "field 'Coupon'", TextView.class);
    target.Vouchers = Utils.findRequiredViewAsType(source, R.id.Vouchers, "field 'Vouchers'", TextView.class);
    target.HippophaeRhamnoides = Utils.findRequiredViewAsType(source, R.id.HippophaeRhamnoides, "field 'HippophaeRhamnoides'", TextView.class);
    // The description names only the method, since this row is bound for clicks and not stored in
    // a field. It appears in the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.wyqianbao, "method 'onViewClicked'");
    // This reference is the only one the binding keeps to the row, and unbind uses it to detach
    // the listener.
    wyqianbaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youhuijuan, "method 'onViewClicked'");
    youhuijuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Vouchers_rl, "method 'onViewClicked'");
    vouchersRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.HippophaeRhamnoides_rl, "method 'onViewClicked'");
    hippophaeRhamnoidesRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAssetActivity target = this.target;
    // Null target means this binding was already cleared. Throwing here avoids dereferencing the
    // nulled row views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWallet = null;
    target.Coupon = null;
    target.Vouchers = null;
    target.HippophaeRhamnoides = null;

    // Each listener is cleared before its reference is dropped, so later taps on these rows no
    // longer call into the activity.
    wyqianbaoClickView.setOnClickListener(null);
    wyqianbaoClickView = null;
    youhuijuanClickView.setOnClickListener(null);
    youhuijuanClickView = null;
    vouchersRlClickView.setOnClickListener(null);
    vouchersRlClickView = null;
    hippophaeRhamnoidesRlClickView.setOnClickListener(null);
    hippophaeRhamnoidesRlClickView = null;
  }
}
