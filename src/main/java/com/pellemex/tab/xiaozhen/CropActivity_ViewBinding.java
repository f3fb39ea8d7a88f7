/*
 * Binds the crop screen's toolbar, crop view and save button fields to their views by id. The
 * binding is cleared by unbind, which may run only once.
 */
package com.pellemex.tab.xiaozhen;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.kevin.crop.view.UCropView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set before
   * this runs.
   */
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.weixin_act_ucrop, "field 'mUCropView'", UCropView.class);
    target.mSaveFab = Utils.findRequiredViewAsType(source, R.id.crop_act_save_fab, "field 'mSaveFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.mToolBar = null;
    target.mUCropView = null;
    target.mSaveFab = null;
  }
}
