/*
 * Binds the list and the no-data text view by id into the activity's package-level fields.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * nulls both fields and the target.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class SquareDetailActivity_ViewBinding implements Unbinder {
  private SquareDetailActivity target;

  public SquareDetailActivity_ViewBinding(SquareDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SquareDetailActivity_ViewBinding(SquareDetailActivity target, View source) {
    this.target = target;

    target.rlist_detail = Utils.findRequiredViewAsType(source, R.id.rlist_detail, "field 'rlist_detail'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SquareDetailActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlist_detail = null;
    target.txt_nodata = null;
  }
}
