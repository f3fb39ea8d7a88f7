/*
 * Connects the seventeen view fields of FlashScaleAdapter.FlashSaleViewHoder to the views of a
 * flash-sale row, and releases them again. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary name plus _ViewBinding and builds it with the holder and its item
 * view. The constructor then assigns every field at once. unbind sets those same fields to null,
 * so the holder no longer refers to the row's views.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

import net.miriria.widget.CustomProgressBar;

public class FlashScaleAdapter$FlashSaleViewHoder_ViewBinding implements Unbinder {
  /**
   * This is set only between construction and unbind, and a null value marks the binding as
   * already cleared.
   */
  private FlashScaleAdapter.FlashSaleViewHoder target;

  public FlashScaleAdapter$FlashSaleViewHoder_ViewBinding(
      FlashScaleAdapter.FlashSaleViewHoder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // If the id is missing or the view has another type, it throws IllegalStateException with a
    // message that includes the quoted field description. The layout given to the holder must
    // therefore contain all seventeen ids with these types.
    target.ralyout_main = Utils.findRequiredViewAsType(source, R.id.ralyout_main, "field 'ralyout_main'", ConstraintLayout.class);
    target.adapterFlashscaleLeftRL = Utils.findRequiredViewAsType(source, R.id.adapterFlashscaleLeftRL, "field 'adapterFlashscaleLeftRL'", RelativeLayout.class);
    target.adapterFlashscaleLeft = Utils.findRequiredViewAsType(source, R.id.adapterFlashscaleLeft, "field 'adapterFlashscaleLeft'", ImageView.class);
    target.flashscale_nmae = Utils.findRequiredViewAsType(source, R.id.flashscale_nmae, "field 'flashscale_nmae'", TextView.class);
    target.guige_flashscale = Utils.findRequiredViewAsType(source, R.id.guige_flashscale, "field 'guige_flashscale'", TextView.class);
    target.timePrice = Utils.findRequiredViewAsType(source, R.id.timePrice, "field 'timePrice'", TextView.class);
    target.tv_GoldvPrice = Utils.findRequiredViewAsType(source, R.id.tv_GoldvPrice, "field 'tv_GoldvPrice'", TextView.class);
    target.flashscal_price = Utils.findRequiredViewAsType(source, R.id.flashscal_price, "field 'flashscal_price'", TextView.class);
    target.tv_GoldPrice = Utils.findRequiredViewAsType(source, R.id.tv_GoldPrice, "field 'tv_GoldPrice'", TextView.class);
    target.flastcsalLnventory = Utils.findRequiredViewAsType(source, R.id.flastcsalLnventory, "field 'flastcsalLnventory'", TextView.class);
    // The view behind round_flikerbar must be a CustomProgressBar or a subclass of it for this
    // cast to succeed.
    target.round_flikerbar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'round_flikerbar'", CustomProgressBar.class);
    target.startStuas = Utils.findRequiredViewAsType(source, R.id.startStuas, "field 'startStuas'", TextView.class);
    target.adapterFlashscaleLeftProducttv = Utils.findRequiredViewAsType(source, R.id.adapterFlashscaleLeftProducttv, "field 'adapterFlashscaleLeftProducttv'", TextView.class);
    target.adapterFlashscaleLeftProduct = Utils.findRequiredViewAsType(source, R.id.adapterFlashscaleLeftProduct, "field 'adapterFlashscaleLeftProduct'", ImageView.class);
    target.flashscaleColor = Utils.findRequiredViewAsType(source, R.id.flashscaleColor, "field 'flashscaleColor'", TextView.class);
    target.flashscaleColorLt = Utils.findRequiredViewAsType(source, R.id.flashscaleColorLt, "field 'flashscaleColorLt'", LinearLayout.class);
    target.flashscaleColorTWO = Utils.findRequiredViewAsType(source, R.id.flashscaleColorTWO, "field 'flashscaleColorTWO'", TextView.class);
  }

  @Override
  public void unbind() {
    FlashScaleAdapter.FlashSaleViewHoder target = this.target;
    // A second unbind call throws here, because the first call already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the row's views, and they stay null until the holder
    // is bound again.
    target.ralyout_main = null;
    target.adapterFlashscaleLeftRL = null;
    target.adapterFlashscaleLeft = null;
    target.flashscale_nmae = null;
    target.guige_flashscale = null;
    target.timePrice = null;
    target.tv_GoldvPrice = null;
    target.flashscal_price = null;
    target.tv_GoldPrice = null;
    target.flastcsalLnventory = null;
    target.round_flikerbar = null;
    target.startStuas = null;
    target.adapterFlashscaleLeftProducttv = null;
    target.adapterFlashscaleLeftProduct = null;
    target.flashscaleColor = null;
    target.flashscaleColorLt = null;
    target.flashscaleColorTWO = null;
  }
}
