/*
 * ButterKnife view binder for the detail activity. It fills mWbNewDetail from the activity's view
 * tree when constructed, and clears it again on unbind.
 */
package com.pellemex.tab.xiaozhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class XiaoZhenTopDetailActivity_ViewBinding implements Unbinder {
  private XiaoZhenTopDetailActivity target;

  @UiThread
  public XiaoZhenTopDetailActivity_ViewBinding(XiaoZhenTopDetailActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoZhenTopDetailActivity_ViewBinding(XiaoZhenTopDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no wb_new_detail view or if that view is not
    // a WebView.
    target.mWbNewDetail = Utils.findRequiredViewAsType(source, R.id.wb_new_detail, "field 'mWbNewDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoZhenTopDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWbNewDetail = null;
  }
}
