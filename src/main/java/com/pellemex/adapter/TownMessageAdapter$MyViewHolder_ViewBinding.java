/*
 * Binds a TownMessageAdapter.MyViewHolder to its item views. The constructor looks up ten views by
 * id and stores them in the holder, and unbind clears them again; unbind may run only once.
 */
package com.pellemex.adapter;

import android.support.annotation.CallSuper;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class TownMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a second unbind throw.
   */
  private TownMessageAdapter.MyViewHolder target;

  public TownMessageAdapter$MyViewHolder_ViewBinding(TownMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type. img_del is
    // looked up as an AppCompatTextView, so the layout must declare a text view under that id.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.img_del = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'img_del'", AppCompatTextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AppCompatTextView.class);
    target.txt_reply = Utils.findRequiredViewAsType(source, R.id.txt_reply, "field 'txt_reply'", AppCompatTextView.class);
    // This is a ConstraintLayout Group, so one visibility change on it applies to every view it
    // references.
    target.group_reply = Utils.findRequiredViewAsType(source, R.id.group_reply, "field 'group_reply'", Group.class);
    target.txt_reply_name = Utils.findRequiredViewAsType(source, R.id.txt_reply_name, "field 'txt_reply_name'", AppCompatTextView.class);
    target.txt_reply_content = Utils.findRequiredViewAsType(source, R.id.txt_reply_content, "field 'txt_reply_content'", AppCompatTextView.class);
    target.txt_delete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txt_delete'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TownMessageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    target.img_head = null;
    target.txt_name = null;
    target.txt_time = null;
    target.img_del = null;
    target.txt_content = null;
    target.txt_reply = null;
    target.group_reply = null;
    target.txt_reply_name = null;
    target.txt_reply_content = null;
    target.txt_delete = null;
  }
}
