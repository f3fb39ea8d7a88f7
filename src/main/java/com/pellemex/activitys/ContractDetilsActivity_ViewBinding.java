/*
 * Binds three views of ContractDetilsActivity's layout to its package-visible fields and clears
 * them again on unbind. Ids are looked up under the given source view, which is the window's decor
 * view by default, and a missing or mistyped view makes the lookup fail.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ContractDetilsActivity_ViewBinding implements Unbinder {
  private ContractDetilsActivity target;

  public ContractDetilsActivity_ViewBinding(ContractDetilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractDetilsActivity_ViewBinding(ContractDetilsActivity target, View source) {
    this.target = target;

    target.contractdetilsFirstParty = Utils.findRequiredViewAsType(source, R.id.contractdetils_firstParty, "field 'contractdetilsFirstParty'", TextView.class);
    target.contractdetilsSecondParty = Utils.findRequiredViewAsType(source, R.id.contractdetils_SecondParty, "field 'contractdetilsSecondParty'", TextView.class);
    target.contractdetilsTop = Utils.findRequiredViewAsType(source, R.id.contractdetils_top, "field 'contractdetilsTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContractDetilsActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractdetilsFirstParty = null;
    target.contractdetilsSecondParty = null;
    target.contractdetilsTop = null;
  }
}
