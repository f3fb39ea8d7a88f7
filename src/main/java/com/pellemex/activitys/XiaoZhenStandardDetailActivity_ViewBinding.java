/*
 * Binds the detail activity's single WebView field from the decor view or from a given root,
 * failing at bind time if the id is missing or is not a WebView. It sets the field back to null on
 * unbind, which may run only once before throwing IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class XiaoZhenStandardDetailActivity_ViewBinding implements Unbinder {
  private XiaoZhenStandardDetailActivity target;

  public XiaoZhenStandardDetailActivity_ViewBinding(XiaoZhenStandardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XiaoZhenStandardDetailActivity_ViewBinding(XiaoZhenStandardDetailActivity target,
      View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    XiaoZhenStandardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
