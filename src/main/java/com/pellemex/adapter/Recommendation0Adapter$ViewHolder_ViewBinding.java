/*
 * Binds the five child views of a recommendation-record row into the fields of a
 * Recommendation0Adapter.ViewHolder, and clears them again on unbind. All lookups happen in the
 * constructor.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class Recommendation0Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Recommendation0Adapter.ViewHolder target;

  public Recommendation0Adapter$ViewHolder_ViewBinding(Recommendation0Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class. The quoted name
    // labels the error if the view is missing or has another type.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.txt_consumption = Utils.findRequiredViewAsType(source, R.id.txt_consumption, "field 'txt_consumption'", AppCompatTextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    Recommendation0Adapter.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.txt_name = null;
    target.txt_time = null;
    target.txt_consumption = null;
    target.txt_state = null;
  }
}
