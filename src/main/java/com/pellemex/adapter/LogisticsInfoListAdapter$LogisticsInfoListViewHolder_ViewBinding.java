/*
 * Connects each field of a logistics card holder to its view in the inflated item layout, and
 * later detaches them again. One instance serves exactly one holder, held in target until unbind
 * clears it.
 */
package com.pellemex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class LogisticsInfoListAdapter$LogisticsInfoListViewHolder_ViewBinding implements Unbinder {
  private LogisticsInfoListAdapter.LogisticsInfoListViewHolder target;

  /**
   * Each field is looked up by its id under source. findRequiredViewAsType throws an exception
   * naming the field if a view is missing or is not of the given class, so the item layout must
   * contain all eleven ids.
   */
  public LogisticsInfoListAdapter$LogisticsInfoListViewHolder_ViewBinding(
      LogisticsInfoListAdapter.LogisticsInfoListViewHolder target, View source) {
    this.target = target;

    target.mIvOrderPhoto = Utils.findRequiredViewAsType(source, R.id.iv_order_photo, "field 'mIvOrderPhoto'", ImageView.class);
    target.mTvLogisticsState = Utils.findRequiredViewAsType(source, R.id.tv_logistics_state, "field 'mTvLogisticsState'", TextView.class);
    target.mTvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'mTvLogisticsName'", TextView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    target.mTvLogisticsPhone = Utils.findRequiredViewAsType(source, R.id.tv_logistics_phone, "field 'mTvLogisticsPhone'", TextView.class);
    target.mIvLogisticDetail = Utils.findRequiredViewAsType(source, R.id.iv_logistic_detail, "field 'mIvLogisticDetail'", ImageView.class);
    target.mRlLogisticsDetail = Utils.findRequiredViewAsType(source, R.id.rl_logistics_detail, "field 'mRlLogisticsDetail'", RecyclerView.class);
    target.txt_notice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txt_notice'", TextView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.goodsCodeCopy = Utils.findRequiredViewAsType(source, R.id.goodsCodeCopy, "field 'goodsCodeCopy'", TextView.class);
    target.tv_parcel = Utils.findRequiredViewAsType(source, R.id.tv_parcel, "field 'tv_parcel'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsInfoListAdapter.LogisticsInfoListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOrderPhoto = null;
    target.mTvLogisticsState = null;
    target.mTvLogisticsName = null;
    target.mTvOrderCode = null;
    target.mTvLogisticsPhone = null;
    target.mIvLogisticDetail = null;
    target.mRlLogisticsDetail = null;
    target.txt_notice = null;
    target.txt_nodata = null;
    target.goodsCodeCopy = null;
    target.tv_parcel = null;
  }
}
