/*
 * Finds the banner view in the header row and assigns it to the TopViewHolder field that bindView
 * configures. unbind sets it back to null.
 */
package com.pellemex.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.youth.banner.Banner;

public class XiaoZhenLiveAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private XiaoZhenLiveAdapter.TopViewHolder target;

  @UiThread
  public XiaoZhenLiveAdapter$TopViewHolder_ViewBinding(XiaoZhenLiveAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks xiaoZhenBanner or that view is not a Banner.
    target.xiaoZhenBanner = Utils.findRequiredViewAsType(source, R.id.xiaoZhenBanner, "field 'xiaoZhenBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    XiaoZhenLiveAdapter.TopViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiaoZhenBanner = null;
  }
}
