/*
 * Binds the views of the activity's layout to fields on a XiaozhenActivity and routes clicks on
 * six of them to the activity's onViewClicked handlers. The constructor looks up every id under
 * one root view and fails if a required view is absent or of another type. It keeps the six
 * clickable views in fields so that unbind can later detach their listeners. unbind clears every
 * bound field on the activity and those listeners, and it may be called only once per binding.
 */
package com.pellemex.tab.xiaozhen;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class XiaozhenActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private XiaozhenActivity target;

  /**
   * Back button view, kept only so unbind can remove its click listener; the next five fields do
   * the same for the other clickable views.
   */
  private View view2131296460;

  private View view2131297765;

  private View view2131298387;

  private View view2131299035;

  private View view2131297506;

  private View view2131297807;

  public XiaozhenActivity_ViewBinding(XiaozhenActivity target) {
    // Searches the whole window's decor view, so the ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public XiaozhenActivity_ViewBinding(final XiaozhenActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    // Clickable views are first found as a plain View so the same reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.back_go, "field 'backGo' and method 'onViewClicked'");
    target.backGo = Utils.castView(view, R.id.back_go, "field 'backGo'", ImageView.class);
    view2131296460 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the back button calls the no-argument onViewClicked; the other clickable views pass
        // the clicked view so one handler can tell them apart by id.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.myCentent, "field 'myCentent' and method 'onViewClicked'");
    target.myCentent = Utils.castView(view, R.id.myCentent, "field 'myCentent'", TextView.class);
    view2131297765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lieveRelease, "field 'lieveRelease' and method 'onViewClicked'");
    target.lieveRelease = Utils.castView(view, R.id.lieveRelease, "field 'lieveRelease'", TextView.class);
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiwen, "field 'tiWen' and method 'onViewClicked'");
    target.tiWen = Utils.castView(view, R.id.tiwen, "field 'tiWen'", TextView.class);
    view2131299035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_centen, "field 'searchCenten' and method 'onViewClicked'");
    target.searchCenten = Utils.castView(view, R.id.search_centen, "field 'searchCenten'", TextView.class);
    view2131298387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfabu, "field 'myFabu' and method 'onViewClicked'");
    target.myFabu = Utils.castView(view, R.id.myfabu, "field 'myFabu'", TextView.class);
    view2131297807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners, so they need no stored reference.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.percentQaBottom = Utils.findRequiredViewAsType(source, R.id.percent_bottom, "field 'percentQaBottom'", PercentRelativeLayout.class);
    target.percentShaedBottom = Utils.findRequiredViewAsType(source, R.id.percents_bottom, "field 'percentShaedBottom'", PercentRelativeLayout.class);
    target.boottomAllRt = Utils.findRequiredViewAsType(source, R.id.boottom_rt, "field 'boottomAllRt'", RelativeLayout.class);
    target.rtalls = Utils.findRequiredViewAsType(source, R.id.rtall, "field 'rtalls'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XiaozhenActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail with this exception instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewpager = null;
    target.mAppbar = null;
    target.mCollapsingToolbar = null;
    target.mToolbar = null;
    target.mNickname = null;
    target.backGo = null;
    target.myCentent = null;
    target.lieveRelease = null;
    target.tiWen = null;
    target.searchCenten = null;
    target.myFabu = null;
    target.fab = null;
    target.percentQaBottom = null;
    target.percentShaedBottom = null;
    target.boottomAllRt = null;
    target.rtalls = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, so the views
    // no longer reference it through them.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131299035.setOnClickListener(null);
    view2131299035 = null;
    view2131298387.setOnClickListener(null);
    view2131298387 = null;
    view2131297807.setOnClickListener(null);
    view2131297807 = null;
  }
}
