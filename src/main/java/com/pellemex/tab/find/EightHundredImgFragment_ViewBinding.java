/*
 * ButterKnife binding that finds the required photo_view in the fragment's layout and assigns it
 * to photoView; unbind clears the field and throws if called twice, because the first call nulls
 * target.
 */
package com.pellemex.tab.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.pellemex.R;

public class EightHundredImgFragment_ViewBinding implements Unbinder {
  private EightHundredImgFragment target;

  public EightHundredImgFragment_ViewBinding(EightHundredImgFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    EightHundredImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
