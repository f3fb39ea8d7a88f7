/*
 * Binds fifty views of an order-details screen to fields of TailProductdetailsActivity, with no
 * click handling. Each field is looked up by resource id under a source view. Apart from plain
 * View separators, each view is checked against the field's declared class before it is assigned.
 * The one-argument constructor searches the activity window's decor view, so it only works once
 * the content view is in place. unbind nulls every field and refuses a second call.
 */
package com.pellemex.tab.shoppcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.ui.view.CircleImageView;
import com.zcw.togglebutton.ToggleButton;

/**
 * Unlike the fragment binding, this one attaches no listeners, so it holds nothing but its target
 * and unbind only has to clear fields.
 */
public class TailProductdetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private TailProductdetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found; if the content view is not set yet, the first lookup throws IllegalStateException.
   */
  public TailProductdetailsActivity_ViewBinding(TailProductdetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view. Lookups run in the order below and stop at the first missing or
   * mistyped view, which leaves earlier fields assigned and later ones null.
   */
  public TailProductdetailsActivity_ViewBinding(TailProductdetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the class check in one step; its description
    // string is what the exception reports if the id is absent or the view has another type.
    target.timerLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_timer, "field 'timerLlayout'", LinearLayout.class);
    target.detailsStatusTxt = Utils.findRequiredViewAsType(source, R.id.text_details_status, "field 'detailsStatusTxt'", TextView.class);
    target.detailsTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_details_time, "field 'detailsTimeTxt'", TextView.class);
    target.details_time = Utils.findRequiredViewAsType(source, R.id.details_time, "field 'details_time'", TextView.class);
    // The check here is against RelativeLayout whatever the id's name says, so the layout element
    // with this id must be a RelativeLayout or one of its subclasses.
    target.settleaccountRlayout = Utils.findRequiredViewAsType(source, R.id.settleaccount_scrollview, "field 'settleaccountRlayout'", RelativeLayout.class);
    target.rt_check_address = Utils.findRequiredViewAsType(source, R.id.rt_check_address, "field 'rt_check_address'", RelativeLayout.class);
    target.wxnameLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_wxname, "field 'wxnameLlayout'", LinearLayout.class);
    // CircleImageView and MyListView are app classes; the layout must declare these classes or
    // their subclasses at these ids, not the plain platform widgets.
    target.wxnameImg = Utils.findRequiredViewAsType(source, R.id.img_wxname, "field 'wxnameImg'", CircleImageView.class);
    target.wxnameTxt = Utils.findRequiredViewAsType(source, R.id.txt_wxname, "field 'wxnameTxt'", TextView.class);
    target.groupHeardImg = Utils.findRequiredViewAsType(source, R.id.img_group_heard, "field 'groupHeardImg'", ImageView.class);
    target.setteacouts_addrss_name = Utils.findRequiredViewAsType(source, R.id.setteacouts_addrss_name, "field 'setteacouts_addrss_name'", TextView.class);
    target.setteacouts_addrss_phone = Utils.findRequiredViewAsType(source, R.id.setteacouts_addrss_phone, "field 'setteacouts_addrss_phone'", TextView.class);
    target.setteacouts_addrss = Utils.findRequiredViewAsType(source, R.id.setteacouts_addrss, "field 'setteacouts_addrss'", TextView.class);
    target.setteacouts_menory = Utils.findRequiredViewAsType(source, R.id.setteacouts_menory, "field 'setteacouts_menory'", TextView.class);
    target.settingaccount_ActualMonery = Utils.findRequiredViewAsType(source, R.id.settingaccount_ActualMonery, "field 'settingaccount_ActualMonery'", TextView.class);
    target.setting_courier = Utils.findRequiredViewAsType(source, R.id.setting_courier, "field 'setting_courier'", TextView.class);
    target.setteacoutsLv = Utils.findRequiredViewAsType(source, R.id.setteacouts_listviwe, "field 'setteacoutsLv'", MyListView.class);
    target.step1Txt = Utils.findRequiredViewAsType(source, R.id.txt_step1, "field 'step1Txt'", TextView.class);
    target.step2Txt = Utils.findRequiredViewAsType(source, R.id.txt_step2, "field 'step2Txt'", TextView.class);
    target.couponRlayout = Utils.findRequiredViewAsType(source, R.id.rt_coupon, "field 'couponRlayout'", RelativeLayout.class);
    target.setteacoutsCouponTv = Utils.findRequiredViewAsType(source, R.id.setteacouts_coupon_tv, "field 'setteacoutsCouponTv'", TextView.class);
    // Separator views are bound with findRequiredView alone: no cast is made, so any view at the
    // id is accepted and only its presence is checked.
    target.setteacoutsCouponLineV = Utils.findRequiredView(source, R.id.laout_settleaccount_line, "field 'setteacoutsCouponLineV'");
    target.benefitRlayout = Utils.findRequiredViewAsType(source, R.id.rt_benefit, "field 'benefitRlayout'", RelativeLayout.class);
    target.setteacoutsDiscotTv = Utils.findRequiredViewAsType(source, R.id.setteacouts_discount_tv, "field 'setteacoutsDiscotTv'", TextView.class);
    target.setteacoutsDiscotLineV = Utils.findRequiredView(source, R.id.settleaccounts_yuer_line, "field 'setteacoutsDiscotLineV'");
    target.couponOffsetRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_coupon_offset, "field 'couponOffsetRlayout'", RelativeLayout.class);
    target.couponOffsetTxt = Utils.findRequiredViewAsType(source, R.id.txt_coupon_offset, "field 'couponOffsetTxt'", TextView.class);
    target.couponOffsetLine = Utils.findRequiredView(source, R.id.v_coupon_offset, "field 'couponOffsetLine'");
    target.voucherRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_voucher, "field 'voucherRlayout'", RelativeLayout.class);
    target.voucherTxt = Utils.findRequiredViewAsType(source, R.id.txt_voucher, "field 'voucherTxt'", TextView.class);
    target.voucherLine = Utils.findRequiredView(source, R.id.v_voucher_line, "field 'voucherLine'");
    target.balanceDeductionRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_balance_deduction, "field 'balanceDeductionRlayout'", RelativeLayout.class);
    target.balanceDeductionTxt = Utils.findRequiredViewAsType(source, R.id.txt_balance_deduction, "field 'balanceDeductionTxt'", TextView.class);
    target.balanceDeductionLine = Utils.findRequiredView(source, R.id.v_balance_deduction_line, "field 'balanceDeductionLine'");
    target.yuerRlayout = Utils.findRequiredViewAsType(source, R.id.rt_shopdicount_yuer, "field 'yuerRlayout'", RelativeLayout.class);
    target.yuerRlayoutLine = Utils.findRequiredView(source, R.id.v_shopdicount_yuer_line, "field 'yuerRlayoutLine'");
    // ToggleButton here is the class from com.zcw.togglebutton, not android.widget.ToggleButton,
    // so the layout must use that widget at this id.
    target.settleTogglebuttion = Utils.findRequiredViewAsType(source, R.id.settle_togglebuttion, "field 'settleTogglebuttion'", ToggleButton.class);
    target.settleaccountMenoryTxt = Utils.findRequiredViewAsType(source, R.id.settleaccount_menory, "field 'settleaccountMenoryTxt'", TextView.class);
    target.details_ordercode = Utils.findRequiredViewAsType(source, R.id.details_ordercode, "field 'details_ordercode'", TextView.class);
    target.details_posttime = Utils.findRequiredViewAsType(source, R.id.details_posttime, "field 'details_posttime'", TextView.class);
    target.orderwaipaydetils_llpaytime = Utils.findRequiredViewAsType(source, R.id.orderwaipaydetils_llpaytime, "field 'orderwaipaydetils_llpaytime'", LinearLayout.class);
    target.details_paytime = Utils.findRequiredViewAsType(source, R.id.details_paytime, "field 'details_paytime'", TextView.class);
    target.orderwaipaydetils_send = Utils.findRequiredViewAsType(source, R.id.orderwaipaydetils_send, "field 'orderwaipaydetils_send'", LinearLayout.class);
    target.details_delivertime = Utils.findRequiredViewAsType(source, R.id.details_delivertime, "field 'details_delivertime'", TextView.class);
    target.orderwaintydetils_lt = Utils.findRequiredViewAsType(source, R.id.orderwaintydetils_lt, "field 'orderwaintydetils_lt'", LinearLayout.class);
    target.details_completertime = Utils.findRequiredViewAsType(source, R.id.details_completertime, "field 'details_completertime'", TextView.class);
    target.onclickConfimTxt = Utils.findRequiredViewAsType(source, R.id.onclick_confim, "field 'onclickConfimTxt'", TextView.class);
    target.rt_address = Utils.findRequiredViewAsType(source, R.id.rt_address, "field 'rt_address'", LinearLayout.class);
    target.details_copy = Utils.findRequiredViewAsType(source, R.id.details_copy, "field 'details_copy'", TextView.class);
    // Reaching the end of the constructor means all fifty fields were assigned non-null views.
    target.onlineServiceLlayout = Utils.findRequiredViewAsType(source, R.id.online_service_llayout, "field 'onlineServiceLlayout'", LinearLayout.class);
  }

  /**
   * Releases the activity's references to its views; there are no listeners to detach, so clearing
   * the fifty fields is the whole job.
   */
  @Override
  public void unbind() {
    TailProductdetailsActivity target = this.target;
    // A second call throws because the first one nulled this.target, so a double unbind shows up
    // as an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, with the local copy used for the rest, so the binding itself
    // stops referencing the activity.
    this.target = null;

    // Fields are cleared in the same order they were bound; after this, activity code that touches
    // these views gets null, so nothing may use them once unbind has run.
    target.timerLlayout = null;
    target.detailsStatusTxt = null;
    target.detailsTimeTxt = null;
    target.details_time = null;
    target.settleaccountRlayout = null;
    target.rt_check_address = null;
    target.wxnameLlayout = null;
    target.wxnameImg = null;
    target.wxnameTxt = null;
    target.groupHeardImg = null;
    target.setteacouts_addrss_name = null;
    target.setteacouts_addrss_phone = null;
    target.setteacouts_addrss = null;
    target.setteacouts_menory = null;
    target.settingaccount_ActualMonery = null;
    target.setting_courier = null;
    target.setteacoutsLv = null;
    target.step1Txt = null;
    target.step2Txt = null;
    target.couponRlayout = null;
    target.setteacoutsCouponTv = null;
    target.setteacoutsCouponLineV = null;
    target.benefitRlayout = null;
    target.setteacoutsDiscotTv = null;
    target.setteacoutsDiscotLineV = null;
    target.couponOffsetRlayout = null;
    target.couponOffsetTxt = null;
    target.couponOffsetLine = null;
    target.voucherRlayout = null;
    target.voucherTxt = null;
    target.voucherLine = null;
    target.balanceDeductionRlayout = null;
    target.balanceDeductionTxt = null;
    target.balanceDeductionLine = null;
    target.yuerRlayout = null;
    target.yuerRlayoutLine = null;
    target.settleTogglebuttion = null;
    target.settleaccountMenoryTxt = null;
    target.details_ordercode = null;
    target.details_posttime = null;
    target.orderwaipaydetils_llpaytime = null;
    target.details_paytime = null;
    target.orderwaipaydetils_send = null;
    target.details_delivertime = null;
    target.orderwaintydetils_lt = null;
    target.details_completertime = null;
    target.onclickConfimTxt = null;
    target.rt_address = null;
    target.details_copy = null;
    // The fifty nulls mirror the constructor's fifty assignments one for one, so no bound field
    // stays set.
    target.onlineServiceLlayout = null;
  }
}
