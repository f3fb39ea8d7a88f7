/*
 * Connects the contract screen's fields to its layout. The constructor looks up each view by id in
 * the source view, which defaults to the window's decor view, casts it and stores it on the
 * target. It also routes taps on the submit button and the rating view to target.onClick. unbind
 * clears those fields and listeners, and a second call throws IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class CreateContractActvity_ViewBinding implements Unbinder {
  private CreateContractActvity target;

  /**
   * The two views that get click listeners are kept so unbind can detach them.
   */
  private View view2131296796;

  private View view2131296800;

  public CreateContractActvity_ViewBinding(CreateContractActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateContractActvity_ViewBinding(final CreateContractActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.createcontractTrue = Utils.findRequiredViewAsType(source, R.id.createcontract_true, "field 'createcontractTrue'", EditText.class);
    target.createcontractCode = Utils.findRequiredViewAsType(source, R.id.createcontract_code, "field 'createcontractCode'", TextView.class);
    target.createcontractPhone = Utils.findRequiredViewAsType(source, R.id.createcontract_phone, "field 'createcontractPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.createcontract_onclick, "field 'createcontractOnclick' and method 'onClick'");
    target.createcontractOnclick = Utils.castView(view, R.id.createcontract_onclick, "field 'createcontractOnclick'", TextView.class);
    view2131296796 = view;
    // DebouncingOnClickListener drops further taps until the first has been handled, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createcontract_type, "field 'createcontract_type' and method 'onClick'");
    target.createcontract_type = Utils.castView(view, R.id.createcontract_type, "field 'createcontract_type'", TextView.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.createcontractSelect = Utils.findRequiredViewAsType(source, R.id.createcontract_select, "field 'createcontractSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateContractActvity target = this.target;
    // target is cleared below, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createcontractTrue = null;
    target.createcontractCode = null;
    target.createcontractPhone = null;
    target.createcontractOnclick = null;
    target.createcontract_type = null;
    target.createcontractSelect = null;

    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
  }
}
