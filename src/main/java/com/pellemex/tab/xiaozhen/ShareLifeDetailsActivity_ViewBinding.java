/*
 * Connects ShareLifeDetailsActivity's fields and click handlers to its views. The constructor
 * looks up each required view in source, casts it into the target field and, for the three
 * clickable views, keeps the view and attaches a debouncing listener. The retry text calls
 * onViewClicked(), while the browse and like labels call onViewClicked(View). unbind nulls the
 * target's fields and the kept views' listeners, and a second call throws IllegalStateException.
 */
package com.pellemex.tab.xiaozhen;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

import me.yinman.xlistview.XListView;

public class ShareLifeDetailsActivity_ViewBinding implements Unbinder {
  private ShareLifeDetailsActivity target;

  /**
   * The three kept views exist only so that unbind can remove their click listeners.
   */
  private View view2131297879;

  private View view2131298463;

  private View view2131296502;

  public ShareLifeDetailsActivity_ViewBinding(ShareLifeDetailsActivity target) {
    // With no source given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShareLifeDetailsActivity_ViewBinding(final ShareLifeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.onclick_fail, "field 'onclickFail' and method 'onViewClicked'");
    target.onclickFail = Utils.castView(view, R.id.onclick_fail, "field 'onclickFail'", TextView.class);
    view2131297879 = view;
    // DebouncingOnClickListener ignores further clicks that come before its reset, so a double tap
    // triggers one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.productsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks, "field 'productsearchNoNetWorks'", LinearLayout.class);
    target.sharelisfedetlsRt = Utils.findRequiredViewAsType(source, R.id.sharelisfedetls_rt, "field 'sharelisfedetlsRt'", RelativeLayout.class);
    target.percentBottom = Utils.findRequiredViewAsType(source, R.id.percent_bottom, "field 'percentBottom'", PercentRelativeLayout.class);
    target.myfindXlilstview = Utils.findRequiredViewAsType(source, R.id.sharelisttView, "field 'myfindXlilstview'", XListView.class);
    view = Utils.findRequiredView(source, R.id.sharedetilsBrowse, "field 'sharedetilsBrowse' and method 'onViewClicked'");
    target.sharedetilsBrowse = Utils.castView(view, R.id.sharedetilsBrowse, "field 'sharedetilsBrowse'", TextView.class);
    view2131298463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.browsePraise, "field 'browsePraise' and method 'onViewClicked'");
    target.browsePraise = Utils.castView(view, R.id.browsePraise, "field 'browsePraise'", TextView.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareLifeDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onclickFail = null;
    target.productsearchNoNetWorks = null;
    target.sharelisfedetlsRt = null;
    target.percentBottom = null;
    target.myfindXlilstview = null;
    target.sharedetilsBrowse = null;
    target.browsePraise = null;

    view2131297879.setOnClickListener(null);
    view2131297879 = null;
    view2131298463.setOnClickListener(null);
    view2131298463 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
