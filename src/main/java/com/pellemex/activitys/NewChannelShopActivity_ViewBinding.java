/*
 * Connects NewChannelShopActivity to its layout: it finds each required view by id, stores it in
 * the activity's field and routes taps on the all-channel checkbox to onClick. unbind reverses
 * this and may run only once.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class NewChannelShopActivity_ViewBinding implements Unbinder {
  private NewChannelShopActivity target;

  private View ivIsAllView;

  public NewChannelShopActivity_ViewBinding(NewChannelShopActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public NewChannelShopActivity_ViewBinding(final NewChannelShopActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, naming the field in the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_isAll, "field 'mIvIsAll' and method 'onClick'");
    target.mIvIsAll = Utils.castView(view, R.id.iv_isAll, "field 'mIvIsAll'", ImageView.class);
    ivIsAllView = view;
    // The debouncing listener drops a rapid repeat tap, so the checkbox does not flip twice at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLayoutChannelShopType = Utils.findRequiredViewAsType(source, R.id.layout_channel_shop_type, "field 'mLayoutChannelShopType'", LinearLayout.class);
    target.mTvAllSales = Utils.findRequiredViewAsType(source, R.id.tv_all_sales, "field 'mTvAllSales'", TextView.class);
    target.mCetShopCode = Utils.findRequiredViewAsType(source, R.id.cet_shop_code, "field 'mCetShopCode'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    NewChannelShopActivity target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIsAll = null;
    target.mLayoutChannelShopType = null;
    target.mTvAllSales = null;
    target.mCetShopCode = null;

    // The stored view is kept only so its click listener can be removed here.
    ivIsAllView.setOnClickListener(null);
    ivIsAllView = null;
  }
}
