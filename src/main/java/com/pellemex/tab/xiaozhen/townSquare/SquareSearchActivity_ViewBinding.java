/*
 * Connects SquareSearchActivity to its layout. It looks up each required view by id, casts it into
 * the activity's field, and routes clicks on five views to the activity's OnClick. The click views
 * are also kept here so unbind can detach their listeners and null both the fields and its own
 * references. Unbinding a second time throws, because the cleared target marks the binding as
 * done.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;

public class SquareSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private SquareSearchActivity target;

  /**
   * Held only so unbind can remove the click listeners; img_left_top has no field in the activity,
   * so this is its sole reference.
   */
  private View boundImgCancel;
  private View boundTextCancel;
  private View boundImgLeftVip;
  private View boundImgLeft;
  private View boundImgLeftTop;

  @UiThread
  public SquareSearchActivity_ViewBinding(SquareSearchActivity target) {
    // Searches from the window's decor view, so the activity must have called setContentView
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareSearchActivity_ViewBinding(final SquareSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.abar_main = Utils.findRequiredViewAsType(source, R.id.abar_main, "field 'abar_main'", AppBarLayout.class);
    target.txt_search_square = Utils.findRequiredViewAsType(source, R.id.txt_search_square, "field 'txt_search_square'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'OnClick'");
    target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", AppCompatImageView.class);
    boundImgCancel = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach OnClick, so a double
    // tap on a button does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'text_cancel' and method 'OnClick'");
    target.text_cancel = Utils.castView(view, R.id.text_cancel, "field 'text_cancel'", AppCompatTextView.class);
    boundTextCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_left_vip, "field 'img_left_vip' and method 'OnClick'");
    target.img_left_vip = Utils.castView(view, R.id.img_left_vip, "field 'img_left_vip'", AppCompatImageView.class);
    boundImgLeftVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'img_left' and method 'OnClick'");
    target.img_left = Utils.castView(view, R.id.img_left, "field 'img_left'", AppCompatImageView.class);
    boundImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llayout_hot = Utils.findRequiredViewAsType(source, R.id.llayout_hot, "field 'llayout_hot'", FrameLayout.class);
    target.vpage_square = Utils.findRequiredViewAsType(source, R.id.vpage_square, "field 'vpage_square'", ViewPager.class);
    // Only wired to OnClick, where it shares the close branch with img_left and img_left_vip.
    view = Utils.findRequiredView(source, R.id.img_left_top, "method 'OnClick'");
    boundImgLeftTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareSearchActivity target = this.target;
    // Reads and clears target first, so a repeated call fails fast instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abar_main = null;
    target.txt_search_square = null;
    target.img_cancel = null;
    target.text_cancel = null;
    target.tabLayout = null;
    target.img_left_vip = null;
    target.img_left = null;
    target.llayout_hot = null;
    target.vpage_square = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous click classes.
    boundImgCancel.setOnClickListener(null);
    boundImgCancel = null;
    boundTextCancel.setOnClickListener(null);
    boundTextCancel = null;
    boundImgLeftVip.setOnClickListener(null);
    boundImgLeftVip = null;
    boundImgLeft.setOnClickListener(null);
    boundImgLeft = null;
    boundImgLeftTop.setOnClickListener(null);
    boundImgLeftTop = null;
  }
}
