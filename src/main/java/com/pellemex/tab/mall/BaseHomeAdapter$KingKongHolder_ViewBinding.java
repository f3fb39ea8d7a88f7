/*
 * Binds KingKongHolder's single LinearLayoutCompat and clears it in unbind; ButterKnife.bind
 * constructs this class through its exact name.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BaseHomeAdapter$KingKongHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.KingKongHolder target;

  @UiThread
  public BaseHomeAdapter$KingKongHolder_ViewBinding(BaseHomeAdapter.KingKongHolder target,
      View source) {
    this.target = target;

    // The id is llayout_kk while the field is kkLlayout. The quoted text in a failure message
    // names the field, not the id.
    target.kkLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_kk, "field 'kkLlayout'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.KingKongHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kkLlayout = null;
  }
}
