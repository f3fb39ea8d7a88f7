/*
 * Finds the ten views of one live-entry row by id and stores them in the XiaoZhenLiveViewHolder
 * fields that its bindItem writes into. unbind sets the same fields back to null. Each holder is
 * bound once, when it is constructed.
 */
package com.pellemex.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class XiaoZhenLiveAdapter$XiaoZhenLiveViewHolder_ViewBinding implements Unbinder {
  private XiaoZhenLiveAdapter.XiaoZhenLiveViewHolder target;

  @UiThread
  public XiaoZhenLiveAdapter$XiaoZhenLiveViewHolder_ViewBinding(XiaoZhenLiveAdapter.XiaoZhenLiveViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from adapter_xiao_zhen_live_item or the view has a
    // different class. So the row layout must contain all ten views, including a CircleImageView
    // for the avatar.
    target.llLiveItem = Utils.findRequiredViewAsType(source, R.id.ll_live_item, "field 'llLiveItem'", LinearLayout.class);
    target.civMemberPhoto = Utils.findRequiredViewAsType(source, R.id.civ_member_photo, "field 'civMemberPhoto'", CircleImageView.class);
    target.ivIsXiaoZhenMan = Utils.findRequiredViewAsType(source, R.id.iv_isXiaoZhenMan, "field 'ivIsXiaoZhenMan'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    target.ivLiveImage = Utils.findRequiredViewAsType(source, R.id.iv_live_image, "field 'ivLiveImage'", ImageView.class);
    target.ivIsRecommend = Utils.findRequiredViewAsType(source, R.id.iv_isRecommend, "field 'ivIsRecommend'", ImageView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvLiveContent = Utils.findRequiredViewAsType(source, R.id.tv_live_content, "field 'tvLiveContent'", TextView.class);
    target.rlIv = Utils.findRequiredViewAsType(source, R.id.rl_iv, "field 'rlIv'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XiaoZhenLiveAdapter.XiaoZhenLiveViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder no longer references the row's views.
    target.llLiveItem = null;
    target.civMemberPhoto = null;
    target.ivIsXiaoZhenMan = null;
    target.tvMemberName = null;
    target.tvPostTime = null;
    target.ivLiveImage = null;
    target.ivIsRecommend = null;
    target.tvLiveTitle = null;
    target.tvLiveContent = null;
    target.rlIv = null;
  }
}
