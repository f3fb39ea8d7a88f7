/*
 * Attaches an UploadPicAdapter.ImageHolder to its three image views by id and later detaches it.
 * img_good must be a RatioImageView and the other two must be AppCompatImageView, or the lookup
 * throws. unbind nulls the same fields and fails if it is called a second time.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.widgets.RatioImageView;

public class UploadPicAdapter$ImageHolder_ViewBinding implements Unbinder {
  private UploadPicAdapter.ImageHolder target;

  public UploadPicAdapter$ImageHolder_ViewBinding(UploadPicAdapter.ImageHolder target,
      View source) {
    this.target = target;

    target.img_good = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'img_good'", RatioImageView.class);
    target.img_del = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'img_del'", AppCompatImageView.class);
    target.img_play_cion = Utils.findRequiredViewAsType(source, R.id.img_play_cion, "field 'img_play_cion'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    UploadPicAdapter.ImageHolder target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_good = null;
    target.img_del = null;
    target.img_play_cion = null;
  }
}
