/*
 * Fills the eight view fields of a FlashScaleHolder, one background ImageView and seven TextViews,
 * by id lookups on the item view, and nulls them again in unbind. The holder's ButterKnife.bind
 * call builds this class reflectively, so its name must track the holder's binary name.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BaseHomeAdapter$FlashScaleHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.FlashScaleHolder target;

  @UiThread
  public BaseHomeAdapter$FlashScaleHolder_ViewBinding(BaseHomeAdapter.FlashScaleHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view has the wrong class. Fields assigned before the failing lookup keep their
    // views.
    target.adapterFlashcsaleBg = Utils.findRequiredViewAsType(source, R.id.adapterFlashcsaleBg, "field 'adapterFlashcsaleBg'", ImageView.class);
    target.flashscaleTitile = Utils.findRequiredViewAsType(source, R.id.flashscaleTitile, "field 'flashscaleTitile'", TextView.class);
    target.flashscaleTime = Utils.findRequiredViewAsType(source, R.id.flashscaleTime, "field 'flashscaleTime'", TextView.class);
    target.countdownDay = Utils.findRequiredViewAsType(source, R.id.countdownDay, "field 'countdownDay'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.countdownHour = Utils.findRequiredViewAsType(source, R.id.countdownHour, "field 'countdownHour'", TextView.class);
    target.countdown_Minute = Utils.findRequiredViewAsType(source, R.id.countdown_Minute, "field 'countdown_Minute'", TextView.class);
    target.countdownSecond = Utils.findRequiredViewAsType(source, R.id.countdownSecond, "field 'countdownSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.FlashScaleHolder target = this.target;
    // A second unbind call lands here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterFlashcsaleBg = null;
    target.flashscaleTitile = null;
    target.flashscaleTime = null;
    target.countdownDay = null;
    target.tvDay = null;
    target.countdownHour = null;
    target.countdown_Minute = null;
    target.countdownSecond = null;
  }
}
