/*
 * Wires SalesStatisticsActivity to its layout. It looks up each required view in the source,
 * stores the ones the activity declares as fields, and routes the clicks of ten views to the
 * activity's onViewClicked. The views that got a listener are also kept here, so unbind can clear
 * every field on the activity and detach each listener. The one-argument constructor uses the
 * window's decor view as the source, so the activity's content must be set before it runs.
 */
package com.pellemex.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class SalesStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SalesStatisticsActivity target;

  /**
   * Each of these ten fields keeps one view that received a click listener, including the three
   * layout rows that have no field on the activity, so unbind can remove the listener again.
   */
  private View view2131299311;
  private View view2131297430;
  private View view2131299165;
  private View view2131297374;
  private View view2131296515;
  private View view2131299244;
  private View view2131297406;
  private View view2131298257;
  private View view2131298224;
  private View view2131298241;

  public SalesStatisticsActivity_ViewBinding(SalesStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails when the id is missing from the source and names the field or
   * method in its message; castView then checks the view's type before it is assigned.
   */
  public SalesStatisticsActivity_ViewBinding(final SalesStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.cetShopCode = Utils.findRequiredViewAsType(source, R.id.cet_shop_code, "field 'cetShopCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    view2131299311 = view;
    // The listener forwards the tapped view itself so onViewClicked can switch on its id; the
    // debouncing base class filters rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_startTime_del, "field 'ivStartTimeDel' and method 'onViewClicked'");
    target.ivStartTimeDel = Utils.castView(view, R.id.iv_startTime_del, "field 'ivStartTimeDel'", ImageView.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    view2131299165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_endTime_dels, "field 'ivEndTimeDels' and method 'onViewClicked'");
    target.ivEndTimeDels = Utils.castView(view, R.id.iv_endTime_dels, "field 'ivEndTimeDels'", ImageView.class);
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the three no-data views only get fields, not listeners.
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recyclerProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'onViewClicked'");
    target.tvProductName = Utils.castView(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    view2131299244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_name_del, "field 'ivProductNameDel' and method 'onViewClicked'");
    target.ivProductNameDel = Utils.castView(view, R.id.iv_product_name_del, "field 'ivProductNameDel'", ImageView.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseNodateTiitle = Utils.findRequiredViewAsType(source, R.id.base_nodate_tiitle, "field 'baseNodateTiitle'", TextView.class);
    target.tvClickNodata = Utils.findRequiredViewAsType(source, R.id.tv_click_nodata, "field 'tvClickNodata'", TextView.class);
    target.productsearchNodata = Utils.findRequiredViewAsType(source, R.id.productsearch_nodata, "field 'productsearchNodata'", LinearLayout.class);
    // The start-date row, end-date row and product-name row have no field on the activity; only
    // their click listeners are set, and they share cases with the text views inside
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_startTime, "method 'onViewClicked'");
    view2131298257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_endTime, "method 'onViewClicked'");
    view2131298224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_name, "method 'onViewClicked'");
    view2131298241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesStatisticsActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds references to these views.
    target.cetShopCode = null;
    target.tvStartTime = null;
    target.ivStartTimeDel = null;
    target.tvEndTime = null;
    target.ivEndTimeDels = null;
    target.btSearch = null;
    target.recyclerProduct = null;
    target.tvProductName = null;
    target.ivProductNameDel = null;
    target.baseNodateTiitle = null;
    target.tvClickNodata = null;
    target.productsearchNodata = null;

    // Detaching each listener drops the reference it holds to the activity.
    view2131299311.setOnClickListener(null);
    view2131299311 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131299165.setOnClickListener(null);
    view2131299165 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131299244.setOnClickListener(null);
    view2131299244 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131298257.setOnClickListener(null);
    view2131298257 = null;
    view2131298224.setOnClickListener(null);
    view2131298224 = null;
    view2131298241.setOnClickListener(null);
    view2131298241 = null;
  }
}
