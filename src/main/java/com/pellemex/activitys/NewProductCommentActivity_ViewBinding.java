/*
 * Fills the thirteen view fields of NewProductCommentActivity from a root view and clears them
 * again in unbind. Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which checks that
 * the id exists and casts to the stated class; the description string names the field in the error
 * it raises. No click listeners are attached here, because the activity sets its own in initViews
 * and SetDataRunnable.
 */
package com.pellemex.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pellemex.R;
import com.pellemex.tempview.TagListView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class NewProductCommentActivity_ViewBinding implements Unbinder {
  private NewProductCommentActivity target;

  public NewProductCommentActivity_ViewBinding(NewProductCommentActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are found under source rather than the whole window, which lets a caller bind against
   * any root holding these ids.
   */
  public NewProductCommentActivity_ViewBinding(NewProductCommentActivity target, View source) {
    this.target = target;

    // Each assignment writes straight into a package-private field of the activity, so renaming or
    // hiding a field there breaks this class.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.roomRatingbar = Utils.findRequiredViewAsType(source, R.id.room_ratingbar, "field 'roomRatingbar'", XLHRatingBar.class);
    target.tvFavorableRate = Utils.findRequiredViewAsType(source, R.id.tv_favorable_rate, "field 'tvFavorableRate'", TextView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    target.productTagview = Utils.findRequiredViewAsType(source, R.id.product_tagview, "field 'productTagview'", TagListView.class);
    target.commentPullRefreshList = Utils.findRequiredViewAsType(source, R.id.comment_pull_refresh_list, "field 'commentPullRefreshList'", PullLoadMoreRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTagMore = Utils.findRequiredViewAsType(source, R.id.tv_tag_more, "field 'tvTagMore'", TextView.class);
    target.ivTagMore = Utils.findRequiredViewAsType(source, R.id.iv_tag_more, "field 'ivTagMore'", ImageView.class);
    target.llTagMore = Utils.findRequiredViewAsType(source, R.id.ll_tag_more, "field 'llTagMore'", LinearLayout.class);
    target.llNoComment = Utils.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'llNoComment'", LinearLayout.class);
    target.flayout_gofold = Utils.findRequiredViewAsType(source, R.id.flayout_gofold, "field 'flayout_gofold'", FrameLayout.class);
    target.txt_gofold = Utils.findRequiredViewAsType(source, R.id.txt_gofold, "field 'txt_gofold'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NewProductCommentActivity target = this.target;
    // target is cleared just below, so calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; code that touches them after unbind
    // gets null.
    target.tvScore = null;
    target.roomRatingbar = null;
    target.tvFavorableRate = null;
    target.rlScore = null;
    target.productTagview = null;
    target.commentPullRefreshList = null;
    target.swipeRefreshLayout = null;
    target.tvTagMore = null;
    target.ivTagMore = null;
    target.llTagMore = null;
    target.llNoComment = null;
    target.flayout_gofold = null;
    target.txt_gofold = null;
  }
}
