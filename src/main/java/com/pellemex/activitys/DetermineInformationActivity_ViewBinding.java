/*
 * Connects DetermineInformationActivity to its layout. It finds the code field, the error text and
 * the complete button by id, assigns them to the activity, and routes debounced clicks on the
 * button to onViewClicked. unbind clears those fields and the listener once, and throws if called
 * again.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class DetermineInformationActivity_ViewBinding implements Unbinder {
  private DetermineInformationActivity target;

  private View view2131299398;

  public DetermineInformationActivity_ViewBinding(DetermineInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetermineInformationActivity_ViewBinding(final DetermineInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.invitationCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_invitation_code, "field 'invitationCodeEdt'", ClearEditText.class);
    target.errorTxt = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'errorTxt'", TextView.class);
    // The button is both stored in completeTxt and given the listener, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.txt_complete, "field 'completeTxt' and method 'onViewClicked'");
    target.completeTxt = Utils.castView(view, R.id.txt_complete, "field 'completeTxt'", TextView.class);
    view2131299398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetermineInformationActivity target = this.target;
    // target is nulled just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationCodeEdt = null;
    target.errorTxt = null;
    target.completeTxt = null;

    // Detaching the listener releases the reference to target held by the anonymous class.
    view2131299398.setOnClickListener(null);
    view2131299398 = null;
  }
}
