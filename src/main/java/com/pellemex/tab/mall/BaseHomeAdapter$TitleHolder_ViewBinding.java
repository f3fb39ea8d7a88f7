/*
 * Binds the six views of TitleHolder and nulls them in unbind: a RelativeLayout head, a logo
 * image, three text views and the plain view v_title_line. ButterKnife.bind builds this class
 * through its exact name.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BaseHomeAdapter$TitleHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.TitleHolder target;

  @UiThread
  public BaseHomeAdapter$TitleHolder_ViewBinding(BaseHomeAdapter.TitleHolder target, View source) {
    this.target = target;

    target.head_item = Utils.findRequiredViewAsType(source, R.id.head_item, "field 'head_item'", RelativeLayout.class);
    target.img_title_logo = Utils.findRequiredViewAsType(source, R.id.img_title_logo, "field 'img_title_logo'", AppCompatImageView.class);
    // gridview_img_monve is bound as AppCompatTextView, so the layout element with that id must be
    // a text view class.
    target.gridview_img_monve = Utils.findRequiredViewAsType(source, R.id.gridview_img_monve, "field 'gridview_img_monve'", AppCompatTextView.class);
    target.left_title = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'left_title'", AppCompatTextView.class);
    target.vertical_title = Utils.findRequiredViewAsType(source, R.id.vertical_title, "field 'vertical_title'", AppCompatTextView.class);
    // Untyped lookup: v_title_line only needs to exist, and any View class is accepted.
    target.v_title_line = Utils.findRequiredView(source, R.id.v_title_line, "field 'v_title_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.head_item = null;
    target.img_title_logo = null;
    target.gridview_img_monve = null;
    target.left_title = null;
    target.vertical_title = null;
    target.v_title_line = null;
  }
}
