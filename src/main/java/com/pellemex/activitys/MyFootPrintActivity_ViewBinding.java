/*
 * Looks up the views of the footprint screen under a root view, stores them into the activity's
 * fields, and hooks the two "more" icons to the activity's onViewClicked; unbind reverses this.
 * The constructor does all the work at once, so the layout must already be inflated under the
 * source view when it runs. Each lookup is a required one, so a missing id fails the bind rather
 * than leaving a null field. The instance may be unbound only once; after that it holds no target
 * and no views.
 */
package com.pellemex.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class MyFootPrintActivity_ViewBinding implements Unbinder {
  private MyFootPrintActivity target;

  /**
   * Kept only so unbind can detach the click listeners, since the activity's own fields are
   * cleared first.
   */
  private View ivCollectMoreView;
  private View ivPostMoreView;

  /**
   * Uses the window's decor view as the root, so the activity must have set its content view
   * before this runs.
   */
  public MyFootPrintActivity_ViewBinding(MyFootPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFootPrintActivity_ViewBinding(final MyFootPrintActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.civMemberPhoto = Utils.findRequiredViewAsType(source, R.id.civ_member_photo, "field 'civMemberPhoto'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    // Fetched as a plain View and cast separately because the same object serves both as the field
    // value and as the listener host.
    view = Utils.findRequiredView(source, R.id.iv_collect_more, "field 'ivCollectMore' and method 'onViewClicked'");
    target.ivCollectMore = Utils.castView(view, R.id.iv_collect_more, "field 'ivCollectMore'", ImageView.class);
    ivCollectMoreView = view;
    // The debouncing listener ignores a second click that arrives before the first one's handling
    // has finished, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons call the same activity method with the tapped view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.rlvMyCollectedArticle = Utils.findRequiredViewAsType(source, R.id.rlv_my_collected_article, "field 'rlvMyCollectedArticle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_post_more, "field 'ivPostMore' and method 'onViewClicked'");
    target.ivPostMore = Utils.castView(view, R.id.iv_post_more, "field 'ivPostMore'", ImageView.class);
    ivPostMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPost = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'llPost'", LinearLayout.class);
    target.rlvReleasedPost = Utils.findRequiredViewAsType(source, R.id.rlv_released_post, "field 'rlvReleasedPost'", RecyclerView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // These three are bound as untyped Views, so no cast is checked and any view class under these
    // ids is accepted.
    target.viewCollect = Utils.findRequiredView(source, R.id.view_collect, "field 'viewCollect'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewPost = Utils.findRequiredView(source, R.id.view_post, "field 'viewPost'");
    target.llCollectNoDat = Utils.findRequiredViewAsType(source, R.id.collect_no_data, "field 'llCollectNoDat'", LinearLayout.class);
    target.llPostNoDat = Utils.findRequiredViewAsType(source, R.id.post_no_data, "field 'llPostNoDat'", LinearLayout.class);
    target.ivXiaoZhenHeadMan = Utils.findRequiredViewAsType(source, R.id.ivXiaoZhenMan, "field 'ivXiaoZhenHeadMan'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field before anything else makes a second
    // unbind hit the null check and throw, instead of clearing fields twice.
    MyFootPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.civMemberPhoto = null;
    target.tvMemberName = null;
    target.flHead = null;
    target.ivCollectMore = null;
    target.rlvMyCollectedArticle = null;
    target.ivPostMore = null;
    target.llPost = null;
    target.rlvReleasedPost = null;
    target.tvCollect = null;
    target.tvPost = null;
    target.llCollect = null;
    target.ivBack = null;
    target.viewCollect = null;
    target.viewLine = null;
    target.viewPost = null;
    target.llCollectNoDat = null;
    target.llPostNoDat = null;
    target.ivXiaoZhenHeadMan = null;
    target.tip = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners breaks the reference each anonymous listener holds to the activity,
    // so the views no longer keep it reachable.
    ivCollectMoreView.setOnClickListener(null);
    ivCollectMoreView = null;
    ivPostMoreView.setOnClickListener(null);
    ivPostMoreView = null;
  }
}
