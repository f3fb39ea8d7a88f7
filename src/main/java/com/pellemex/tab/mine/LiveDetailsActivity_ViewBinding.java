/*
 * Implements ButterKnife view binding for LiveDetailsActivity. It looks up views by id in the
 * source view and stores them in the activity's fields, and it routes the two clickable views
 * through debounced listeners to onViewClicked. unbind clears the fields and those listeners, and
 * it can run only once.
 */
package com.pellemex.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class LiveDetailsActivity_ViewBinding implements Unbinder {
  private LiveDetailsActivity target;

  /**
   * These references are kept only so unbind can detach their click listeners.
   */
  private View livedtialsFabulousView;
  private View clickIntroduceView;

  public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target) {
    // The window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailsActivity_ViewBinding(final LiveDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or has the wrong type, and the quoted
    // description names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sharedetilsBrowse = Utils.findRequiredViewAsType(source, R.id.sharedetilsBrowse, "field 'sharedetilsBrowse'", TextView.class);
    target.livedtialsIntroduce = Utils.findRequiredViewAsType(source, R.id.livedtials_Introduce, "field 'livedtialsIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.livedtials_Fabulous, "field 'livedtialsFabulous' and method 'onViewClicked'");
    target.livedtialsFabulous = Utils.castView(view, R.id.livedtials_Fabulous, "field 'livedtialsFabulous'", TextView.class);
    livedtialsFabulousView = view;
    // The debouncing listener drops rapid repeat taps before passing the view to onViewClicked,
    // which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.percentBottom = Utils.findRequiredViewAsType(source, R.id.percent_bottom, "field 'percentBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ClickIntroduce, "field 'ClickIntroduce' and method 'onViewClicked'");
    target.ClickIntroduce = Utils.castView(view, R.id.ClickIntroduce, "field 'ClickIntroduce'", FrameLayout.class);
    clickIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Clicklivedtials = Utils.findRequiredViewAsType(source, R.id.Clicklivedtials, "field 'Clicklivedtials'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LiveDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sharedetilsBrowse = null;
    target.livedtialsIntroduce = null;
    target.livedtialsFabulous = null;
    target.percentBottom = null;
    target.ClickIntroduce = null;
    target.Clicklivedtials = null;

    // Detaching the listeners lets the views stop referring to the activity through the anonymous
    // listeners.
    livedtialsFabulousView.setOnClickListener(null);
    livedtialsFabulousView = null;
    clickIntroduceView.setOnClickListener(null);
    clickIntroduceView = null;
  }
}
