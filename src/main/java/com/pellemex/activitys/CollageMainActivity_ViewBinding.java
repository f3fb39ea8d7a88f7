/*
 * Finds CollageMainActivity's views by id under a root view, stores them in the activity's fields,
 * and sends clicks from four of those views to the activity's single OnClick method through
 * listeners that drop rapid repeat clicks. The constructor does all lookups and listener wiring at
 * once. unbind later clears the activity's fields and detaches the listeners, and may run only
 * once per binding.
 */
package com.pellemex.activitys;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class CollageMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CollageMainActivity target;
  /**
   * These four fields keep the clickable views so unbind can detach their listeners. The last two
   * views have no matching field on the activity.
   */
  private View moreGoodView;
  private View txtMoreView;
  private View purchaseRulesView;
  private View topCollageView;

  public CollageMainActivity_ViewBinding(CollageMainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // for example after setContentView in onCreate; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CollageMainActivity_ViewBinding(final CollageMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the hierarchy or the view is not of the
    // given class. The quoted text names the field for the error message.
    target.goodHeadImg = Utils.findRequiredViewAsType(source, R.id.img_good_head, "field 'goodHeadImg'", AppCompatImageView.class);
    target.goodTypeTxt = Utils.findRequiredViewAsType(source, R.id.txt_good_type, "field 'goodTypeTxt'", AppCompatTextView.class);
    target.goodTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_good_title, "field 'goodTitleTxt'", AppCompatTextView.class);
    target.goodInfoTxt = Utils.findRequiredViewAsType(source, R.id.txt_good_info, "field 'goodInfoTxt'", AppCompatTextView.class);
    target.goodPriceTxt = Utils.findRequiredViewAsType(source, R.id.txt_good_price, "field 'goodPriceTxt'", AppCompatTextView.class);
    target.goodVPriceTxt = Utils.findRequiredViewAsType(source, R.id.txt_good_vprice, "field 'goodVPriceTxt'", AppCompatTextView.class);
    target.purchaseSuccessTxt = Utils.findRequiredViewAsType(source, R.id.txt_purchase_success, "field 'purchaseSuccessTxt'", AppCompatTextView.class);
    target.goPurchaseInfoTxt = Utils.findRequiredViewAsType(source, R.id.txt_go_purchase_info, "field 'goPurchaseInfoTxt'", AppCompatTextView.class);
    target.countDownLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_countdown, "field 'countDownLlayout'", LinearLayoutCompat.class);
    target.countDownTxt = Utils.findRequiredViewAsType(source, R.id.txt_countdown, "field 'countDownTxt'", AppCompatTextView.class);
    // This view is looked up once and used twice, as the moreGoodBtn field and as a click source,
    // so its description names both uses.
    view = Utils.findRequiredView(source, R.id.btn_more_good, "field 'moreGoodBtn' and method 'OnClick'");
    target.moreGoodBtn = Utils.castView(view, R.id.btn_more_good, "field 'moreGoodBtn'", AppCompatTextView.class);
    this.moreGoodView = view;
    // Each of the four listeners calls the same OnClick, so that method must tell sources apart,
    // for example by p0's id. Each listener captures target, which keeps the activity reachable
    // until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.moreGoodNotifyTxt = Utils.findRequiredViewAsType(source, R.id.txt_more_good_notify, "field 'moreGoodNotifyTxt'", AppCompatTextView.class);
    target.personHeadList = Utils.findRequiredViewAsType(source, R.id.list_person_head, "field 'personHeadList'", RecyclerView.class);
    target.personInfoList = Utils.findRequiredViewAsType(source, R.id.list_person_info, "field 'personInfoList'", RecyclerView.class);
    target.rulesTxt = Utils.findRequiredViewAsType(source, R.id.txt_rules, "field 'rulesTxt'", AppCompatTextView.class);
    target.moreTxt = Utils.findRequiredViewAsType(source, R.id.txt_ad, "field 'moreTxt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_more, "field 'txtTxt' and method 'OnClick'");
    target.txtTxt = Utils.castView(view, R.id.txt_more, "field 'txtTxt'", AppCompatTextView.class);
    this.txtMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only a click target: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rlayout_purchase_rules, "method 'OnClick'");
    this.purchaseRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_top_collage, "method 'OnClick'");
    this.topCollageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollageMainActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means a later unbind call fails even if a step below throws.
    this.target = null;

    // Nulling the view fields lets the activity drop its view references, and any later use of
    // them fails with a null reference.
    target.goodHeadImg = null;
    target.goodTypeTxt = null;
    target.goodTitleTxt = null;
    target.goodInfoTxt = null;
    target.goodPriceTxt = null;
    target.goodVPriceTxt = null;
    target.purchaseSuccessTxt = null;
    target.goPurchaseInfoTxt = null;
    target.countDownLlayout = null;
    target.countDownTxt = null;
    target.moreGoodBtn = null;
    target.moreGoodNotifyTxt = null;
    target.personHeadList = null;
    target.personInfoList = null;
    target.rulesTxt = null;
    target.moreTxt = null;
    target.txtTxt = null;

    // Removing each listener breaks the reference from the view to the activity held by the
    // listener, before the stored view itself is released.
    moreGoodView.setOnClickListener(null);
    moreGoodView = null;
    txtMoreView.setOnClickListener(null);
    txtMoreView = null;
    purchaseRulesView.setOnClickListener(null);
    purchaseRulesView = null;
    topCollageView.setOnClickListener(null);
    topCollageView = null;
  }
}
