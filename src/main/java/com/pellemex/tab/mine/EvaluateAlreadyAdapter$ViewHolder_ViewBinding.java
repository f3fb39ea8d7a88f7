/*
 * Binds the views of one reviewed-item row to the row holder's fields, and clears them again. The
 * constructor looks up thirteen views by resource id in the row's root view and stores each one on
 * the holder. It fails if a view is missing or has the wrong type. unbind nulls every one of those
 * fields and drops the holder reference, and it may run only once per binding.
 */
package com.pellemex.tab.mine;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pellemex.R;

public class EvaluateAlreadyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private EvaluateAlreadyAdapter.ViewHolder target;

  public EvaluateAlreadyAdapter$ViewHolder_ViewBinding(EvaluateAlreadyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if the view is not of the
    // given class. The quoted text names the field in that error message.
    target.clayout_head = Utils.findRequiredViewAsType(source, R.id.clayout_head, "field 'clayout_head'", ConstraintLayout.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", AppCompatImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
    target.txt_color = Utils.findRequiredViewAsType(source, R.id.txt_color, "field 'txt_color'", AppCompatTextView.class);
    target.room_ratingbar = Utils.findRequiredViewAsType(source, R.id.room_ratingbar, "field 'room_ratingbar'", XLHRatingBar.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AppCompatTextView.class);
    target.txt_recomtent = Utils.findRequiredViewAsType(source, R.id.txt_recomtent, "field 'txt_recomtent'", AppCompatTextView.class);
    // img_evaluate and the four numbered image fields make up the five thumbnail slots that the
    // adapter fills in order.
    target.img_evaluate = Utils.findRequiredViewAsType(source, R.id.img_evaluate, "field 'img_evaluate'", AppCompatImageView.class);
    target.img_evaluate1 = Utils.findRequiredViewAsType(source, R.id.img_evaluate1, "field 'img_evaluate1'", AppCompatImageView.class);
    target.img_evaluate2 = Utils.findRequiredViewAsType(source, R.id.img_evaluate2, "field 'img_evaluate2'", AppCompatImageView.class);
    target.img_evaluate3 = Utils.findRequiredViewAsType(source, R.id.img_evaluate3, "field 'img_evaluate3'", AppCompatImageView.class);
    target.img_evaluate4 = Utils.findRequiredViewAsType(source, R.id.img_evaluate4, "field 'img_evaluate4'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    EvaluateAlreadyAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer references the row's views.
    target.clayout_head = null;
    target.img_goods = null;
    target.txt_title = null;
    target.txt_color = null;
    target.room_ratingbar = null;
    target.txt_time = null;
    target.txt_content = null;
    target.txt_recomtent = null;
    target.img_evaluate = null;
    target.img_evaluate1 = null;
    target.img_evaluate2 = null;
    target.img_evaluate3 = null;
    target.img_evaluate4 = null;
  }
}
