/*
 * Binds WebHolder's single MyWebView from R.id.webview_id and clears it in unbind. The holder
 * configures the web view's settings right after ButterKnife.bind has run this constructor.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.webview.MyWebView;

public class BaseHomeAdapter$WebHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.WebHolder target;

  @UiThread
  public BaseHomeAdapter$WebHolder_ViewBinding(BaseHomeAdapter.WebHolder target, View source) {
    this.target = target;

    // The field is webview while the id is webview_id; failure messages quote the field name.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webview'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.WebHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
