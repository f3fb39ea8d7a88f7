/*
 * Binds GoldCardSuccessActivity's twelve view fields by id and clears them again in unbind.
 * ButterKnife.bind in onCreate resolves to this class and runs after addContentView, so every id
 * must be in the layout by then. Each lookup throws if its id is missing or the view is not the
 * declared type, even for views that initViews later hides for a given pageType. The one-argument
 * constructor searches the whole window through the decor view.
 */
package com.pellemex.activitys;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class GoldCardSuccessActivity_ViewBinding implements Unbinder {
  private GoldCardSuccessActivity target;

  public GoldCardSuccessActivity_ViewBinding(GoldCardSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. target is kept so that unbind can null the same
   * twelve fields.
   */
  public GoldCardSuccessActivity_ViewBinding(GoldCardSuccessActivity target, View source) {
    this.target = target;

    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", AppCompatImageView.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", AppCompatImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
    target.clayout_notice = Utils.findRequiredViewAsType(source, R.id.clayout_notice, "field 'clayout_notice'", ConstraintLayout.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AppCompatTextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", AppCompatImageView.class);
    target.txt_coupon = Utils.findRequiredViewAsType(source, R.id.txt_coupon, "field 'txt_coupon'", AppCompatTextView.class);
    target.txt_coupon_notice = Utils.findRequiredViewAsType(source, R.id.txt_coupon_notice, "field 'txt_coupon_notice'", AppCompatTextView.class);
    target.txt_member = Utils.findRequiredViewAsType(source, R.id.txt_member, "field 'txt_member'", AppCompatTextView.class);
    target.txt_member_notice = Utils.findRequiredViewAsType(source, R.id.txt_member_notice, "field 'txt_member_notice'", AppCompatTextView.class);
    target.clayout_receive = Utils.findRequiredViewAsType(source, R.id.clayout_receive, "field 'clayout_receive'", ConstraintLayout.class);
    target.txt_receive_notice = Utils.findRequiredViewAsType(source, R.id.txt_receive_notice, "field 'txt_receive_notice'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GoldCardSuccessActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any of the views, so it must not touch
    // these fields again.
    target.img_bg = null;
    target.img_left = null;
    target.txt_title = null;
    target.clayout_notice = null;
    target.txt_content = null;
    target.img_logo = null;
    target.txt_coupon = null;
    target.txt_coupon_notice = null;
    target.txt_member = null;
    target.txt_member_notice = null;
    target.clayout_receive = null;
    target.txt_receive_notice = null;
  }
}
