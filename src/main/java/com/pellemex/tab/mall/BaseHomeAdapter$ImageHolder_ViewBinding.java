/*
 * Binds ImageHolder's two views, an AppCompatImageView and a plain View named
 * gridview_img_ivs_line, and releases them in unbind. The holder's ButterKnife.bind call builds
 * this class reflectively by name.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BaseHomeAdapter$ImageHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.ImageHolder target;

  @UiThread
  public BaseHomeAdapter$ImageHolder_ViewBinding(BaseHomeAdapter.ImageHolder target, View source) {
    this.target = target;

    target.gridview_img_ivs = Utils.findRequiredViewAsType(source, R.id.gridview_img_ivs, "field 'gridview_img_ivs'", AppCompatImageView.class);
    // findRequiredView skips the type cast, so any View with this id satisfies it; only a missing
    // id throws.
    target.gridview_img_ivs_line = Utils.findRequiredView(source, R.id.gridview_img_ivs_line, "field 'gridview_img_ivs_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview_img_ivs = null;
    target.gridview_img_ivs_line = null;
  }
}
