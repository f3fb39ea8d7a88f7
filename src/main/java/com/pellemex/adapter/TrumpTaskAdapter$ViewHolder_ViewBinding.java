/*
 * Attaches a TrumpTaskAdapter.ViewHolder to its five text views and later detaches it. The
 * constructor finds each view by id in the row view and stores it in the matching holder field.
 * unbind drops the holder and nulls the same fields, and works only once per binding object.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class TrumpTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrumpTaskAdapter.ViewHolder target;

  public TrumpTaskAdapter$ViewHolder_ViewBinding(TrumpTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not an
    // AppCompatTextView, and puts the quoted field name in the error message.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AppCompatTextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.txt_sale = Utils.findRequiredViewAsType(source, R.id.txt_sale, "field 'txt_sale'", AppCompatTextView.class);
    target.txt_reward = Utils.findRequiredViewAsType(source, R.id.txt_reward, "field 'txt_reward'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TrumpTaskAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_content = null;
    target.txt_time = null;
    target.txt_sale = null;
    target.txt_reward = null;
  }
}
