/*
 * Binds the views of ReVisePassWordActivity into its fields, sends clicks on the confirm view to
 * target.onClick(), and undoes both in unbind. The constructor looks up each id under the source
 * view, and Utils fails at bind time if an id is missing or has the wrong type. unbind clears the
 * target reference before anything else, so a second call throws IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

/**
 * <p>
 * Description:
 * 修改密码的
 */


public class ReVisePassWordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the binding as already cleared.
   */
  private ReVisePassWordActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the confirm view.
   */
  private View view2131298189;

  public ReVisePassWordActivity_ViewBinding(ReVisePassWordActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReVisePassWordActivity_ViewBinding(final ReVisePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.revisepasswordEtOldppassword = Utils.findRequiredViewAsType(source, R.id.revisepassword_et_oldppassword, "field 'revisepasswordEtOldppassword'", ClearEditText.class);
    target.revisepasswordEtOldpassword = Utils.findRequiredViewAsType(source, R.id.revisepassword_et_oldpassword, "field 'revisepasswordEtOldpassword'", TextView.class);
    target.revisepasswordEtConfrimwpassword = Utils.findRequiredViewAsType(source, R.id.revisepassword_et_confrimwpassword, "field 'revisepasswordEtConfrimwpassword'", ClearEditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.userPasswordEditTexts = Utils.findRequiredViewAsType(source, R.id.userPasswordEditTexts, "field 'userPasswordEditTexts'", ClearEditText.class);
    // Finding and casting are two steps so the same View can be stored in the activity field and
    // kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.revisepassword_et_confrim, "field 'revisepasswordEtConfrim' and method 'onClick'");
    target.revisepasswordEtConfrim = Utils.castView(view, R.id.revisepassword_et_confrim, "field 'revisepasswordEtConfrim'", TextView.class);
    view2131298189 = view;
    // Debounced listener: rapid repeat taps are collapsed before target.onClick() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReVisePassWordActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already null and
    // touch a cleared listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.revisepasswordEtOldppassword = null;
    target.revisepasswordEtOldpassword = null;
    target.revisepasswordEtConfrimwpassword = null;
    target.tvPassword = null;
    target.userPasswordEditTexts = null;
    target.revisepasswordEtConfrim = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view2131298189.setOnClickListener(null);
    view2131298189 = null;
  }
}
