/*
 * Binds SlideMoudleHolder's HorizontalScrollView, LinearLayout and title TextView from the item
 * view and clears them in unbind; ButterKnife.bind finds this class by name.
 */
package com.pellemex.tab.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class BaseHomeAdapter$SlideMoudleHolder_ViewBinding implements Unbinder {
  private BaseHomeAdapter.SlideMoudleHolder target;

  @UiThread
  public BaseHomeAdapter$SlideMoudleHolder_ViewBinding(BaseHomeAdapter.SlideMoudleHolder target,
      View source) {
    this.target = target;

    // A vertical ScrollView under this id fails the cast, because it is not a
    // HorizontalScrollView.
    target.mNewProductfristHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mNewProductfristHorizontalScrollView, "field 'mNewProductfristHorizontalScrollView'", HorizontalScrollView.class);
    // The id is mNewProductfristLinearLayout, but the field name adds Horizontal; the failure
    // message quotes the field.
    target.mNewProductfristHorizontalLinearLayout = Utils.findRequiredViewAsType(source, R.id.mNewProductfristLinearLayout, "field 'mNewProductfristHorizontalLinearLayout'", LinearLayout.class);
    target.adapter_newproductfrist_titile = Utils.findRequiredViewAsType(source, R.id.adapter_newproductfrist_titile, "field 'adapter_newproductfrist_titile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeAdapter.SlideMoudleHolder target = this.target;
    // Once target is null the binding is spent, so repeated calls end here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewProductfristHorizontalScrollView = null;
    target.mNewProductfristHorizontalLinearLayout = null;
    target.adapter_newproductfrist_titile = null;
  }
}
