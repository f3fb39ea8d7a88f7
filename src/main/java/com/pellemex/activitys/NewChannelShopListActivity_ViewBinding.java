/*
 * Connects NewChannelShopListActivity to its layout by assigning five view fields and sending
 * clicks on three layouts to the activity's onClick; unbind undoes both. Each view is looked up in
 * a root view by id through ButterKnife's Utils, and the description string names the field or
 * method in the error raised when a required view is absent.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellemex.R;

public class NewChannelShopListActivity_ViewBinding implements Unbinder {
  private NewChannelShopListActivity target;

  /**
   * These three fields keep the clickable layouts so that unbind can detach their listeners later.
   */
  private View view2131297458;

  private View view2131297474;

  private View view2131297462;

  public NewChannelShopListActivity_ViewBinding(NewChannelShopListActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewChannelShopListActivity_ViewBinding(final NewChannelShopListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvAllSales = Utils.findRequiredViewAsType(source, R.id.iv_all_sales, "field 'mIvAllSales'", ImageView.class);
    target.mIvSales = Utils.findRequiredViewAsType(source, R.id.iv_sales, "field 'mIvSales'", ImageView.class);
    target.mIvContractTime = Utils.findRequiredViewAsType(source, R.id.iv_contract_time, "field 'mIvContractTime'", ImageView.class);
    target.mLvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'mLvShop'", PullToRefreshListView.class);
    target.mRlShowNoData = Utils.findRequiredViewAsType(source, R.id.rl_show_noData, "field 'mRlShowNoData'", RelativeLayout.class);
    // All three layouts call the same target.onClick(v), and the activity tells them apart by the
    // view passed in; DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
    view = Utils.findRequiredView(source, R.id.layout_allSales, "method 'onClick'");
    view2131297458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sales, "method 'onClick'");
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_createTime, "method 'onClick'");
    view2131297462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewChannelShopListActivity target = this.target;
    // Because target is cleared just below, a second call to unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAllSales = null;
    target.mIvSales = null;
    target.mIvContractTime = null;
    target.mLvShop = null;
    target.mRlShowNoData = null;

    // Removing the listeners drops each anonymous listener's reference to the activity before the
    // view fields are cleared.
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
  }
}
