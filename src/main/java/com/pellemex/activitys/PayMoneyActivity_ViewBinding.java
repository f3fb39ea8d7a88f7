/*
 * Finds PayMoneyActivity's views in a layout, assigns them to its package-private fields, and
 * sends clicks on the pay button, the agreement text and the two payment rows to onViewClicked.
 * unbind undoes this by nulling the fields and detaching the four listeners.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class PayMoneyActivity_ViewBinding implements Unbinder {
  private PayMoneyActivity target;

  /**
   * These references are kept so unbind can remove the click listeners set in the constructor.
   */
  private View view2131299233;
  private View view2131299339;
  private View view2131298301;
  private View view2131298304;

  public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
    // Searches from the window's decor view, so it must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail when a view is missing or has the wrong type, and the quoted
    // text names the field or method in the error.
    target.agreeId = Utils.findRequiredViewAsType(source, R.id.agree_id, "field 'agreeId'", TextView.class);
    target.mTvOpenService = Utils.findRequiredViewAsType(source, R.id.tv_open_service, "field 'mTvOpenService'", TextView.class);
    target.mTvServiceYearCost = Utils.findRequiredViewAsType(source, R.id.tv_service_year_cost, "field 'mTvServiceYearCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_money, "field 'mTvPayMoney' and method 'onViewClicked'");
    target.mTvPayMoney = Utils.castView(view, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    view2131299233 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which keeps a
    // double tap on the pay button from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onViewClicked'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    view2131299339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.check_weixin, "field 'weixinCheck'", CheckBox.class);
    target.zhifubaoCheck = Utils.findRequiredViewAsType(source, R.id.check_zhifubao, "field 'zhifubaoCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rlayout_weixin, "method 'onViewClicked'");
    view2131298301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_zhifubao, "method 'onViewClicked'");
    view2131298304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayMoneyActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeId = null;
    target.mTvOpenService = null;
    target.mTvServiceYearCost = null;
    target.mTvPayMoney = null;
    target.mTvUserAgreement = null;
    target.weixinCheck = null;
    target.zhifubaoCheck = null;

    view2131299233.setOnClickListener(null);
    view2131299233 = null;
    view2131299339.setOnClickListener(null);
    view2131299339 = null;
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131298304.setOnClickListener(null);
    view2131298304 = null;
  }
}
