/*
 * Looks up the footer holder's progress bar and text view in its inflated row and stores them in
 * the holder's fields. unbind later sets those fields back to null.
 */
package com.pellemex.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class XiaoZhenLiveAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private XiaoZhenLiveAdapter.FooterViewHolder target;

  @UiThread
  public XiaoZhenLiveAdapter$FooterViewHolder_ViewBinding(XiaoZhenLiveAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted field name appears in that error.
    target.loadMorePb = Utils.findRequiredViewAsType(source, R.id.loadMore_pb, "field 'loadMorePb'", ProgressBar.class);
    target.loadMoreTv = Utils.findRequiredViewAsType(source, R.id.loadMore_tv, "field 'loadMoreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    XiaoZhenLiveAdapter.FooterViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMorePb = null;
    target.loadMoreTv = null;
  }
}
