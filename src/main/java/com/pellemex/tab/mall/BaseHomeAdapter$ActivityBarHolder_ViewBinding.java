/*
 * Wires the four views of an ActivityBarHolder from its inflated item view and clears them again
 * in unbind. ButterKnife.bind in the holder constructor finds this class by reflection from the
 * holder's binary name plus _ViewBinding, so the class name, $ included, must stay exactly as it
 * is.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BaseHomeAdapter$ActivityBarHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as spent.
   */
  private BaseHomeAdapter.ActivityBarHolder target;

  @UiThread
  public BaseHomeAdapter$ActivityBarHolder_ViewBinding(BaseHomeAdapter.ActivityBarHolder target,
      View source) {
    this.target = target;

    target.clayout_invatation = Utils.findRequiredViewAsType(source, R.id.clayout_invatation, "field 'clayout_invatation'", ConstraintLayout.class);
    target.img_bg_invatation = Utils.findRequiredViewAsType(source, R.id.img_bg_invatation, "field 'img_bg_invatation'", AppCompatImageView.class);
    target.txt_tuijian = Utils.findRequiredViewAsType(source, R.id.txt_tuijian, "field 'txt_tuijian'", AppCompatTextView.class);
    target.btn_invatation = Utils.findRequiredViewAsType(source, R.id.btn_invatation, "field 'btn_invatation'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.ActivityBarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clayout_invatation = null;
    target.img_bg_invatation = null;
    target.txt_tuijian = null;
    target.btn_invatation = null;
  }
}
