/*
 * Looks up the six row views of a RecommendationAdapter.MyViewHolder under the source view and
 * stores them in the holder's fields, then clears them again in unbind. The constructor must run
 * before unbind. Unbind works only once, because it nulls target before clearing the fields. The
 * required-view helpers stop with an exception when an id is absent or has the wrong type.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class RecommendationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecommendationAdapter.MyViewHolder target;

  public RecommendationAdapter$MyViewHolder_ViewBinding(RecommendationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.v_bootm = Utils.findRequiredView(source, R.id.v_bootm, "field 'v_bootm'");
  }

  @Override
  public void unbind() {
    RecommendationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a second unbind call hit the check above
    // and throw.
    this.target = null;

    target.txt_title = null;
    target.img_head = null;
    target.txt_name = null;
    target.txt_time = null;
    target.v_top = null;
    target.v_bootm = null;
  }
}
