/*
 * Binds FlashSaleActivity's view fields to views found by id under a root view and sends clicks on
 * the three tab containers to the activity's onClick. The one-argument constructor searches the
 * window's decor view, so the layout must already be in place, as onCreate ensures before
 * ButterKnife.bind. unbind nulls every bound field and detaches the three click listeners; a
 * second call throws IllegalStateException.
 */
package com.pellemex.activitys;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.viewpager.MyNoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FlashSaleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private FlashSaleActivity target;

  /**
   * The three clickable tab views are kept so that unbind can remove their listeners.
   */
  private View view2131297627;

  private View view2131297664;

  private View view2131297657;

  public FlashSaleActivity_ViewBinding(FlashSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlashSaleActivity_ViewBinding(final FlashSaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so a layout change fails here at bind time instead of later.
    target.imgMax = Utils.findRequiredViewAsType(source, R.id.img_max, "field 'imgMax'", AppCompatImageView.class);
    target.flashscaleRoot = Utils.findRequiredViewAsType(source, R.id.flashscaleRoot, "field 'flashscaleRoot'", CoordinatorLayout.class);
    target.llayout_tab = Utils.findRequiredViewAsType(source, R.id.llayout_tab, "field 'llayout_tab'", LinearLayoutCompat.class);
    // The same lookup is split into find and cast because the view is also needed for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.llayout_one, "field 'llayout_one' and method 'onClick'");
    target.llayout_one = Utils.castView(view, R.id.llayout_one, "field 'llayout_one'", LinearLayoutCompat.class);
    view2131297627 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // pending one, so fast double taps move the pager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_one_time = Utils.findRequiredViewAsType(source, R.id.txt_one_time, "field 'txt_one_time'", AppCompatTextView.class);
    target.txt_one_notice = Utils.findRequiredViewAsType(source, R.id.txt_one_notice, "field 'txt_one_notice'", AppCompatTextView.class);
    // Separators are bound as plain View, since the activity only changes their visibility.
    target.flashscale_Left = Utils.findRequiredView(source, R.id.flashscale_left, "field 'flashscale_Left'");
    view = Utils.findRequiredView(source, R.id.llayout_two, "field 'llayout_two' and method 'onClick'");
    target.llayout_two = Utils.castView(view, R.id.llayout_two, "field 'llayout_two'", LinearLayoutCompat.class);
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_two_time = Utils.findRequiredViewAsType(source, R.id.txt_two_time, "field 'txt_two_time'", AppCompatTextView.class);
    target.txt_two_notice = Utils.findRequiredViewAsType(source, R.id.txt_two_notice, "field 'txt_two_notice'", AppCompatTextView.class);
    target.flashscale_Right = Utils.findRequiredView(source, R.id.flashscale_right, "field 'flashscale_Right'");
    view = Utils.findRequiredView(source, R.id.llayout_three, "field 'llayout_three' and method 'onClick'");
    target.llayout_three = Utils.castView(view, R.id.llayout_three, "field 'llayout_three'", LinearLayoutCompat.class);
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_three_time = Utils.findRequiredViewAsType(source, R.id.txt_three_time, "field 'txt_three_time'", AppCompatTextView.class);
    target.txt_three_notice = Utils.findRequiredViewAsType(source, R.id.txt_three_notice, "field 'txt_three_notice'", AppCompatTextView.class);
    // The pager's id is viewpager, which does not match the field name.
    target.activityShopadviserVP = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'activityShopadviserVP'", MyNoScrollViewPager.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FlashSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.imgMax = null;
    target.flashscaleRoot = null;
    target.llayout_tab = null;
    target.llayout_one = null;
    target.txt_one_time = null;
    target.txt_one_notice = null;
    target.flashscale_Left = null;
    target.llayout_two = null;
    target.txt_two_time = null;
    target.txt_two_notice = null;
    target.flashscale_Right = null;
    target.llayout_three = null;
    target.txt_three_time = null;
    target.txt_three_notice = null;
    target.activityShopadviserVP = null;
    target.srf_layout = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    view2131297627.setOnClickListener(null);
    view2131297627 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
  }
}
