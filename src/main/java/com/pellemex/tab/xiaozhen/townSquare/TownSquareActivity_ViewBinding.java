/*
 * Connects TownSquareActivity's @BindView fields to their layout views and clears them again. The
 * one-argument constructor searches under the window's decor view. Each field is filled by a
 * required, type-checked lookup by id, and unbind sets every field back to null.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class TownSquareActivity_ViewBinding implements Unbinder {
  private TownSquareActivity target;

  @UiThread
  public TownSquareActivity_ViewBinding(TownSquareActivity target) {
    // The decor view is used as the root, so this must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TownSquareActivity_ViewBinding(TownSquareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", AppCompatTextView.class);
    target.llayout_follow = Utils.findRequiredViewAsType(source, R.id.llayout_follow, "field 'llayout_follow'", LinearLayoutCompat.class);
    target.llayout_fans = Utils.findRequiredViewAsType(source, R.id.llayout_fans, "field 'llayout_fans'", LinearLayoutCompat.class);
    target.llayout_collection = Utils.findRequiredViewAsType(source, R.id.llayout_collection, "field 'llayout_collection'", LinearLayoutCompat.class);
    target.vpage_square = Utils.findRequiredViewAsType(source, R.id.vpage_square, "field 'vpage_square'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TownSquareActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this binding no longer holds the activity.
    this.target = null;

    target.img_head = null;
    target.txt_user_name = null;
    target.llayout_follow = null;
    target.llayout_fans = null;
    target.llayout_collection = null;
    target.vpage_square = null;
  }
}
