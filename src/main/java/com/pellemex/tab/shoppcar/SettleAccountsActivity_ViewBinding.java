/*
 * Binds SettleAccountsActivity's fields to its checkout layout and sends taps on twelve views to
 * the activity's onClick. Some views get only a field, some only a listener, and some both. Each
 * view that gets a listener is kept in one of the twelve private view fields so unbind can detach
 * it. unbind nulls the activity fields, then removes the listeners, and clears target first so a
 * repeated call throws.
 */
package com.pellemex.tab.shoppcar;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.zcw.togglebutton.ToggleButton;

public class SettleAccountsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind runs and marks the bindings as cleared.
   */
  private SettleAccountsActivity target;

  /**
   * This field and the eleven below each hold a view that received a click listener. They exist so
   * unbind can remove those listeners.
   */
  private View view2131299421;

  private View view2131299673;

  private View view2131298349;

  private View view2131298449;

  private View view2131298343;

  private View view2131298341;

  private View view2131298446;

  private View view2131298346;

  private View view2131298301;

  private View view2131298304;

  private View view2131298295;

  private View view2131298354;

  public SettleAccountsActivity_ViewBinding(SettleAccountsActivity target) {
    // Looks up views across the whole window through the decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettleAccountsActivity_ViewBinding(final SettleAccountsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view's class does not match, so
    // every id bound here must exist in the layout.
    target.rootScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview_root, "field 'rootScrollview'", NestedScrollView.class);
    // This view is typed LinearLayoutCompat, so the layout element at this id must be that class
    // or a subclass.
    target.reservationDivFlayout = Utils.findRequiredViewAsType(source, R.id.flayout_reservation_div, "field 'reservationDivFlayout'", LinearLayoutCompat.class);
    target.step1Txt = Utils.findRequiredViewAsType(source, R.id.txt_step1, "field 'step1Txt'", AppCompatTextView.class);
    target.step2Txt = Utils.findRequiredViewAsType(source, R.id.txt_step2, "field 'step2Txt'", AppCompatTextView.class);
    target.tailMoneyTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_tail_money_time, "field 'tailMoneyTimeTxt'", AppCompatTextView.class);
    target.reservationDivLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_reservation_div, "field 'reservationDivLlayout'", LinearLayoutCompat.class);
    target.notifyPhoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.edt_notify_phone_number, "field 'notifyPhoneNumberEdt'", EditText.class);
    // The toggle gets a field but no listener. The settle_togglebuttion view bound further down
    // gets a listener but no field.
    target.agreeBtnTog = Utils.findRequiredViewAsType(source, R.id.tog_agree_btn, "field 'agreeBtnTog'", ToggleButton.class);
    // The view is fetched untyped once and then cast, so the same view fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.txt_deposit_agreement, "field 'depositAgreementTxt' and method 'onClick'");
    target.depositAgreementTxt = Utils.castView(view, R.id.txt_deposit_agreement, "field 'depositAgreementTxt'", AppCompatTextView.class);
    view2131299421 = view;
    // All twelve listeners call target.onClick, which must branch on the view it receives to know
    // which control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.TailNotifyTxt = Utils.findRequiredViewAsType(source, R.id.txt_tail_notify, "field 'TailNotifyTxt'", AppCompatTextView.class);
    // The check boxes get no listeners. The rlayout_weixin and rlayout_zhifubao rows bound later
    // are the click targets.
    target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.check_weixin, "field 'weixinCheck'", CheckBox.class);
    target.zhifubaoCheck = Utils.findRequiredViewAsType(source, R.id.check_zhifubao, "field 'zhifubaoCheck'", CheckBox.class);
    target.txt_benefit = Utils.findRequiredViewAsType(source, R.id.txt_benefit, "field 'txt_benefit'", AppCompatTextView.class);
    target.txt_coupon = Utils.findRequiredViewAsType(source, R.id.txt_coupon, "field 'txt_coupon'", AppCompatTextView.class);
    // This view is typed CardView, like cview_send below.
    target.llayout_send_notice = Utils.findRequiredViewAsType(source, R.id.llayout_send_notice, "field 'llayout_send_notice'", CardView.class);
    target.txt_send_title = Utils.findRequiredViewAsType(source, R.id.txt_send_title, "field 'txt_send_title'", AppCompatTextView.class);
    target.txt_send_info = Utils.findRequiredViewAsType(source, R.id.txt_send_info, "field 'txt_send_info'", AppCompatTextView.class);
    target.cview_send = Utils.findRequiredViewAsType(source, R.id.cview_send, "field 'cview_send'", CardView.class);
    // check_send is bound without a listener, while rlayout_send below receives the taps.
    target.check_send = Utils.findRequiredViewAsType(source, R.id.check_send, "field 'check_send'", CheckBox.class);
    target.rlayout_yunfei = Utils.findRequiredViewAsType(source, R.id.rlayout_yunfei, "field 'rlayout_yunfei'", RelativeLayout.class);
    // txt_yunfei gets both a field and a listener, while its container rlayout_yunfei above is a
    // field only.
    view = Utils.findRequiredView(source, R.id.txt_yunfei, "field 'txt_yunfei' and method 'onClick'");
    target.txt_yunfei = Utils.castView(view, R.id.txt_yunfei, "field 'txt_yunfei'", AppCompatTextView.class);
    view2131299673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_invoice = Utils.findRequiredViewAsType(source, R.id.txt_invoice, "field 'txt_invoice'", AppCompatTextView.class);
    // btn_invoice gets no listener here. Taps on the rt_invoice container bound next go to
    // onClick.
    target.btn_invoice = Utils.findRequiredViewAsType(source, R.id.btn_invoice, "field 'btn_invoice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rt_invoice, "field 'rt_invoice' and method 'onClick'");
    target.rt_invoice = Utils.castView(view, R.id.rt_invoice, "field 'rt_invoice'", RelativeLayout.class);
    view2131298349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rt_invoice_info = Utils.findRequiredViewAsType(source, R.id.rt_invoice_info, "field 'rt_invoice_info'", RelativeLayout.class);
    target.txt_invoice_info = Utils.findRequiredViewAsType(source, R.id.txt_invoice_info, "field 'txt_invoice_info'", AppCompatTextView.class);
    target.rlayout_member_benefits = Utils.findRequiredViewAsType(source, R.id.rlayout_member_benefits, "field 'rlayout_member_benefits'", RelativeLayout.class);
    target.txt_member_benefits = Utils.findRequiredViewAsType(source, R.id.txt_member_benefits, "field 'txt_member_benefits'", AppCompatTextView.class);
    // From here on, each view gets only a listener. It is referenced nowhere on the activity, only
    // in its private field.
    view = Utils.findRequiredView(source, R.id.settleaccounts_addaddress, "method 'onClick'");
    view2131298449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_benefit, "method 'onClick'");
    view2131298343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_address, "method 'onClick'");
    view2131298341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click listener goes on this view even though the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.settle_togglebuttion, "method 'onClick'");
    view2131298446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_coupon, "method 'onClick'");
    view2131298346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_weixin, "method 'onClick'");
    view2131298301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_zhifubao, "method 'onClick'");
    view2131298304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_send, "method 'onClick'");
    view2131298295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_saledicount, "method 'onClick'");
    view2131298354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettleAccountsActivity target = this.target;
    // Prevents a double unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer references its views after unbind.
    target.rootScrollview = null;
    target.reservationDivFlayout = null;
    target.step1Txt = null;
    target.step2Txt = null;
    target.tailMoneyTimeTxt = null;
    target.reservationDivLlayout = null;
    target.notifyPhoneNumberEdt = null;
    target.agreeBtnTog = null;
    target.depositAgreementTxt = null;
    target.TailNotifyTxt = null;
    target.weixinCheck = null;
    target.zhifubaoCheck = null;
    target.txt_benefit = null;
    target.txt_coupon = null;
    target.llayout_send_notice = null;
    target.txt_send_title = null;
    target.txt_send_info = null;
    target.cview_send = null;
    target.check_send = null;
    target.rlayout_yunfei = null;
    target.txt_yunfei = null;
    target.txt_invoice = null;
    target.btn_invoice = null;
    target.rt_invoice = null;
    target.rt_invoice_info = null;
    target.txt_invoice_info = null;
    target.rlayout_member_benefits = null;
    target.txt_member_benefits = null;

    // Each listener captures target, so each one is removed before its field is cleared. Otherwise
    // the views would keep the activity reachable.
    view2131299421.setOnClickListener(null);
    view2131299421 = null;
    view2131299673.setOnClickListener(null);
    view2131299673 = null;
    view2131298349.setOnClickListener(null);
    view2131298349 = null;
    view2131298449.setOnClickListener(null);
    view2131298449 = null;
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
    view2131298341.setOnClickListener(null);
    view2131298341 = null;
    view2131298446.setOnClickListener(null);
    view2131298446 = null;
    view2131298346.setOnClickListener(null);
    view2131298346 = null;
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131298304.setOnClickListener(null);
    view2131298304 = null;
    view2131298295.setOnClickListener(null);
    view2131298295 = null;
    view2131298354.setOnClickListener(null);
    view2131298354 = null;
  }
}
