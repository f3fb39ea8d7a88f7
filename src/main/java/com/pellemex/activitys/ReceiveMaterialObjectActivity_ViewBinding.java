/*
 * Binds the image, three text views and claim button of ReceiveMaterialObjectActivity into its
 * fields and sends button clicks to onViewClicked(). A missing id or wrong type fails at
 * construction. unbind clears the target first, so calling it twice throws IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

/**
 * <p>
 * Description: 礼物详情页面的绑定
 */

public class ReceiveMaterialObjectActivity_ViewBinding implements Unbinder {
  private ReceiveMaterialObjectActivity target;

  /**
   * Holds the claim button only so unbind can remove its listener.
   */
  private View view2131298151;

  public ReceiveMaterialObjectActivity_ViewBinding(ReceiveMaterialObjectActivity target) {
    // Searches the window's decor view, i.e. the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveMaterialObjectActivity_ViewBinding(final ReceiveMaterialObjectActivity target, View source) {
    this.target = target;

    View view;
    target.reciviematerImg = Utils.findRequiredViewAsType(source, R.id.reciviematerImg, "field 'reciviematerImg'", ImageView.class);
    target.reciviematerTitle = Utils.findRequiredViewAsType(source, R.id.reciviematerTitle, "field 'reciviematerTitle'", TextView.class);
    target.reciviematerCentent = Utils.findRequiredViewAsType(source, R.id.reciviematerCentent, "field 'reciviematerCentent'", TextView.class);
    target.reciviematerPrice = Utils.findRequiredViewAsType(source, R.id.reciviematerPrice, "field 'reciviematerPrice'", TextView.class);
    // Found once, then cast for the field and kept for listener removal, so both refer to the same
    // View.
    view = Utils.findRequiredView(source, R.id.reciviematerbtn, "field 'reciviematerbtn' and method 'onViewClicked'");
    target.reciviematerbtn = Utils.castView(view, R.id.reciviematerbtn, "field 'reciviematerbtn'", TextView.class);
    view2131298151 = view;
    // Debounced listener, so rapid repeat taps collapse before onViewClicked() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveMaterialObjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reciviematerImg = null;
    target.reciviematerTitle = null;
    target.reciviematerCentent = null;
    target.reciviematerPrice = null;
    target.reciviematerbtn = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131298151.setOnClickListener(null);
    view2131298151 = null;
  }
}
