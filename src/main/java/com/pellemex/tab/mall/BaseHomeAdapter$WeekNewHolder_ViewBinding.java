/*
 * Binds the six views of WeekNewHolder (a background image, four text views and a ProgressBar)
 * from an inflated item view, and nulls them in unbind. ButterKnife.bind finds this class
 * reflectively from the holder's binary name plus _ViewBinding, so the two names must stay in
 * step.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BaseHomeAdapter$WeekNewHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.WeekNewHolder target;

  @UiThread
  public BaseHomeAdapter$WeekNewHolder_ViewBinding(BaseHomeAdapter.WeekNewHolder target,
      View source) {
    this.target = target;

    target.img_week_bg = Utils.findRequiredViewAsType(source, R.id.img_week_bg, "field 'img_week_bg'", AppCompatImageView.class);
    target.txt_begin_bug_notice = Utils.findRequiredViewAsType(source, R.id.txt_begin_bug_notice, "field 'txt_begin_bug_notice'", AppCompatTextView.class);
    // txt_week_progress1 and txt_week_progress2 are separate ids, so a layout carrying only one of
    // them fails at the missing one.
    target.txt_week_progress1 = Utils.findRequiredViewAsType(source, R.id.txt_week_progress1, "field 'txt_week_progress1'", AppCompatTextView.class);
    target.txt_week_progress2 = Utils.findRequiredViewAsType(source, R.id.txt_week_progress2, "field 'txt_week_progress2'", AppCompatTextView.class);
    target.txt_week_percent = Utils.findRequiredViewAsType(source, R.id.txt_week_percent, "field 'txt_week_percent'", AppCompatTextView.class);
    // pb_week is cast to ProgressBar, so any ProgressBar style passes, but a custom view that does
    // not extend ProgressBar fails.
    target.pb_week = Utils.findRequiredViewAsType(source, R.id.pb_week, "field 'pb_week'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.WeekNewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_week_bg = null;
    target.txt_begin_bug_notice = null;
    target.txt_week_progress1 = null;
    target.txt_week_progress2 = null;
    target.txt_week_percent = null;
    target.pb_week = null;
  }
}
