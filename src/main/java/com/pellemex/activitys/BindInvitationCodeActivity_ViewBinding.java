/*
 * Connects BindInvitationCodeActivity to its layout: each of the five views is found by id, cast,
 * and stored in the activity's field. The code button and the next button get debouncing click
 * listeners that forward to onClick. unbind reverses all of this in one pass and may run only
 * once.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class BindInvitationCodeActivity_ViewBinding implements Unbinder {
  private BindInvitationCodeActivity target;

  private View view7f090cc2;

  private View view7f090cb5;

  public BindInvitationCodeActivity_ViewBinding(BindInvitationCodeActivity target) {
    // This constructor searches the window's decor view, so the activity's content must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindInvitationCodeActivity_ViewBinding(final BindInvitationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, this lookup throws an exception naming the
    // field instead of leaving it null.
    target.phoneNumEdt = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'phoneNumEdt'", ClearEditText.class);
    target.verificationCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'verificationCodeEdt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_obtain_verification_code, "field 'obtainVerificationCodeTxt' and method 'onClick'");
    target.obtainVerificationCodeTxt = Utils.castView(view, R.id.txt_obtain_verification_code, "field 'obtainVerificationCodeTxt'", TextView.class);
    // The clicked view is kept so unbind can later remove its listener.
    view7f090cc2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.errorTxt = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'errorTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'nextTxt' and method 'onClick'");
    target.nextTxt = Utils.castView(view, R.id.txt_next, "field 'nextTxt'", TextView.class);
    view7f090cb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindInvitationCodeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumEdt = null;
    target.verificationCodeEdt = null;
    target.obtainVerificationCodeTxt = null;
    target.errorTxt = null;
    target.nextTxt = null;

    view7f090cc2.setOnClickListener(null);
    view7f090cc2 = null;
    view7f090cb5.setOnClickListener(null);
    view7f090cb5 = null;
  }
}
