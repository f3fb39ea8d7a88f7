/*
 * Attaches views found under a root view to fields of a OneLevelActivity, and sends clicks from
 * eight of those views to the activity's single onClick method; unbind undoes both. The
 * constructor looks up each view by resource id through Butter Knife's Utils, which throws when a
 * required view is absent or has the wrong type. Each clickable view is also kept in this object's
 * own fields, so unbind can detach its listener, including the two views the activity has no field
 * for. Call order is one constructor, then at most one unbind; a second unbind throws.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellemex.R;

public class OneLevelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value marks the bindings as
   * already cleared.
   */
  private OneLevelActivity target;

  /**
   * Holds a clickable view only so unbind can remove its listener; layoutAllSalesView and
   * layoutCreateTimeView are held nowhere else, because the activity has no fields for them.
   */
  private View layoutZshuView;
  private View layoutQudaoView;
  private View layoutSalesView;
  private View layoutZiyingSaleView;
  private View layoutHttimeView;
  private View layoutThreeView;
  private View layoutAllSalesView;
  private View layoutCreateTimeView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * the first required lookup throws.
   */
  public OneLevelActivity_ViewBinding(OneLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches below source; the quoted description strings are used only in the
   * exception message when a view is missing or has the wrong type.
   */
  public OneLevelActivity_ViewBinding(final OneLevelActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    target.mIvAllSales = Utils.findRequiredViewAsType(source, R.id.iv_all_sales, "field 'mIvAllSales'", ImageView.class);
    target.mIvSales = Utils.findRequiredViewAsType(source, R.id.iv_sales, "field 'mIvSales'", ImageView.class);
    target.mIvContractTime = Utils.findRequiredViewAsType(source, R.id.iv_contract_time, "field 'mIvContractTime'", ImageView.class);
    target.shopListview = Utils.findRequiredViewAsType(source, R.id.lv_shop_listview, "field 'shopListview'", PullToRefreshListView.class);
    target.layoutJinkai1 = Utils.findRequiredViewAsType(source, R.id.layout_jinkai1, "field 'layoutJinkai1'", LinearLayout.class);
    target.layoutJinkai2 = Utils.findRequiredViewAsType(source, R.id.layout_jinkai2, "field 'layoutJinkai2'", LinearLayout.class);
    target.oneLevle1 = Utils.findRequiredViewAsType(source, R.id.onelevle1, "field 'oneLevle1'", LinearLayout.class);
    // Lookup and cast are separate steps so that the same View object can be assigned to the field
    // and also given the listener below.
    view = Utils.findRequiredView(source, R.id.layout_zshu, "field 'layoutZshu' and method 'onClick'");
    target.layoutZshu = Utils.castView(view, R.id.layout_zshu, "field 'layoutZshu'", LinearLayout.class);
    layoutZshuView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one's
    // posted reset runs on the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the activity has to tell the sources apart by
        // the clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qudao, "field 'layoutQudao' and method 'onClick'");
    target.layoutQudao = Utils.castView(view, R.id.layout_qudao, "field 'layoutQudao'", LinearLayout.class);
    layoutQudaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zhishuJinka = Utils.findRequiredViewAsType(source, R.id.zhishujinka, "field 'zhishuJinka'", TextView.class);
    target.hetongJinka = Utils.findRequiredViewAsType(source, R.id.hetongjinka, "field 'hetongJinka'", TextView.class);
    target.txt_three = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txt_three'", TextView.class);
    target.ivSalesc = Utils.findRequiredViewAsType(source, R.id.iv_salesc, "field 'ivSalesc'", ImageView.class);
    target.ivContractTimec = Utils.findRequiredViewAsType(source, R.id.iv_contract_timec, "field 'ivContractTimec'", ImageView.class);
    target.allsalecTv = Utils.findRequiredViewAsType(source, R.id.allsalec_tv, "field 'allsalecTv'", TextView.class);
    target.heTvs = Utils.findRequiredViewAsType(source, R.id.hetvs, "field 'heTvs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sales, "field 'layoutSales' and method 'onClick'");
    target.layoutSales = Utils.castView(view, R.id.layout_sales, "field 'layoutSales'", LinearLayout.class);
    layoutSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name does not follow the resource id; this field is filled from layout_ziyingSale.
    view = Utils.findRequiredView(source, R.id.layout_ziyingSale, "field 'layoutAaaaaa' and method 'onClick'");
    target.layoutAaaaaa = Utils.castView(view, R.id.layout_ziyingSale, "field 'layoutAaaaaa'", LinearLayout.class);
    layoutZiyingSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_httime, "field 'layoutHttime' and method 'onClick'");
    target.layoutHttime = Utils.castView(view, R.id.layout_httime, "field 'layoutHttime'", LinearLayout.class);
    layoutHttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_three, "field 'layout_three' and method 'onClick'");
    target.layout_three = Utils.castView(view, R.id.layout_three, "field 'layout_three'", LinearLayout.class);
    layoutThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.showNoData = Utils.findRequiredViewAsType(source, R.id.show_noData, "field 'showNoData'", LinearLayout.class);
    target.show_imgData = Utils.findRequiredViewAsType(source, R.id.show_imgData, "field 'show_imgData'", ImageView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.allTvnumber = Utils.findRequiredViewAsType(source, R.id.all_tv_number, "field 'allTvnumber'", TextView.class);
    target.heTongTime = Utils.findRequiredViewAsType(source, R.id.hetongTime, "field 'heTongTime'", TextView.class);
    // Looked up as a TextView, whatever its name suggests; a view of another type in the layout
    // makes this lookup throw.
    target.layout_ziyi = Utils.findRequiredViewAsType(source, R.id.layout_ziyings, "field 'layout_ziyi'", TextView.class);
    target.onelevelrTitle = Utils.findRequiredViewAsType(source, R.id.onelevelr_Title, "field 'onelevelrTitle'", TextView.class);
    // Bound only for its click; the activity never receives a reference to this view.
    view = Utils.findRequiredView(source, R.id.layout_allSales, "method 'onClick'");
    layoutAllSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_createTime, "method 'onClick'");
    layoutCreateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before any other work, so a repeated call fails at the check rather
    // than unbinding twice.
    OneLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code that reads these
    // fields after unbind sees null.
    target.mIvAllSales = null;
    target.mIvSales = null;
    target.mIvContractTime = null;
    target.shopListview = null;
    target.layoutJinkai1 = null;
    target.layoutJinkai2 = null;
    target.oneLevle1 = null;
    target.layoutZshu = null;
    target.layoutQudao = null;
    target.zhishuJinka = null;
    target.hetongJinka = null;
    target.txt_three = null;
    target.ivSalesc = null;
    target.ivContractTimec = null;
    target.allsalecTv = null;
    target.heTvs = null;
    target.layoutSales = null;
    target.layoutAaaaaa = null;
    target.layoutHttime = null;
    target.layout_three = null;
    target.showNoData = null;
    target.show_imgData = null;
    target.searchTv = null;
    target.allTvnumber = null;
    target.heTongTime = null;
    target.layout_ziyi = null;
    target.onelevelrTitle = null;

    // Removing the listeners is needed in addition to clearing this.target, because each anonymous
    // listener captured the constructor's final target parameter and would otherwise still call
    // the activity's onClick.
    layoutZshuView.setOnClickListener(null);
    layoutZshuView = null;
    layoutQudaoView.setOnClickListener(null);
    layoutQudaoView = null;
    layoutSalesView.setOnClickListener(null);
    layoutSalesView = null;
    layoutZiyingSaleView.setOnClickListener(null);
    layoutZiyingSaleView = null;
    layoutHttimeView.setOnClickListener(null);
    layoutHttimeView = null;
    layoutThreeView.setOnClickListener(null);
    layoutThreeView = null;
    layoutAllSalesView.setOnClickListener(null);
    layoutAllSalesView = null;
    layoutCreateTimeView.setOnClickListener(null);
    layoutCreateTimeView = null;
  }
}
