/*
 * ButterKnife view binder for XiaoZhenTopFragment. It looks up mPullLoadMoreRecyclerView in the
 * fragment's inflated view when constructed, and nulls it on unbind.
 */
package com.pellemex.tab.xiaozhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class XiaoZhenTopFragment_ViewBinding implements Unbinder {
  private XiaoZhenTopFragment target;

  @UiThread
  public XiaoZhenTopFragment_ViewBinding(XiaoZhenTopFragment target, View source) {
    this.target = target;

    // source is the view inflated in onCreateView. The lookup throws if it lacks this id or the
    // type does not match.
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.PullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoZhenTopFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullLoadMoreRecyclerView = null;
  }
}
