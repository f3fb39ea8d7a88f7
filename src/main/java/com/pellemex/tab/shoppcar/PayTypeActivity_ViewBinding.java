/*
 * Binds PayTypeActivity's view fields to the views in its layout and sends taps on the pay text,
 * the balance toggle and the two payment-method rows to the activity's OnClick. The constructor
 * fills every field and attaches the listeners. unbind later nulls those fields and detaches each
 * listener. The views that carry listeners are kept in the four private view fields so unbind can
 * reach them. unbind clears target first, so calling it a second time throws.
 */
package com.pellemex.tab.shoppcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.zcw.togglebutton.ToggleButton;

public class PayTypeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as cleared.
   */
  private PayTypeActivity target;

  /**
   * This field and the three below exist only so unbind can remove the click listener from the
   * view it holds.
   */
  private View view2131299536;

  private View view2131299038;

  private View view2131298301;

  private View view2131298304;

  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    // Searches the whole window through the decor view, so the activity's content must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.rootRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_root, "field 'rootRlayout'", RelativeLayout.class);
    target.rlayout_person_msg = Utils.findRequiredViewAsType(source, R.id.rlayout_person_msg, "field 'rlayout_person_msg'", RelativeLayout.class);
    target.orderCodeTxt = Utils.findRequiredViewAsType(source, R.id.txt_order_code, "field 'orderCodeTxt'", TextView.class);
    target.receivingAddressTxt = Utils.findRequiredViewAsType(source, R.id.txt_receiving_address, "field 'receivingAddressTxt'", TextView.class);
    target.balanceNoticeTxt = Utils.findRequiredViewAsType(source, R.id.txt_balance_notice, "field 'balanceNoticeTxt'", TextView.class);
    target.balanceRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_balance, "field 'balanceRlayout'", RelativeLayout.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'balanceTxt'", TextView.class);
    target.deductibleMoneyTxt = Utils.findRequiredViewAsType(source, R.id.txt_deductible_money, "field 'deductibleMoneyTxt'", TextView.class);
    target.amountPayableTxt = Utils.findRequiredViewAsType(source, R.id.txt_amount_payable, "field 'amountPayableTxt'", TextView.class);
    target.countdownTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_countdown_time, "field 'countdownTimeTxt'", TextView.class);
    // The view is fetched untyped and then cast, because one lookup must serve both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.txt_pay, "field 'payTxt' and method 'OnClick'");
    target.payTxt = Utils.castView(view, R.id.txt_pay, "field 'payTxt'", TextView.class);
    view2131299536 = view;
    // All four listeners call the same target.OnClick, so that method has to tell the sources
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The check boxes are bound without listeners. Taps reach OnClick through the surrounding rows
    // bound below.
    target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.check_weixin, "field 'weixinCheck'", CheckBox.class);
    target.zhifubaoCheck = Utils.findRequiredViewAsType(source, R.id.check_zhifubao, "field 'zhifubaoCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tog_balance, "field 'balanceToggle' and method 'OnClick'");
    target.balanceToggle = Utils.castView(view, R.id.tog_balance, "field 'balanceToggle'", ToggleButton.class);
    view2131299038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This row gets a listener but no activity field, so the private field is its only reference.
    view = Utils.findRequiredView(source, R.id.rlayout_weixin, "method 'OnClick'");
    view2131298301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_zhifubao, "method 'OnClick'");
    view2131298304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayTypeActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRlayout = null;
    target.rlayout_person_msg = null;
    target.orderCodeTxt = null;
    target.receivingAddressTxt = null;
    target.balanceNoticeTxt = null;
    target.balanceRlayout = null;
    target.balanceTxt = null;
    target.deductibleMoneyTxt = null;
    target.amountPayableTxt = null;
    target.countdownTimeTxt = null;
    target.payTxt = null;
    target.weixinCheck = null;
    target.zhifubaoCheck = null;
    target.balanceToggle = null;

    // Each listener captures target, so detaching it stops the views from keeping the activity
    // reachable.
    view2131299536.setOnClickListener(null);
    view2131299536 = null;
    view2131299038.setOnClickListener(null);
    view2131299038 = null;
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131298304.setOnClickListener(null);
    view2131298304 = null;
  }
}
