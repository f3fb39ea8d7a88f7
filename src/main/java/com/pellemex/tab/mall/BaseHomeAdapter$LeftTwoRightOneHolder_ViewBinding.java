/*
 * Looks up the five views of LeftTwoRightOneHolder in the item view: three ImageViews, a TextView
 * and a LinearLayout. It assigns them to the holder, then nulls them all in unbind.
 * ButterKnife.bind finds this class by reflection, so its name must match the holder's binary
 * name.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BaseHomeAdapter$LeftTwoRightOneHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.LeftTwoRightOneHolder target;

  @UiThread
  public BaseHomeAdapter$LeftTwoRightOneHolder_ViewBinding(
      BaseHomeAdapter.LeftTwoRightOneHolder target, View source) {
    this.target = target;

    // Each call throws IllegalStateException if the id is missing or the view is not an ImageView;
    // assignments made earlier stay on the holder.
    target.adapter_recommend_ImageViewLeftTop = Utils.findRequiredViewAsType(source, R.id.adapter_recommend_ImageViewLeftTop, "field 'adapter_recommend_ImageViewLeftTop'", ImageView.class);
    target.adapter_recommend_ImageViewLeftBottom = Utils.findRequiredViewAsType(source, R.id.adapter_recommend_ImageViewLeftBottom, "field 'adapter_recommend_ImageViewLeftBottom'", ImageView.class);
    target.adapter_recommend_ImageViewRight = Utils.findRequiredViewAsType(source, R.id.adapter_recommend_ImageViewRight, "field 'adapter_recommend_ImageViewRight'", ImageView.class);
    // Field and id differ here: mRecommedPopularity is filled from R.id.recommed_popularity, and
    // the failure text names the field.
    target.mRecommedPopularity = Utils.findRequiredViewAsType(source, R.id.recommed_popularity, "field 'mRecommedPopularity'", TextView.class);
    target.ll_recommend_ImageViewLeft = Utils.findRequiredViewAsType(source, R.id.ll_recommend_ImageViewLeft, "field 'll_recommend_ImageViewLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.LeftTwoRightOneHolder target = this.target;
    // A binding can be released only once; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapter_recommend_ImageViewLeftTop = null;
    target.adapter_recommend_ImageViewLeftBottom = null;
    target.adapter_recommend_ImageViewRight = null;
    target.mRecommedPopularity = null;
    target.ll_recommend_ImageViewLeft = null;
  }
}
