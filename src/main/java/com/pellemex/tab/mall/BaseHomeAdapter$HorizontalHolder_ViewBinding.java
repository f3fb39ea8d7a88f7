/*
 * Assigns HorizontalHolder's two views, a round frame and an ImageView, found by id in the item
 * view, and nulls them on unbind. ButterKnife.bind reaches this class by reflection through its
 * exact name.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

import net.miriria.widget.RoundFrameLayoutLayout;

public class BaseHomeAdapter$HorizontalHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.HorizontalHolder target;

  /**
   * flayout_round must be the net.miriria.widget RoundFrameLayoutLayout, not another round class
   * using the same id.
   */
  @UiThread
  public BaseHomeAdapter$HorizontalHolder_ViewBinding(BaseHomeAdapter.HorizontalHolder target,
      View source) {
    this.target = target;

    target.flayout_round = Utils.findRequiredViewAsType(source, R.id.flayout_round, "field 'flayout_round'", RoundFrameLayoutLayout.class);
    // horizontal_ivs only has to be an ImageView or a subclass of it, such as AppCompatImageView.
    target.horizontal_ivs = Utils.findRequiredViewAsType(source, R.id.horizontal_ivs, "field 'horizontal_ivs'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.HorizontalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.flayout_round = null;
    target.horizontal_ivs = null;
  }
}
