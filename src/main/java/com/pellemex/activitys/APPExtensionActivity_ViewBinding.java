/*
 * Links APPExtensionActivity's webAppExtension field to the web_app_extension view, which is what
 * ButterKnife.bind(this) in onCreate relies on. unbind clears that link again.
 */
package com.pellemex.activitys;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class APPExtensionActivity_ViewBinding implements Unbinder {
  private APPExtensionActivity target;

  public APPExtensionActivity_ViewBinding(APPExtensionActivity target) {
    // Looks views up from the window's decor view, so it only works after the content layout has
    // been added.
    this(target, target.getWindow().getDecorView());
  }

  public APPExtensionActivity_ViewBinding(APPExtensionActivity target, View source) {
    this.target = target;

    target.webAppExtension = Utils.findRequiredViewAsType(source, R.id.web_app_extension, "field 'webAppExtension'", WebView.class);
  }

  @Override
  public void unbind() {
    APPExtensionActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webAppExtension = null;
  }
}
