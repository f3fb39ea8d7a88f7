/*
 * Connects three fields of XiaoZhenLiveFragment to views in its layout and routes taps on
 * onclick_fail to onViewClicked. unbind reverses this and can run only once.
 */
package com.pellemex.tab.xiaozhen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class XiaoZhenLiveFragment_ViewBinding implements Unbinder {
  private XiaoZhenLiveFragment target;

  private View onclickFailView;

  public XiaoZhenLiveFragment_ViewBinding(final XiaoZhenLiveFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.onclick_fail, "field 'onclickFail' and method 'onViewClicked'");
    target.onclickFail = Utils.castView(view, R.id.onclick_fail, "field 'onclickFail'", TextView.class);
    onclickFailView = view;
    // DebouncingOnClickListener drops a tap that arrives immediately after another, so a quick
    // double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.productsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks, "field 'productsearchNoNetWorks'", LinearLayout.class);
    target.relativeMax = Utils.findRequiredViewAsType(source, R.id.relative_max, "field 'relativeMax'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XiaoZhenLiveFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onclickFail = null;
    target.productsearchNoNetWorks = null;
    target.relativeMax = null;

    onclickFailView.setOnClickListener(null);
    onclickFailView = null;
  }
}
