/*
 * Butter Knife binding that fills a MyPurchaseAdapter.MyViewHolder's view fields from its item
 * layout and then clears them again. The constructor looks up every field once, and unbind
 * releases the same fields. The target reference also marks whether a binding is still live, so
 * unbind may run only once per instance.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class MyPurchaseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MyPurchaseAdapter.MyViewHolder target;

  public MyPurchaseAdapter$MyViewHolder_ViewBinding(MyPurchaseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view's class, failing at once on a
    // missing id or wrong type; the quoted field name goes into that error message.
    target.goodTopRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_good_top, "field 'goodTopRlayout'", RelativeLayout.class);
    target.goodHeadImg = Utils.findRequiredViewAsType(source, R.id.img_good_head, "field 'goodHeadImg'", AppCompatImageView.class);
    target.goodTypeTxt = Utils.findRequiredViewAsType(source, R.id.txt_good_type, "field 'goodTypeTxt'", AppCompatTextView.class);
    target.goodTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_good_title, "field 'goodTitleTxt'", AppCompatTextView.class);
    target.goodPriceTxt = Utils.findRequiredViewAsType(source, R.id.txt_good_price, "field 'goodPriceTxt'", AppCompatTextView.class);
    target.countdownLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_countdown, "field 'countdownLlayout'", LinearLayoutCompat.class);
    target.countdownTxt = Utils.findRequiredViewAsType(source, R.id.txt_countdown, "field 'countdownTxt'", AppCompatTextView.class);
    target.paymentInfoTxt = Utils.findRequiredViewAsType(source, R.id.txt_payment_info, "field 'paymentInfoTxt'", AppCompatTextView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.txt_btn_right, "field 'rightTxt'", AppCompatTextView.class);
    target.payTxt = Utils.findRequiredViewAsType(source, R.id.txt_btn_pay, "field 'payTxt'", AppCompatTextView.class);
    target.leftTxt = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'leftTxt'", AppCompatTextView.class);
    // maskingV is a plain View, so it uses the untyped lookup with no class check.
    target.maskingV = Utils.findRequiredView(source, R.id.v_masking, "field 'maskingV'");
    target.purchaseCancleLogoImg = Utils.findRequiredViewAsType(source, R.id.img_purchase_cancle_logo, "field 'purchaseCancleLogoImg'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MyPurchaseAdapter.MyViewHolder target = this.target;
    // Because this.target is cleared before the fields are nulled, any later unbind call hits this
    // exception instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodTopRlayout = null;
    target.goodHeadImg = null;
    target.goodTypeTxt = null;
    target.goodTitleTxt = null;
    target.goodPriceTxt = null;
    target.countdownLlayout = null;
    target.countdownTxt = null;
    target.paymentInfoTxt = null;
    target.rightTxt = null;
    target.payTxt = null;
    target.leftTxt = null;
    target.maskingV = null;
    target.purchaseCancleLogoImg = null;
  }
}
