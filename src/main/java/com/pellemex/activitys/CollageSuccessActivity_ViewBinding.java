/*
 * Binds a CollageSuccessActivity's view fields to views found in a layout, using ButterKnife's
 * Utils lookups, and routes the clicks of three views to the activity's OnClick. unbind reverses
 * all of this. The one-argument constructor searches under the activity window's decor view, and
 * the two-argument one accepts any root. Every lookup is required, so a missing id or a view of
 * the wrong class stops construction instead of leaving a null field. The clickable views are held
 * in fields so unbind can detach their listeners. A second unbind call throws.
 */
package com.pellemex.activitys;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class CollageSuccessActivity_ViewBinding implements Unbinder {
  private CollageSuccessActivity target;

  /**
   * Kept only so unbind can detach the click listener from the view behind moreGoodBtn.
   */
  private View view2131296546;

  /**
   * Holds the view behind txtTxt for the same reason.
   */
  private View view2131299502;

  /**
   * Holds the view found by R.id.rlayout_purchase_rules. No activity field matches it, so this is
   * the only reference unbind can use to detach its listener.
   */
  private View view2131298287;

  public CollageSuccessActivity_ViewBinding(CollageSuccessActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CollageSuccessActivity_ViewBinding(final CollageSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.personNumTxt = Utils.findRequiredViewAsType(source, R.id.txt_person_num, "field 'personNumTxt'", AppCompatTextView.class);
    target.countDownLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_countdown, "field 'countDownLlayout'", LinearLayoutCompat.class);
    target.countDownTxt = Utils.findRequiredViewAsType(source, R.id.txt_countdown, "field 'countDownTxt'", AppCompatTextView.class);
    // Found first as a plain View so that one reference both fills the typed field and receives
    // the listener. The description string names both uses for the error raised if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_more_good, "field 'moreGoodBtn' and method 'OnClick'");
    target.moreGoodBtn = Utils.castView(view, R.id.btn_more_good, "field 'moreGoodBtn'", AppCompatTextView.class);
    view2131296546 = view;
    // Each of the three listeners passes the clicked view on, so the activity's single OnClick
    // must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.moreGoodNotifyTxt = Utils.findRequiredViewAsType(source, R.id.txt_more_good_notify, "field 'moreGoodNotifyTxt'", AppCompatTextView.class);
    target.personHeadList = Utils.findRequiredViewAsType(source, R.id.list_person_head, "field 'personHeadList'", RecyclerView.class);
    target.personInfoList = Utils.findRequiredViewAsType(source, R.id.list_person_info, "field 'personInfoList'", RecyclerView.class);
    target.receiveShajiguoRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_receive_shajiguo, "field 'receiveShajiguoRlayout'", RelativeLayout.class);
    target.shajiguoTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_shajiguo_title, "field 'shajiguoTitleTxt'", AppCompatTextView.class);
    target.shajiguoNumTxt = Utils.findRequiredViewAsType(source, R.id.txt_shajiguo_num, "field 'shajiguoNumTxt'", AppCompatTextView.class);
    target.receiveShajiguoLine = Utils.findRequiredView(source, R.id.v_receive_shajiguo_line, "field 'receiveShajiguoLine'");
    target.rulesTxt = Utils.findRequiredViewAsType(source, R.id.txt_rules, "field 'rulesTxt'", AppCompatTextView.class);
    target.moreTxt = Utils.findRequiredViewAsType(source, R.id.txt_ad, "field 'moreTxt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_more, "field 'txtTxt' and method 'OnClick'");
    target.txtTxt = Utils.castView(view, R.id.txt_more, "field 'txtTxt'", AppCompatTextView.class);
    view2131299502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.payCenterText = Utils.findRequiredViewAsType(source, R.id.pay_cetnet, "field 'payCenterText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_purchase_rules, "method 'OnClick'");
    view2131298287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollageSuccessActivity target = this.target;
    // Target is read and then nulled before anything is cleared, so a repeated unbind throws
    // instead of clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personNumTxt = null;
    target.countDownLlayout = null;
    target.countDownTxt = null;
    target.moreGoodBtn = null;
    target.moreGoodNotifyTxt = null;
    target.personHeadList = null;
    target.personInfoList = null;
    target.receiveShajiguoRlayout = null;
    target.shajiguoTitleTxt = null;
    target.shajiguoNumTxt = null;
    target.receiveShajiguoLine = null;
    target.rulesTxt = null;
    target.moreTxt = null;
    target.txtTxt = null;
    target.payCenterText = null;

    // Listeners are removed before the references are dropped, so these views no longer keep
    // anonymous listeners that capture the activity.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131299502.setOnClickListener(null);
    view2131299502 = null;
    view2131298287.setOnClickListener(null);
    view2131298287 = null;
  }
}
