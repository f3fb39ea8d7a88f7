/*
 * Finds the five views of FindPassWordActivity by id under a root view and stores them in its
 * fields. It also attaches debouncing click listeners that pass taps on the get-code and next
 * views to onClick. unbind reverses this by clearing the fields and listeners, and it can run only
 * once.
 */
package com.pellemex.tab.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class FindPassWordActivity_ViewBinding implements Unbinder {
  private FindPassWordActivity target;

  private View obtainVerificationCodeClick;
  private View nextClick;

  public FindPassWordActivity_ViewBinding(FindPassWordActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // added, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FindPassWordActivity_ViewBinding(final FindPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumEdt = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'phoneNumEdt'", ClearEditText.class);
    target.verificationCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'verificationCodeEdt'", ClearEditText.class);
    // The view is also kept in obtainVerificationCodeClick so that unbind can still detach its
    // listener after the target's field is cleared.
    view = Utils.findRequiredView(source, R.id.txt_obtain_verification_code, "field 'obtainVerificationCodeTxt' and method 'onClick'");
    target.obtainVerificationCodeTxt = Utils.castView(view, R.id.txt_obtain_verification_code, "field 'obtainVerificationCodeTxt'", TextView.class);
    obtainVerificationCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorTxt = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'errorTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'nextTxt' and method 'onClick'");
    target.nextTxt = Utils.castView(view, R.id.txt_next, "field 'nextTxt'", TextView.class);
    nextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPassWordActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumEdt = null;
    target.verificationCodeEdt = null;
    target.obtainVerificationCodeTxt = null;
    target.errorTxt = null;
    target.nextTxt = null;

    obtainVerificationCodeClick.setOnClickListener(null);
    obtainVerificationCodeClick = null;
    nextClick.setOnClickListener(null);
    nextClick = null;
  }
}
