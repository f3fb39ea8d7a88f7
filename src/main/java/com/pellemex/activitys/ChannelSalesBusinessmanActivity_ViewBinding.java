/*
 * Binds the activity's layout to its view fields and click handling. The constructor looks up each
 * required view by id, assigns it to the matching field on the activity and, for eight views,
 * installs a debouncing listener that forwards the click to target.onClick. Those eight views are
 * also held in private fields so that unbind can detach their listeners later. unbind sets to null
 * every activity field the constructor assigned, and clears the held views. Because target is
 * cleared on the first call, a second call throws IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ChannelSalesBusinessmanActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is how unbind detects a second call.
   */
  private ChannelSalesBusinessmanActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, even after the matching
   * activity field has been set to null.
   */
  private View viewSearch;
  private View viewStartTime;
  private View viewEndTime;
  private View viewAllSales;
  private View viewUserName;
  private View viewDel;
  private View viewDels;
  private View viewSalesNum;

  public ChannelSalesBusinessmanActivity_ViewBinding(ChannelSalesBusinessmanActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelSalesBusinessmanActivity_ViewBinding(final ChannelSalesBusinessmanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted description is used in that error message.
    target.channelsalesbusinessmanEdittexts = Utils.findRequiredViewAsType(source, R.id.channelsalesbusinessman_edittexts, "field 'channelsalesbusinessmanEdittexts'", TextView.class);
    target.channelsalesbusinessmanUserNametvs = Utils.findRequiredViewAsType(source, R.id.channelsalesbusinessman_userNametvs, "field 'channelsalesbusinessmanUserNametvs'", TextView.class);
    target.channelscalebusincess_fl = Utils.findRequiredViewAsType(source, R.id.channelscalebusincess_fl, "field 'channelscalebusincess_fl'", FrameLayout.class);
    // Clickable views are found first and then cast separately, so the raw view is available for
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.channelsalesbusinessman_search, "field 'channelsalesbusinessmanSearch' and method 'onClick'");
    target.channelsalesbusinessmanSearch = Utils.castView(view, R.id.channelsalesbusinessman_search, "field 'channelsalesbusinessmanSearch'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops a click that arrives before the previous click's posted reset
    // has run, so rapid double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channelsalesbusinessman_startTime, "field 'channelsalesbusinessmanStartTime' and method 'onClick'");
    target.channelsalesbusinessmanStartTime = Utils.castView(view, R.id.channelsalesbusinessman_startTime, "field 'channelsalesbusinessmanStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channelsalesbusinessman_endTime, "field 'channelsalesbusinessmanEndTime' and method 'onClick'");
    target.channelsalesbusinessmanEndTime = Utils.castView(view, R.id.channelsalesbusinessman_endTime, "field 'channelsalesbusinessmanEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.channelsalesbusinessmanNum = Utils.findRequiredViewAsType(source, R.id.channelsalesbusinessman_num, "field 'channelsalesbusinessmanNum'", TextView.class);
    target.channelsalesbusinessmanSacle = Utils.findRequiredViewAsType(source, R.id.channelsalesbusinessman_sacle, "field 'channelsalesbusinessmanSacle'", TextView.class);
    target.chanelstatisticsa_MyPrice = Utils.findRequiredViewAsType(source, R.id.chanelstatisticsa_MyPrice, "field 'chanelstatisticsa_MyPrice'", TextView.class);
    target.llSelfSales = Utils.findRequiredViewAsType(source, R.id.ll_self_sales, "field 'llSelfSales'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_all_sales, "field 'llAllSales' and method 'onClick'");
    target.llAllSales = Utils.castView(view, R.id.ll_all_sales, "field 'llAllSales'", LinearLayout.class);
    viewAllSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopstatiscs_order_userNameTexts, "field 'shopstatiscs_order_userNameTexts' and method 'onClick'");
    target.shopstatiscs_order_userNameTexts = Utils.castView(view, R.id.shopstatiscs_order_userNameTexts, "field 'shopstatiscs_order_userNameTexts'", ImageView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.channelscaesbusinessman_tvNumber = Utils.findRequiredViewAsType(source, R.id.channelscaesbusinessman_tvNumber, "field 'channelscaesbusinessman_tvNumber'", TextView.class);
    target.channelscaesbusinessman_Tvall = Utils.findRequiredViewAsType(source, R.id.channelscaesbusinessman_Tvall, "field 'channelscaesbusinessman_Tvall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_del, "field 'channelstatisticsActivity_del' and method 'onClick'");
    target.channelstatisticsActivity_del = Utils.castView(view, R.id.channelstatisticsactivity_del, "field 'channelstatisticsActivity_del'", ImageView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_dels, "field 'channelstatisticsactivity_Dels' and method 'onClick'");
    target.channelstatisticsactivity_Dels = Utils.castView(view, R.id.channelstatisticsactivity_dels, "field 'channelstatisticsactivity_Dels'", ImageView.class);
    viewDels = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSalesNum = Utils.findRequiredViewAsType(source, R.id.iv_sales_num, "field 'mIvSalesNum'", ImageView.class);
    target.mIvAllSales = Utils.findRequiredViewAsType(source, R.id.iv_all_sales, "field 'mIvAllSales'", ImageView.class);
    // This row is looked up only to take clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_sales_num, "method 'onClick'");
    viewSalesNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelSalesBusinessmanActivity target = this.target;
    // The local copy lets the activity's fields still be cleared after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelsalesbusinessmanEdittexts = null;
    target.channelsalesbusinessmanUserNametvs = null;
    target.channelscalebusincess_fl = null;
    target.channelsalesbusinessmanSearch = null;
    target.channelsalesbusinessmanStartTime = null;
    target.channelsalesbusinessmanEndTime = null;
    target.channelsalesbusinessmanNum = null;
    target.channelsalesbusinessmanSacle = null;
    target.chanelstatisticsa_MyPrice = null;
    target.llSelfSales = null;
    target.llAllSales = null;
    target.shopstatiscs_order_userNameTexts = null;
    target.channelscaesbusinessman_tvNumber = null;
    target.channelscaesbusinessman_Tvall = null;
    target.channelstatisticsActivity_del = null;
    target.channelstatisticsactivity_Dels = null;
    target.mIvSalesNum = null;
    target.mIvAllSales = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewAllSales.setOnClickListener(null);
    viewAllSales = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewDels.setOnClickListener(null);
    viewDels = null;
    viewSalesNum.setOnClickListener(null);
    viewSalesNum = null;
  }
}
