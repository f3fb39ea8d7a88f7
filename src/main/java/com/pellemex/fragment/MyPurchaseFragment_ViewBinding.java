/*
 * Fills the four view fields of a MyPurchaseFragment from its layout and clears them again. The
 * constructor finds each id under the given root view, with ButterKnife throwing if a view is
 * missing or of the wrong type, and unbind sets the fields back to null.
 */
package com.pellemex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MyPurchaseFragment_ViewBinding implements Unbinder {
  private MyPurchaseFragment target;

  public MyPurchaseFragment_ViewBinding(MyPurchaseFragment target, View source) {
    this.target = target;

    // These are the no-network panel, the no-data panel, its image and the list, which initViews
    // and setDataUi use.
    target.noNetLlayout = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWork, "field 'noNetLlayout'", LinearLayout.class);
    target.purchaseNodataLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_purchase_nodata, "field 'purchaseNodataLlayout'", LinearLayout.class);
    target.purchaseNodataImg = Utils.findRequiredViewAsType(source, R.id.img_purchase_nodata, "field 'purchaseNodataImg'", ImageView.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPurchaseFragment target = this.target;
    // Only the first unbind succeeds; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNetLlayout = null;
    target.purchaseNodataLlayout = null;
    target.purchaseNodataImg = null;
    target.mPullLoadMoreRecyclerView = null;
  }
}
