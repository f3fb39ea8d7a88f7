/*
 * Binds ModifyPhoneActivity's verification-code field, new-value field and two tappable text views
 * to their layout views, and stores them in the activity's fields. Taps on the two text views go
 * through a debouncing listener to the activity's onClick. The click views are also kept here so
 * unbind can detach their listeners after the activity's fields are nulled. Call unbind at most
 * once: a second call finds target null and throws.
 */
package com.pellemex.tab.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View obtainVerificationCodeClickView;

  private View mopdifyClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.verificationCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'verificationCodeEdt'", ClearEditText.class);
    // If the id is absent, findRequiredView fails, and this description, which names both the
    // field and the onClick method, appears in its error.
    view = Utils.findRequiredView(source, R.id.txt_obtain_verification_code, "field 'obtainVerificationCodeTxt' and method 'onClick'");
    target.obtainVerificationCodeTxt = Utils.castView(view, R.id.txt_obtain_verification_code, "field 'obtainVerificationCodeTxt'", TextView.class);
    // Held separately so unbind can clear the listener even though the activity's field for the
    // same view is set to null first.
    obtainVerificationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.txt_new_pwd, "field 'newPwdEdt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_mopdify, "field 'mopdifyTxt' and method 'onClick'");
    target.mopdifyTxt = Utils.castView(view, R.id.txt_mopdify, "field 'mopdifyTxt'", TextView.class);
    mopdifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A null target means bindings were already cleared. Failing here stops the code below from
    // calling setOnClickListener on click views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCodeEdt = null;
    target.obtainVerificationCodeTxt = null;
    target.newPwdEdt = null;
    target.mopdifyTxt = null;

    obtainVerificationCodeClickView.setOnClickListener(null);
    obtainVerificationCodeClickView = null;
    mopdifyClickView.setOnClickListener(null);
    mopdifyClickView = null;
  }
}
