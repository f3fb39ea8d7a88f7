/*
 * Binds the row views of a MyShareQuanAdapter.MyViewHolder by looking each one up by id in the row
 * view and casting it, then clears those same fields on unbind. The constructor must run once per
 * holder before the fields are used, and unbind may be called only once, since a second call
 * throws.
 */
package com.pellemex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class MyShareQuanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null so that a repeated call can be
   * detected.
   */
  private MyShareQuanAdapter.MyViewHolder target;

  @UiThread
  public MyShareQuanAdapter$MyViewHolder_ViewBinding(MyShareQuanAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view has a different type, so the layout must contain all ten ids.
    target.mTvShareQuan = Utils.findRequiredViewAsType(source, R.id.tv_share_quan, "field 'mTvShareQuan'", TextView.class);
    target.mTvRenMinBi = Utils.findRequiredViewAsType(source, R.id.tv_ren_min_bi, "field 'mTvRenMinBi'", TextView.class);
    target.mTvShareQuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_quan_money, "field 'mTvShareQuanMoney'", TextView.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    target.mTvShareQuanName = Utils.findRequiredViewAsType(source, R.id.tv_share_quan_name, "field 'mTvShareQuanName'", TextView.class);
    target.mTvShareQuanTime = Utils.findRequiredViewAsType(source, R.id.tv_share_quan_time, "field 'mTvShareQuanTime'", TextView.class);
    target.mIvShareQuanState = Utils.findRequiredViewAsType(source, R.id.iv_share_quan_state, "field 'mIvShareQuanState'", ImageView.class);
    target.mIvShareQuanShare = Utils.findRequiredViewAsType(source, R.id.iv_share_quan_share, "field 'mIvShareQuanShare'", ImageView.class);
    target.mIvShareQuanDelete = Utils.findRequiredViewAsType(source, R.id.iv_share_quan_delete, "field 'mIvShareQuanDelete'", ImageView.class);
    target.mTvShareQuanExplain = Utils.findRequiredViewAsType(source, R.id.tv_share_quan_explain, "field 'mTvShareQuanExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing it, so the fields can still be reset after the
    // binding has let go of the holder.
    MyShareQuanAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShareQuan = null;
    target.mTvRenMinBi = null;
    target.mTvShareQuanMoney = null;
    target.mLlMoney = null;
    target.mTvShareQuanName = null;
    target.mTvShareQuanTime = null;
    target.mIvShareQuanState = null;
    target.mIvShareQuanShare = null;
    target.mIvShareQuanDelete = null;
    target.mTvShareQuanExplain = null;
  }
}
