/*
 * Looks up the identity-check screen's views in a given root view, stores them in the activity's
 * fields, and routes clicks on three of them to the activity's onClick(View). The constructor must
 * run after the activity's layout is set, because each lookup is required and fails when its id is
 * absent. unbind() reverses the work: it clears every field the constructor set, detaches the
 * three click listeners and drops the activity reference, so a binding can be unbound only once.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.scrollview.BounceScrollView;

public class IdentityCheckActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private IdentityCheckActivity target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind() can
   * still remove their listeners after it has nulled the activity's copies.
   */
  private View onIdentityClickedView;

  private View identitycheckUpimgView;

  private View identicheckAddView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole content of the
   * activity.
   */
  public IdentityCheckActivity_ViewBinding(IdentityCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityCheckActivity_ViewBinding(final IdentityCheckActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is missing or the
    // view is not of the given class. Because fields are assigned one by one, a failure part way
    // leaves the earlier fields set.
    target.identichecked_Rlstatus = Utils.findRequiredViewAsType(source, R.id.identichecked_Rlstatus, "field 'identichecked_Rlstatus'", RelativeLayout.class);
    target.identitycheckStaus = Utils.findRequiredViewAsType(source, R.id.identitycheck_staus, "field 'identitycheckStaus'", TextView.class);
    target.rlayout_fail_reason = Utils.findRequiredViewAsType(source, R.id.rlayout_fail_reason, "field 'rlayout_fail_reason'", RelativeLayout.class);
    target.txt_fail_reason = Utils.findRequiredViewAsType(source, R.id.txt_fail_reason, "field 'txt_fail_reason'", TextView.class);
    target.myearningsTargetSalesvolume = Utils.findRequiredViewAsType(source, R.id.myearnings_target_salesvolume, "field 'myearningsTargetSalesvolume'", TextView.class);
    target.identitycheckCode = Utils.findRequiredViewAsType(source, R.id.identitycheck_code, "field 'identitycheckCode'", EditText.class);
    target.identitycheckSelectBank = Utils.findRequiredViewAsType(source, R.id.identitycheck_select_bank, "field 'identitycheckSelectBank'", TextView.class);
    target.identitycheckBankAccountcode = Utils.findRequiredViewAsType(source, R.id.identitycheck_bank_accountcode, "field 'identitycheckBankAccountcode'", EditText.class);
    target.identitycheckPpenaccountName = Utils.findRequiredViewAsType(source, R.id.identitycheck_ppenaccount_name, "field 'identitycheckPpenaccountName'", EditText.class);
    target.identitycheckOppenaccountSubbranch = Utils.findRequiredViewAsType(source, R.id.identitycheck_oppenaccount_subbranch, "field 'identitycheckOppenaccountSubbranch'", EditText.class);
    target.orderReutrnSpinner = Utils.findRequiredViewAsType(source, R.id.order_reutrn_spinner, "field 'orderReutrnSpinner'", Spinner.class);
    // Clickable views are first found as a plain View so that one object can be cast into the
    // field, kept for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.onIdentityClicked, "field 'onIdentityClicked' and method 'onClick'");
    target.onIdentityClicked = Utils.castView(view, R.id.onIdentityClicked, "field 'onIdentityClicked'", TextView.class);
    onIdentityClickedView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run once
    // more, so a double tap calls onClick once. The clicked view is passed on, which lets a single
    // onClick serve all three sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.identiycheck_root = Utils.findRequiredViewAsType(source, R.id.identiycheck_root, "field 'identiycheck_root'", BounceScrollView.class);
    // Same pattern as above. Clicks here reach the same onClick(View) as the other two clickable
    // views.
    view = Utils.findRequiredView(source, R.id.identitycheck_upimg, "field 'identitycheck_Upimg' and method 'onClick'");
    target.identitycheck_Upimg = Utils.castView(view, R.id.identitycheck_upimg, "field 'identitycheck_Upimg'", RelativeLayout.class);
    identitycheckUpimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.identitycheckName = Utils.findRequiredViewAsType(source, R.id.identitycheck_name, "field 'identitycheckName'", EditText.class);
    target.identitycheckBacnktype = Utils.findRequiredViewAsType(source, R.id.identitycheck_bacnktype, "field 'identitycheckBacnktype'", TextView.class);
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'bankAccount'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.idIndexZhihan = Utils.findRequiredViewAsType(source, R.id.id_index_zhihan, "field 'idIndexZhihan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.identicheck_add, "field 'identicheck_add' and method 'onClick'");
    target.identicheck_add = Utils.castView(view, R.id.identicheck_add, "field 'identicheck_add'", ImageView.class);
    identicheckAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the rest of the method can
    // keep using it while the binding already counts as cleared. A second call finds null and
    // throws.
    IdentityCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identichecked_Rlstatus = null;
    target.identitycheckStaus = null;
    target.rlayout_fail_reason = null;
    target.txt_fail_reason = null;
    target.myearningsTargetSalesvolume = null;
    target.identitycheckCode = null;
    target.identitycheckSelectBank = null;
    target.identitycheckBankAccountcode = null;
    target.identitycheckPpenaccountName = null;
    target.identitycheckOppenaccountSubbranch = null;
    target.orderReutrnSpinner = null;
    target.onIdentityClicked = null;
    target.identiycheck_root = null;
    target.identitycheck_Upimg = null;
    target.identitycheckName = null;
    target.identitycheckBacnktype = null;
    target.bankAccount = null;
    target.bankName = null;
    target.idIndexZhihan = null;
    target.identicheck_add = null;

    // Listeners are removed last, through the views held here, because the activity's fields that
    // point to the same views were nulled above.
    onIdentityClickedView.setOnClickListener(null);
    onIdentityClickedView = null;
    identitycheckUpimgView.setOnClickListener(null);
    identitycheckUpimgView = null;
    identicheckAddView.setOnClickListener(null);
    identicheckAddView = null;
  }
}
