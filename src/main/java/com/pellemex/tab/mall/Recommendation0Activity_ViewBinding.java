/*
 * Connects Recommendation0Activity to its layout: the constructor looks up each view by id, checks
 * its type and assigns the matching field, then registers debounced handlers on three views that
 * all call target.onClick. unbind reverses this by nulling the fields and detaching the listeners,
 * and may run once per binding. A missing or wrong-typed view throws during binding, naming the
 * field or method in the message.
 */
package com.pellemex.tab.mall;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.webview.CustRecycleView1;
import com.pellemex.widgets.NumberProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds Recommendation0Activity's @BindView fields and sends the @OnClick views to onClick.
 */
public class Recommendation0Activity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private Recommendation0Activity target;

  /**
   * Holds the clicked views so unbind can remove exactly the listeners set here.
   */
  private View[] clickViews;

  public Recommendation0Activity_ViewBinding(Recommendation0Activity target) {
    // Activity form: looks views up from the window's decor view, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public Recommendation0Activity_ViewBinding(final Recommendation0Activity target, View source) {
    this.target = target;

    target.toolbar_top = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar_top'", Toolbar.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", AppCompatImageView.class);
    target.txt_rule = Utils.findRequiredViewAsType(source, R.id.txt_rule, "field 'txt_rule'", AppCompatTextView.class);
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", CustRecycleView1.class);
    target.srl_top = Utils.findRequiredViewAsType(source, R.id.srl_top, "field 'srl_top'", SmartRefreshLayout.class);
    target.scrollable = Utils.findRequiredViewAsType(source, R.id.scrollable, "field 'scrollable'", ScrollView.class);
    target.img_tob_bg = Utils.findRequiredViewAsType(source, R.id.img_tob_bg, "field 'img_tob_bg'", AppCompatImageView.class);
    target.conlayout_top = Utils.findRequiredViewAsType(source, R.id.conlayout_top, "field 'conlayout_top'", ConstraintLayout.class);
    target.img_goods_ad = Utils.findRequiredViewAsType(source, R.id.img_goods_ad, "field 'img_goods_ad'", AppCompatImageView.class);
    target.txt_consumption_state = Utils.findRequiredViewAsType(source, R.id.txt_consumption_state, "field 'txt_consumption_state'", AppCompatTextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AppCompatTextView.class);
    target.pb_persion = Utils.findRequiredViewAsType(source, R.id.pb_persion, "field 'pb_persion'", NumberProgressBar.class);
    target.txt_maxprogress = Utils.findRequiredViewAsType(source, R.id.txt_maxprogress, "field 'txt_maxprogress'", AppCompatTextView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", FrameLayout.class);
    target.txt_content_ticket = Utils.findRequiredViewAsType(source, R.id.txt_content_ticket, "field 'txt_content_ticket'", AppCompatTextView.class);
    target.llayout_receive1 = Utils.findRequiredViewAsType(source, R.id.llayout_receive1, "field 'llayout_receive1'", LinearLayoutCompat.class);
    target.llayout_receive2 = Utils.findRequiredViewAsType(source, R.id.llayout_receive2, "field 'llayout_receive2'", LinearLayoutCompat.class);
    target.llayout_ticket = Utils.findRequiredViewAsType(source, R.id.llayout_ticket, "field 'llayout_ticket'", LinearLayoutCompat.class);
    // llayout_receive1 and llayout_receive2 are both fields and click targets, so each is looked
    // up twice.
    int[] ids = {R.id.btn_tuijian, R.id.llayout_receive1, R.id.llayout_receive2};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
      // re-enables clicking, so a quick burst gives one onClick.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    Recommendation0Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above stops any repeated call.
    this.target = null;

    target.toolbar_top = null;
    target.img_left = null;
    target.txt_rule = null;
    target.rl_list = null;
    target.srl_top = null;
    target.scrollable = null;
    target.img_tob_bg = null;
    target.conlayout_top = null;
    target.img_goods_ad = null;
    target.txt_consumption_state = null;
    target.txt_content = null;
    target.pb_persion = null;
    target.txt_maxprogress = null;
    target.txt_nodata = null;
    target.txt_content_ticket = null;
    target.llayout_receive1 = null;
    target.llayout_receive2 = null;
    target.llayout_ticket = null;

    // Detaching drops the listeners' captured reference to the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropped after detaching; the target check keeps this loop from running twice.
    clickViews = null;
  }
}
