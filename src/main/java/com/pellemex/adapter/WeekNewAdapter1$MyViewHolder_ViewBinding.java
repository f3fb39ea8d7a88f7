/*
 * Binds the sixteen view fields of a WeekNewAdapter1.MyViewHolder to views found by id in an
 * inflated row, and later releases them. The constructor does every lookup at once, so a holder is
 * fully wired as soon as this object exists, and unbind reverses that by dropping each reference
 * it set. The ids, field names and types here match the holder's @BindView annotations, and the
 * two lists must stay in step.
 */
package com.pellemex.adapter;

import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class WeekNewAdapter1$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private WeekNewAdapter1.MyViewHolder target;

  public WeekNewAdapter1$MyViewHolder_ViewBinding(WeekNewAdapter1.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view against the given class. A
    // missing view or a wrong type raises an exception whose message uses the quoted field
    // description, so a layout change fails at bind time instead of leaving a null field.
    target.group_countdown = Utils.findRequiredViewAsType(source, R.id.group_countdown, "field 'group_countdown'", Group.class);
    target.guideline_head = Utils.findRequiredViewAsType(source, R.id.guideline_head, "field 'guideline_head'", Guideline.class);
    target.txt_back = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txt_back'", AppCompatImageView.class);
    target.txt_share = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txt_share'", AppCompatImageView.class);
    target.image_top_bg = Utils.findRequiredViewAsType(source, R.id.image_top_bg, "field 'image_top_bg'", AppCompatImageView.class);
    target.guideline_top = Utils.findRequiredViewAsType(source, R.id.guideline_top, "field 'guideline_top'", Guideline.class);
    target.card_good = Utils.findRequiredViewAsType(source, R.id.card_good, "field 'card_good'", CardView.class);
    target.img_good = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'img_good'", AppCompatImageView.class);
    target.txt_cover = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'txt_cover'", AppCompatTextView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", AppCompatTextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", AppCompatTextView.class);
    target.txt_good_title = Utils.findRequiredViewAsType(source, R.id.txt_good_title, "field 'txt_good_title'", AppCompatTextView.class);
    target.txt_good_content = Utils.findRequiredViewAsType(source, R.id.txt_good_content, "field 'txt_good_content'", AppCompatTextView.class);
    target.llayout_price = Utils.findRequiredViewAsType(source, R.id.llayout_price, "field 'llayout_price'", LinearLayoutCompat.class);
    target.txt_good_price = Utils.findRequiredViewAsType(source, R.id.txt_good_price, "field 'txt_good_price'", AppCompatTextView.class);
    target.txt_good_vprice = Utils.findRequiredViewAsType(source, R.id.txt_good_vprice, "field 'txt_good_vprice'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    WeekNewAdapter1.MyViewHolder target = this.target;
    // Clearing target before the fields makes unbind single-use, because a repeat call finds null
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer refers to the row's views once bindings are
    // released.
    target.group_countdown = null;
    target.guideline_head = null;
    target.txt_back = null;
    target.txt_share = null;
    target.image_top_bg = null;
    target.guideline_top = null;
    target.card_good = null;
    target.img_good = null;
    target.txt_cover = null;
    target.btn_buy = null;
    target.txt_count = null;
    target.txt_good_title = null;
    target.txt_good_content = null;
    target.llayout_price = null;
    target.txt_good_price = null;
    target.txt_good_vprice = null;
  }
}
