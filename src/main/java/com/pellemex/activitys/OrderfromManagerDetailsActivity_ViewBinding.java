/*
 * Looks up the views of an order-details screen by resource id, stores each one in a field of the
 * activity, and routes clicks on eight of them to the activity's onClick; unbind later reverses
 * both steps. The one-argument constructor uses the activity window's decor view as the search
 * root and hands off to the two-argument constructor, which does all the lookups. Each clickable
 * view is also kept in a field of this object, so unbind can detach its listener without going
 * through the activity. The activity's layout must be in place before construction, and unbind may
 * run only once.
 */
package com.pellemex.activitys;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

/**
 * Implements Butterknife's Unbinder: the constructor fills the target's view fields, and unbind is
 * the only place that clears them and detaches the click listeners it added.
 */
public class OrderfromManagerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and checks it first, so a
   * second unbind call is caught there.
   */
  private OrderfromManagerDetailsActivity target;

  /**
   * This field and the seven View fields after it hold the eight views given a click listener,
   * kept so unbind can call setOnClickListener(null) on each; seven of them are also stored in a
   * target field, while the online-service view is held only here.
   */
  private View addressCheckView;

  private View shippingIcreturnView;

  private View ischangerView;

  private View iscannelView;

  private View copyView;

  private View logisticsInfoView;

  private View promotionView;

  private View onlineServiceView;

  /**
   * Searching from the decor view covers the whole window, so setContentView must already have
   * run; otherwise the required lookups below fail and throw.
   */
  public OrderfromManagerDetailsActivity_ViewBinding(OrderfromManagerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is absent from source, or its view is not of the cast
   * class, Butterknife throws and names the field through the quoted description string, so a
   * layout edit that drops or retypes one of these views fails here at bind time.
   */
  public OrderfromManagerDetailsActivity_ViewBinding(final OrderfromManagerDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, which is why
    // those views take a separate find step and then a cast.
    View view;
    // findRequiredViewAsType finds and casts in one call; it is used for views that only need a
    // field and get no listener.
    target.orderfrommanagerOrdercode = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_ordercode, "field 'orderfrommanagerOrdercode'", TextView.class);
    // The description names both the field and the onClick method, so an error message for a
    // missing view says that the click binding failed as well.
    view = Utils.findRequiredView(source, R.id.rt_orderfromager_addresscheck, "field 'rt_orderfromager_Addresscheck' and method 'onClick'");
    target.rt_orderfromager_Addresscheck = Utils.castView(view, R.id.rt_orderfromager_addresscheck, "field 'rt_orderfromager_Addresscheck'", LinearLayout.class);
    // Kept so unbind can remove the listener below even after the target's field has been cleared.
    addressCheckView = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending its reset on the main thread, so a fast double tap on any of these
    // views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method and pass the clicked view, so the activity can
        // only tell the sources apart by looking at that view.
        target.onClick(p0);
      }
    });
    target.txt_send = Utils.findRequiredViewAsType(source, R.id.txt_send, "field 'txt_send'", TextView.class);
    target.orderfrommanagerDownordercode = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_downordercode, "field 'orderfrommanagerDownordercode'", TextView.class);
    target.orderfrommanagerOrdercodestaus = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_ordercodestaus, "field 'orderfrommanagerOrdercodestaus'", TextView.class);
    target.wxnameLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_wxname, "field 'wxnameLlayout'", LinearLayout.class);
    // The layout must declare this view as CircleImageView or a subclass of it, or the cast check
    // throws at bind time.
    target.wxnameImg = Utils.findRequiredViewAsType(source, R.id.img_wxname, "field 'wxnameImg'", CircleImageView.class);
    target.wxnameTxt = Utils.findRequiredViewAsType(source, R.id.txt_wxname, "field 'wxnameTxt'", TextView.class);
    target.orderfrommanagerConsignee = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_consignee, "field 'orderfrommanagerConsignee'", TextView.class);
    target.orderfrommanagerPhone = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_phone, "field 'orderfrommanagerPhone'", TextView.class);
    target.orderfrommanagerConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_consignee_address, "field 'orderfrommanagerConsigneeAddress'", TextView.class);
    target.orderfrommanagerCommodityFreight = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_commodity_freight, "field 'orderfrommanagerCommodityFreight'", TextView.class);
    target.orderfrommanager_smallChange = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_smallchange, "field 'orderfrommanager_smallChange'", TextView.class);
    target.essentialInformationLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_essential_information, "field 'essentialInformationLlayout'", LinearLayout.class);
    target.orderfrommanagerMonerySum = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_monery_sum, "field 'orderfrommanagerMonerySum'", TextView.class);
    target.orderfrommanagerOrderCode = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_order_code, "field 'orderfrommanagerOrderCode'", TextView.class);
    target.orderfrommanagerDownorderTime = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_downorder_time, "field 'orderfrommanagerDownorderTime'", TextView.class);
    target.orderfrommanagerPayTime = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_pay_time, "field 'orderfrommanagerPayTime'", TextView.class);
    target.orderfrommanagerDelivergoodsTime = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_delivergoods_time, "field 'orderfrommanagerDelivergoodsTime'", TextView.class);
    target.orderfrommanagerComplepeTime = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_complepe_time, "field 'orderfrommanagerComplepeTime'", TextView.class);
    // The layout class is checked against each declared type, so a view with this id has to be a
    // RelativeLayout, not just any ViewGroup.
    target.rlayout_actualpay = Utils.findRequiredViewAsType(source, R.id.rlayout_actualpay, "field 'rlayout_actualpay'", RelativeLayout.class);
    target.txt_actualpay = Utils.findRequiredViewAsType(source, R.id.txt_actualpay, "field 'txt_actualpay'", TextView.class);
    target.details_actualpay = Utils.findRequiredViewAsType(source, R.id.details_actualpay, "field 'details_actualpay'", TextView.class);
    target.details_discount = Utils.findRequiredViewAsType(source, R.id.details_discount, "field 'details_discount'", TextView.class);
    target.orderfrommanagerdetailsOrdercodecompny = Utils.findRequiredViewAsType(source, R.id.orderfrommanagerdetails_ordercodecompny, "field 'orderfrommanagerdetailsOrdercodecompny'", TextView.class);
    target.orderfrommanagerdetailsShippingOrder = Utils.findRequiredViewAsType(source, R.id.orderfrommanagerdetails_shipping_order, "field 'orderfrommanagerdetailsShippingOrder'", TextView.class);
    // Second clickable view; it follows the same find, cast, store and listen sequence as the
    // address-check view.
    view = Utils.findRequiredView(source, R.id.orderfrommanagerdetails_shipping_icreturn, "field 'orderfrommanagerdetailsShippingIcreturn' and method 'onClick'");
    target.orderfrommanagerdetailsShippingIcreturn = Utils.castView(view, R.id.orderfrommanagerdetails_shipping_icreturn, "field 'orderfrommanagerdetailsShippingIcreturn'", TextView.class);
    shippingIcreturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Third clickable view, wired the same way; its listener goes to the shared onClick.
    view = Utils.findRequiredView(source, R.id.orderfrommanagerdetails_ischanager, "field 'orderfrommanagerdetailsIschanager' and method 'onClick'");
    target.orderfrommanagerdetailsIschanager = Utils.castView(view, R.id.orderfrommanagerdetails_ischanager, "field 'orderfrommanagerdetailsIschanager'", TextView.class);
    ischangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fourth clickable view, wired the same way.
    view = Utils.findRequiredView(source, R.id.orderfrommanagerdetails_iscannel, "field 'orderfrommanagerdetailsIscannel' and method 'onClick'");
    target.orderfrommanagerdetailsIscannel = Utils.castView(view, R.id.orderfrommanagerdetails_iscannel, "field 'orderfrommanagerdetailsIscannel'", TextView.class);
    iscannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.details_typepay = Utils.findRequiredViewAsType(source, R.id.details_typepay, "field 'details_typepay'", TextView.class);
    target.orderfrommanager_cannelreason = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_cannelreason, "field 'orderfrommanager_cannelreason'", TextView.class);
    target.orderfromanager_lt = Utils.findRequiredViewAsType(source, R.id.orderfromanager_lt, "field 'orderfromanager_lt'", LinearLayout.class);
    target.orderfrommanager_delivergoods_Lt = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_delivergoods_lt, "field 'orderfrommanager_delivergoods_Lt'", LinearLayout.class);
    target.orderfrommanager_complepe_Lt = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_complepe_lt, "field 'orderfrommanager_complepe_Lt'", LinearLayout.class);
    target.orderfrommanager_SalesPromotion = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_salesPromotion, "field 'orderfrommanager_SalesPromotion'", TextView.class);
    // Fifth clickable view; the description uses the field name details_Copy, while the resource
    // id is details_copy.
    view = Utils.findRequiredView(source, R.id.details_copy, "field 'details_Copy' and method 'onClick'");
    target.details_Copy = Utils.castView(view, R.id.details_copy, "field 'details_Copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderfrommanager_Toright = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_toright, "field 'orderfrommanager_Toright'", ImageView.class);
    target.details_Time = Utils.findRequiredViewAsType(source, R.id.details_time, "field 'details_Time'", TextView.class);
    target.detailsMessageBoardLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_details_messageBoard, "field 'detailsMessageBoardLlayout'", RelativeLayout.class);
    target.details_messageBoard = Utils.findRequiredViewAsType(source, R.id.details_messageBoard, "field 'details_messageBoard'", TextView.class);
    target.details_Coupon = Utils.findRequiredViewAsType(source, R.id.details_coupon, "field 'details_Coupon'", TextView.class);
    target.tvLogisticsMsg = Utils.findRequiredViewAsType(source, R.id.tv_LogisticsMsg, "field 'tvLogisticsMsg'", TextView.class);
    target.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_LogisticsTime, "field 'tvLogisticsTime'", TextView.class);
    // Sixth clickable view; the cast is RelativeLayout, so the whole row is the tap target rather
    // than the two text views bound just above.
    view = Utils.findRequiredView(source, R.id.rl_logistics_info, "field 'rlLogisticsInfo' and method 'onClick'");
    target.rlLogisticsInfo = Utils.castView(view, R.id.rl_logistics_info, "field 'rlLogisticsInfo'", RelativeLayout.class);
    logisticsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Associator_lose = Utils.findRequiredViewAsType(source, R.id.associator_lose, "field 'Associator_lose'", TextView.class);
    target.RlAssociator_lose = Utils.findRequiredViewAsType(source, R.id.rl_associator_lose, "field 'RlAssociator_lose'", RelativeLayout.class);
    // Seventh clickable view, a RelativeLayout row wired to the shared onClick.
    view = Utils.findRequiredView(source, R.id.rl_promotion, "field 'rlPromotion' and method 'onClick'");
    target.rlPromotion = Utils.castView(view, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
    promotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast target is the support library's LinearLayoutCompat, so the layout must declare that
    // class or a subclass of it; a plain LinearLayout fails the check.
    target.llayout_saledicount = Utils.findRequiredViewAsType(source, R.id.llayout_saledicount, "field 'llayout_saledicount'", LinearLayoutCompat.class);
    target.rlCouponDeductible = Utils.findRequiredViewAsType(source, R.id.rl_coupon_deductible, "field 'rlCouponDeductible'", RelativeLayout.class);
    target.rlVoucherDeductible = Utils.findRequiredViewAsType(source, R.id.rl_voucher_deductible, "field 'rlVoucherDeductible'", RelativeLayout.class);
    target.rlChangeDeductible = Utils.findRequiredViewAsType(source, R.id.rl_change_deductible, "field 'rlChangeDeductible'", RelativeLayout.class);
    target.orderwaitFreight = Utils.findRequiredViewAsType(source, R.id.orderwait_freight, "field 'orderwaitFreight'", RelativeLayout.class);
    target.depositRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_deposit, "field 'depositRlayout'", RelativeLayout.class);
    target.depositTxt = Utils.findRequiredViewAsType(source, R.id.txt_deposit, "field 'depositTxt'", TextView.class);
    target.step1Llayout = Utils.findRequiredViewAsType(source, R.id.llayout_step1, "field 'step1Llayout'", LinearLayout.class);
    target.depositPaymentRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_deposit_payment, "field 'depositPaymentRlayout'", RelativeLayout.class);
    target.depositPaymentTxt = Utils.findRequiredViewAsType(source, R.id.txt_deposit_payment, "field 'depositPaymentTxt'", TextView.class);
    target.step2Llayout = Utils.findRequiredViewAsType(source, R.id.llayout_step2, "field 'step2Llayout'", LinearLayout.class);
    target.step2Txt = Utils.findRequiredViewAsType(source, R.id.txt_step2, "field 'step2Txt'", TextView.class);
    target.tailMoneyRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_tail_money, "field 'tailMoneyRlayout'", RelativeLayout.class);
    target.tailMoneyTxt = Utils.findRequiredViewAsType(source, R.id.txt_tail_money, "field 'tailMoneyTxt'", TextView.class);
    target.groupHeardImg = Utils.findRequiredViewAsType(source, R.id.img_group_heard, "field 'groupHeardImg'", ImageView.class);
    // Method-only binding: the description names no field and nothing is written into the target,
    // so onlineServiceView is the only reference to this view and the only way to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.online_service_llayout, "method 'onClick'");
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target's view fields and then detaches every listener, so the activity no longer
   * holds the views and the views no longer hold the activity.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled at once and the clearing below still has a
    // reference to work with.
    OrderfromManagerDetailsActivity target = this.target;
    // Guard against a repeated call: after the first unbind, target is null and any later call
    // throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing below, so an exception later in this method still leaves the
    // binding marked as cleared.
    this.target = null;

    // Each view field bound in the constructor is reset, including the seven tied to listeners;
    // the online-service view has no field to reset.
    target.orderfrommanagerOrdercode = null;
    target.rt_orderfromager_Addresscheck = null;
    target.txt_send = null;
    target.orderfrommanagerDownordercode = null;
    target.orderfrommanagerOrdercodestaus = null;
    target.wxnameLlayout = null;
    target.wxnameImg = null;
    target.wxnameTxt = null;
    target.orderfrommanagerConsignee = null;
    target.orderfrommanagerPhone = null;
    target.orderfrommanagerConsigneeAddress = null;
    target.orderfrommanagerCommodityFreight = null;
    target.orderfrommanager_smallChange = null;
    target.essentialInformationLlayout = null;
    target.orderfrommanagerMonerySum = null;
    target.orderfrommanagerOrderCode = null;
    target.orderfrommanagerDownorderTime = null;
    target.orderfrommanagerPayTime = null;
    target.orderfrommanagerDelivergoodsTime = null;
    target.orderfrommanagerComplepeTime = null;
    target.rlayout_actualpay = null;
    target.txt_actualpay = null;
    target.details_actualpay = null;
    target.details_discount = null;
    target.orderfrommanagerdetailsOrdercodecompny = null;
    target.orderfrommanagerdetailsShippingOrder = null;
    target.orderfrommanagerdetailsShippingIcreturn = null;
    target.orderfrommanagerdetailsIschanager = null;
    target.orderfrommanagerdetailsIscannel = null;
    target.llBottom = null;
    target.details_typepay = null;
    target.orderfrommanager_cannelreason = null;
    target.orderfromanager_lt = null;
    target.orderfrommanager_delivergoods_Lt = null;
    target.orderfrommanager_complepe_Lt = null;
    target.orderfrommanager_SalesPromotion = null;
    target.details_Copy = null;
    target.orderfrommanager_Toright = null;
    target.details_Time = null;
    target.detailsMessageBoardLlayout = null;
    target.details_messageBoard = null;
    target.details_Coupon = null;
    target.tvLogisticsMsg = null;
    target.tvLogisticsTime = null;
    target.rlLogisticsInfo = null;
    target.Associator_lose = null;
    target.RlAssociator_lose = null;
    target.rlPromotion = null;
    target.llayout_saledicount = null;
    target.rlCouponDeductible = null;
    target.rlVoucherDeductible = null;
    target.rlChangeDeductible = null;
    target.orderwaitFreight = null;
    target.depositRlayout = null;
    target.depositTxt = null;
    target.step1Llayout = null;
    target.depositPaymentRlayout = null;
    target.depositPaymentTxt = null;
    target.step2Llayout = null;
    target.step2Txt = null;
    target.tailMoneyRlayout = null;
    target.tailMoneyTxt = null;
    target.groupHeardImg = null;

    // Each listener is an anonymous class that captures the final target parameter, so it must be
    // detached, or any view that outlives this binding would keep the activity reachable.
    addressCheckView.setOnClickListener(null);
    addressCheckView = null;
    shippingIcreturnView.setOnClickListener(null);
    shippingIcreturnView = null;
    ischangerView.setOnClickListener(null);
    ischangerView = null;
    iscannelView.setOnClickListener(null);
    iscannelView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    logisticsInfoView.setOnClickListener(null);
    logisticsInfoView = null;
    promotionView.setOnClickListener(null);
    promotionView = null;
    // Detached last; because it has no target field, this line and the one after it are the only
    // cleanup it gets.
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
  }
}
