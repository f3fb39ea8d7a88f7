/*
 * Generated ButterKnife binding that finds the hot_tuiijian TextView in the given root (the
 * window's decor view by default) and stores it in the activity's hotTuiijian field. Unbind clears
 * that field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.pellemex.tab.xiaozhen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class InterLocutionSerarchActivity_ViewBinding implements Unbinder {
  private InterLocutionSerarchActivity target;

  public InterLocutionSerarchActivity_ViewBinding(InterLocutionSerarchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterLocutionSerarchActivity_ViewBinding(InterLocutionSerarchActivity target,
      View source) {
    this.target = target;

    target.hotTuiijian = Utils.findRequiredViewAsType(source, R.id.hot_tuiijian, "field 'hotTuiijian'", TextView.class);
  }

  @Override
  public void unbind() {
    InterLocutionSerarchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotTuiijian = null;
  }
}
