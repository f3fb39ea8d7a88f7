/*
 * Assigns EvaluateFoldActivity's three view fields from the views with matching ids under a root
 * view, and sets them back to null on unbind.
 */
package com.pellemex.tab.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class EvaluateFoldActivity_ViewBinding implements Unbinder {
  private EvaluateFoldActivity target;

  /**
   * With no root given, the window's decor view is searched, so the activity's content must
   * already be set.
   */
  public EvaluateFoldActivity_ViewBinding(EvaluateFoldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateFoldActivity_ViewBinding(EvaluateFoldActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws; the quoted text names the field in that
    // error.
    target.ll_no_comment = Utils.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'll_no_comment'", LinearLayout.class);
    target.commentPullRefreshList = Utils.findRequiredViewAsType(source, R.id.comment_pull_refresh_list, "field 'commentPullRefreshList'", PullLoadMoreRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateFoldActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_comment = null;
    target.commentPullRefreshList = null;
    target.swipeRefreshLayout = null;
  }
}
