/*
 * Connects each view field of a ShaJiGuoAdapter.MyViewHolder to the view with the matching id
 * under a given root, and later releases those references. The constructor runs one required
 * lookup per field. unbind() is allowed only once, and it nulls the same eleven fields so the
 * holder stops pointing at its views.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShaJiGuoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs; null afterwards means the bindings are already
   * cleared.
   */
  private ShaJiGuoAdapter.MyViewHolder target;

  public ShaJiGuoAdapter$MyViewHolder_ViewBinding(ShaJiGuoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of the wrong class throws, and the quoted
    // field description appears in the error.
    target.card_detail = Utils.findRequiredViewAsType(source, R.id.card_detail, "field 'card_detail'", CardView.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", AppCompatImageView.class);
    target.txt_goods_title = Utils.findRequiredViewAsType(source, R.id.txt_goods_title, "field 'txt_goods_title'", AppCompatTextView.class);
    target.txt_goods_num = Utils.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'txt_goods_num'", AppCompatTextView.class);
    target.txt_goods_seed = Utils.findRequiredViewAsType(source, R.id.txt_goods_seed, "field 'txt_goods_seed'", AppCompatTextView.class);
    target.img_shajiguo_del = Utils.findRequiredViewAsType(source, R.id.img_shajiguo_del, "field 'img_shajiguo_del'", AppCompatImageView.class);
    target.txt_shajiguo_num = Utils.findRequiredViewAsType(source, R.id.txt_shajiguo_num, "field 'txt_shajiguo_num'", AppCompatTextView.class);
    target.img_shajiguo_add = Utils.findRequiredViewAsType(source, R.id.img_shajiguo_add, "field 'img_shajiguo_add'", AppCompatImageView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tvDownTime, "field 'tvDownTime'", AppCompatTextView.class);
    // The two side views are looked up as plain View with no type check, since only their layout
    // params are used.
    target.v_left = Utils.findRequiredView(source, R.id.v_left, "field 'v_left'");
    target.v_right = Utils.findRequiredView(source, R.id.v_right, "field 'v_right'");
  }

  @Override
  public void unbind() {
    ShaJiGuoAdapter.MyViewHolder target = this.target;
    // A second unbind() throws here instead of doing nothing, so a double release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above even
    // though the fields are being nulled.
    this.target = null;

    target.card_detail = null;
    target.img_goods = null;
    target.txt_goods_title = null;
    target.txt_goods_num = null;
    target.txt_goods_seed = null;
    target.img_shajiguo_del = null;
    target.txt_shajiguo_num = null;
    target.img_shajiguo_add = null;
    target.tvDownTime = null;
    target.v_left = null;
    target.v_right = null;
  }
}
