/*
 * Binds the activity's WebView and root RelativeLayout by id, and clears both fields again on
 * unbind.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BuyGoldCardActivity_ViewBinding implements Unbinder {
  private BuyGoldCardActivity target;

  @UiThread
  public BuyGoldCardActivity_ViewBinding(BuyGoldCardActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be added.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyGoldCardActivity_ViewBinding(BuyGoldCardActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type.
    target.mWebDetail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'mWebDetail'", WebView.class);
    target.mRlBuyGoldCard = Utils.findRequiredViewAsType(source, R.id.rl_buy_gold_card, "field 'mRlBuyGoldCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyGoldCardActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebDetail = null;
    target.mRlBuyGoldCard = null;
  }
}
