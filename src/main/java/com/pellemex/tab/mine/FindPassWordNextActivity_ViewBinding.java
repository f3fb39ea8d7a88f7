/*
 * Attaches the password-reset screen's views to fields of FindPassWordNextActivity, routes taps on
 * the complete text to its onClick, and detaches them again on unbind. The two-argument
 * constructor looks up each required view by id under a source view and casts it to the field's
 * type. The one-argument constructor uses the activity window's decor view as that source. unbind
 * is meant to run once after binding, since it clears both the target and the stored click view.
 */
package com.pellemex.tab.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class FindPassWordNextActivity_ViewBinding implements Unbinder {
  private FindPassWordNextActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View completeClickView;

  public FindPassWordNextActivity_ViewBinding(FindPassWordNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPassWordNextActivity_ViewBinding(final FindPassWordNextActivity target, View source) {
    this.target = target;

    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'pwdEdt'", ClearEditText.class);
    target.isshowPwdCk = Utils.findRequiredViewAsType(source, R.id.ck_isshow_pwd, "field 'isshowPwdCk'", CheckBox.class);
    target.NewPwdEdt = Utils.findRequiredViewAsType(source, R.id.edt_newpwd, "field 'NewPwdEdt'", ClearEditText.class);
    target.isshowNewPwdCk = Utils.findRequiredViewAsType(source, R.id.ck_isshow_newpwd, "field 'isshowNewPwdCk'", CheckBox.class);
    target.errorTxt = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'errorTxt'", TextView.class);
    // One lookup serves both the completeTxt field and the click listener, so the view is found
    // once and then cast.
    View view = Utils.findRequiredView(source, R.id.txt_complete, "field 'completeTxt' and method 'onClick'");
    target.completeTxt = Utils.castView(view, R.id.txt_complete, "field 'completeTxt'", TextView.class);
    completeClickView = view;
    // ButterKnife's DebouncingOnClickListener forwards accepted taps to doClick, which hands them
    // to the activity's onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FindPassWordNextActivity target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEdt = null;
    target.isshowPwdCk = null;
    target.NewPwdEdt = null;
    target.isshowNewPwdCk = null;
    target.errorTxt = null;
    target.completeTxt = null;

    completeClickView.setOnClickListener(null);
    completeClickView = null;
  }
}
