/*
 * Binds and releases the fragment's single view field. The constructor finds
 * R.id.PullLoadMoreRecyclerView in the inflated view and assigns it. unbind nulls the field and
 * may run only once, because a second call throws IllegalStateException.
 */
package com.pellemex.tab.xiaozhen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class NBPeopleFragment_ViewBinding implements Unbinder {
  private NBPeopleFragment target;

  public NBPeopleFragment_ViewBinding(NBPeopleFragment target, View source) {
    this.target = target;

    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.PullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    NBPeopleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullLoadMoreRecyclerView = null;
  }
}
