/*
 * Connects the eight view fields of FlashScaleAdapter.HeadViewHoder to its inflated header row and
 * clears them on unbind. The binding is created by ButterKnife.bind in the holder's constructor.
 */
package com.pellemex.adapter;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class FlashScaleAdapter$HeadViewHoder_ViewBinding implements Unbinder {
  private FlashScaleAdapter.HeadViewHoder target;

  public FlashScaleAdapter$HeadViewHoder_ViewBinding(FlashScaleAdapter.HeadViewHoder target,
      View source) {
    this.target = target;

    target.down_time = Utils.findRequiredViewAsType(source, R.id.down_time, "field 'down_time'", TextView.class);
    target.countdownDay = Utils.findRequiredViewAsType(source, R.id.countdownDay, "field 'countdownDay'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.countdownHour = Utils.findRequiredViewAsType(source, R.id.countdownHour, "field 'countdownHour'", TextView.class);
    target.countdown_Minute = Utils.findRequiredViewAsType(source, R.id.countdown_Minute, "field 'countdown_Minute'", TextView.class);
    target.countdownSecond = Utils.findRequiredViewAsType(source, R.id.countdownSecond, "field 'countdownSecond'", TextView.class);
    // The Guideline is bound like any other view, so its id must also be present in the row
    // layout.
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    // findRequiredView does no cast, so v_triangle accepts a view of any type, but it still throws
    // IllegalStateException if the id is missing.
    target.v_triangle = Utils.findRequiredView(source, R.id.v_triangle, "field 'v_triangle'");
  }

  @Override
  public void unbind() {
    FlashScaleAdapter.HeadViewHoder target = this.target;
    // This throws on a repeated unbind, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.down_time = null;
    target.countdownDay = null;
    target.tvDay = null;
    target.countdownHour = null;
    target.countdown_Minute = null;
    target.countdownSecond = null;
    target.guideline = null;
    target.v_triangle = null;
  }
}
