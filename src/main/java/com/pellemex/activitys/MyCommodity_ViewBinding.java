/*
 * Binds MyCommodity's search field and search button from a root view. The button's clicks go
 * through a debouncing listener to the activity's onClick. unbind clears both fields and removes
 * the click listener. The binding object can be unbound only once.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class MyCommodity_ViewBinding implements Unbinder {
  private MyCommodity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View btnRightOrdercsClickView;

  public MyCommodity_ViewBinding(MyCommodity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCommodity_ViewBinding(final MyCommodity target, View source) {
    this.target = target;

    View view;
    target.etProductSerarch = Utils.findRequiredViewAsType(source, R.id.et_product_serarch, "field 'etProductSerarch'", ClearEditText.class);
    // Found once and used both as the button field and as the click target. A missing id fails at
    // once and names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_right_ordercs, "field 'btnRightOrdercs' and method 'onClick'");
    target.btnRightOrdercs = Utils.castView(view, R.id.btn_right_ordercs, "field 'btnRightOrdercs'", TextView.class);
    btnRightOrdercsClickView = view;
    // DebouncingOnClickListener passes clicks through to doClick but drops clicks that come in too
    // quickly after one another, so fast repeated taps do not start a search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyCommodity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProductSerarch = null;
    target.btnRightOrdercs = null;

    // Removing the listener drops its reference to the activity along with the field references.
    btnRightOrdercsClickView.setOnClickListener(null);
    btnRightOrdercsClickView = null;
  }
}
