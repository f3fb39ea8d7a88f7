/*
 * Fills a MyEarningsActivity's view fields from its layout and sends clicks on four container
 * views to the activity's onClick, then undoes both in unbind. The constructor looks up each view
 * by resource id under a source view, which defaults to the window's decor view, and casts it to
 * the field's type. If a view is missing or has the wrong type, the lookup throws with the quoted
 * field description. The four clickable views are also kept in this object's own fields, so unbind
 * can remove their listeners after it nulls the target's fields.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.scrollview.BounceScrollView;

public class MyEarningsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null marks the binding as already
   * cleared.
   */
  private MyEarningsActivity target;

  /**
   * These clickable views are held here, apart from the target, so unbind can still reach them to
   * detach listeners after the target's fields are nulled.
   */
  private View myearningsTraetMaxView;
  private View myearningsReturnMaxView;
  private View yearMoneyRlayoutView;
  private View myearningsBillView;

  public MyEarningsActivity_ViewBinding(MyEarningsActivity target) {
    // This binds against the whole window, so the activity's content view must already be set, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MyEarningsActivity_ViewBinding(final MyEarningsActivity target, View source) {
    this.target = target;

    // This variable is reused for each view that needs both a typed field and a click listener.
    View view;
    target.myearningsTraget = Utils.findRequiredViewAsType(source, R.id.myearings_traget, "field 'myearingsTraget'", TextView.class);
    target.myearningsSalesVolume = Utils.findRequiredViewAsType(source, R.id.myearnings_sales_volume, "field 'myearningsSalesVolume'", TextView.class);
    target.myearningsReturngoodsSalesvolume = Utils.findRequiredViewAsType(source, R.id.myearnings_returngoods_salesvolume, "field 'myearningsReturngoodsSalesvolume'", TextView.class);
    target.txt_money_notice = Utils.findRequiredViewAsType(source, R.id.txt_money_notice, "field 'txt_money_notice'", TextView.class);
    target.txt_target_notice = Utils.findRequiredViewAsType(source, R.id.txt_target_notice, "field 'txt_target_notice'", TextView.class);
    target.myearningsTargetSalesvolume = Utils.findRequiredViewAsType(source, R.id.myearnings_target_salesvolume, "field 'myearningsTargetSalesvolume'", TextView.class);
    // The description string goes into the exception message when no view with this id exists
    // under source.
    view = Utils.findRequiredView(source, R.id.myearnings_traet_max, "field 'myearningsTraetMax' and method 'onClick'");
    target.myearningsTraetMax = Utils.castView(view, R.id.myearnings_traet_max, "field 'myearningsTraetMax'", LinearLayout.class);
    myearningsTraetMaxView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap reaches onClick once. All four listeners call the same onClick, which has
    // to tell the views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myearningsSuccessWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.myearnings_success_withdraw_deposit, "field 'myearningsSuccessWithdrawDeposit'", TextView.class);
    target.myearningsCurrentWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.myearnings_current_withdraw_deposit, "field 'myearningsCurrentWithdrawDeposit'", TextView.class);
    target.myearningsReturngoodsWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.myearnings_returngoods_withdraw_deposit, "field 'myearningsReturngoodsWithdrawDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myearnings_return_max, "field 'myearningsReturnMax' and method 'onClick'");
    target.myearningsReturnMax = Utils.castView(view, R.id.myearnings_return_max, "field 'myearningsReturnMax'", LinearLayout.class);
    myearningsReturnMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is cast to RelativeLayout, unlike the LinearLayout click targets above, so the
    // layout must declare that type for this id.
    view = Utils.findRequiredView(source, R.id.rlayout_year_money, "field 'yearMoneyRlayout' and method 'onClick'");
    target.yearMoneyRlayout = Utils.castView(view, R.id.rlayout_year_money, "field 'yearMoneyRlayout'", RelativeLayout.class);
    yearMoneyRlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yearMoneynoticeTxt = Utils.findRequiredViewAsType(source, R.id.txt_year_money_notice, "field 'yearMoneynoticeTxt'", TextView.class);
    target.yearMoneyTxt = Utils.findRequiredViewAsType(source, R.id.txt_year_money, "field 'yearMoneyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myearnings_bill, "field 'myearningsBill' and method 'onClick'");
    target.myearningsBill = Utils.castView(view, R.id.myearnings_bill, "field 'myearningsBill'", RelativeLayout.class);
    myearningsBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMyearningsAgencyLevel = Utils.findRequiredViewAsType(source, R.id.myearnings_agency_level, "field 'mMyearningsAgencyLevel'", TextView.class);
    target.mTvCompleteProgress = Utils.findRequiredViewAsType(source, R.id.tv_complete_progress, "field 'mTvCompleteProgress'", TextView.class);
    target.mMyearingsBalance = Utils.findRequiredViewAsType(source, R.id.myearings_balance, "field 'mMyearingsBalance'", TextView.class);
    target.tvCompleteProgressLL = Utils.findRequiredViewAsType(source, R.id.tv_complete_progressLL, "field 'tvCompleteProgressLL'", LinearLayout.class);
    // The lookup must find a BounceScrollView, the app's own scroll view class, under this id.
    target.myearingsRootView = Utils.findRequiredViewAsType(source, R.id.myearingsRootView, "field 'myearingsRootView'", BounceScrollView.class);
  }

  @Override
  public void unbind() {
    MyEarningsActivity target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the guard above trips on any later call even if
    // this one fails partway.
    this.target = null;

    target.myearningsTraget = null;
    target.myearningsSalesVolume = null;
    target.myearningsReturngoodsSalesvolume = null;
    target.txt_money_notice = null;
    target.txt_target_notice = null;
    target.myearningsTargetSalesvolume = null;
    target.myearningsTraetMax = null;
    target.myearningsSuccessWithdrawDeposit = null;
    target.myearningsCurrentWithdrawDeposit = null;
    target.myearningsReturngoodsWithdrawDeposit = null;
    target.myearningsReturnMax = null;
    target.yearMoneyRlayout = null;
    target.yearMoneynoticeTxt = null;
    target.yearMoneyTxt = null;
    target.myearningsBill = null;
    target.mMyearningsAgencyLevel = null;
    target.mTvCompleteProgress = null;
    target.mMyearingsBalance = null;
    target.tvCompleteProgressLL = null;
    target.myearingsRootView = null;

    // Setting each listener to null drops the anonymous listeners, which hold a reference to the
    // activity. The stored views are then released as well.
    myearningsTraetMaxView.setOnClickListener(null);
    myearningsTraetMaxView = null;
    myearningsReturnMaxView.setOnClickListener(null);
    myearningsReturnMaxView = null;
    yearMoneyRlayoutView.setOnClickListener(null);
    yearMoneyRlayoutView = null;
    myearningsBillView.setOnClickListener(null);
    myearningsBillView = null;
  }
}
