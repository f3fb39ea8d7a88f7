/*
 * Looks up the views of ShaJiGuoExchangeActivity in a root view and stores them in the activity's
 * fields. The my-沙棘果 row and the exchange-now button are bound as click targets only, and both
 * call onViewClicked, which tells them apart by view ID. unbind clears the fields and both
 * listeners, and a second call throws.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ShaJiGuoExchangeActivity_ViewBinding implements Unbinder {
  private ShaJiGuoExchangeActivity target;

  /**
   * Holds the my-沙棘果 row so that unbind can remove its listener.
   */
  private View view2131298235;

  /**
   * Holds the exchange-now button so that unbind can remove its listener.
   */
  private View view2131299168;

  public ShaJiGuoExchangeActivity_ViewBinding(ShaJiGuoExchangeActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShaJiGuoExchangeActivity_ViewBinding(final ShaJiGuoExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws, with an error naming the field text.
    target.mTvSjgNum = Utils.findRequiredViewAsType(source, R.id.tv_sjg_num, "field 'mTvSjgNum'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.shajiguoExchangeList = Utils.findRequiredViewAsType(source, R.id.shajiguo_exchange_list, "field 'shajiguoExchangeList'", PullLoadMoreRecyclerView.class);
    target.mTvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'mTvProductNum'", TextView.class);
    target.mTvCostNum = Utils.findRequiredViewAsType(source, R.id.tv_cost_num, "field 'mTvCostNum'", TextView.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_my_sha_ji_guo, "method 'onViewClicked'");
    view2131298235 = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from reaching
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_now, "method 'onViewClicked'");
    view2131299168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShaJiGuoExchangeActivity target = this.target;
    // The target was nulled by the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSjgNum = null;
    target.mIv = null;
    target.shajiguoExchangeList = null;
    target.mTvProductNum = null;
    target.mTvCostNum = null;
    target.mRlNoData = null;

    // Listeners are removed because each one captures the activity.
    view2131298235.setOnClickListener(null);
    view2131298235 = null;
    view2131299168.setOnClickListener(null);
    view2131299168 = null;
  }
}
