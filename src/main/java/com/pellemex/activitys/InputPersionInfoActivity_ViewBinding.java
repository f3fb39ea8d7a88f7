/*
 * Binds the views of the person-info input screen to InputPersionInfoActivity's fields and routes
 * clicks on the receive-address text and the entry text to the activity's onClick. The constructor
 * finds each required view by id under the source view and casts it to the field's type. For the
 * two clickable views it keeps a reference so unbind can later detach their listeners. unbind
 * clears the stored target, nulls every bound field and removes both listeners, and calling it a
 * second time throws.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class InputPersionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private InputPersionInfoActivity target;

  private View view7f090152;

  private View view7f090148;

  /**
   * Searches from the activity's window decor view, so the activity's layout must already be set
   * before this runs.
   */
  public InputPersionInfoActivity_ViewBinding(InputPersionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputPersionInfoActivity_ViewBinding(final InputPersionInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtJoinPersonName = Utils.findRequiredViewAsType(source, R.id.et_join_person_name, "field 'mEtJoinPersonName'", ClearEditText.class);
    target.mEtJoinPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_join_person_phone, "field 'mEtJoinPersonPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_join_person_receive_address, "field 'mTv_JoinPersonReceiveAddress' and method 'onClick'");
    target.mTv_JoinPersonReceiveAddress = Utils.castView(view, R.id.tv_join_person_receive_address, "field 'mTv_JoinPersonReceiveAddress'", TextView.class);
    view7f090148 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; both clickable views forward to the
    // same target.onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtJoinPersonDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_join_person_detail_address, "field 'mEtJoinPersonDetailAddress'", ClearEditText.class);
    target.mEtJoinPersonNote = Utils.findRequiredViewAsType(source, R.id.et_join_person_note, "field 'mEtJoinPersonNote'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_entry_user_info, "field 'mTvEntryUserInfo' and method 'onClick'");
    target.mTvEntryUserInfo = Utils.castView(view, R.id.tv_entry_user_info, "field 'mTvEntryUserInfo'", TextView.class);
    view7f090152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputPersionInfoActivity target = this.target;
    // The target is read into a local before the field is nulled, so the fields below can still be
    // cleared on it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtJoinPersonName = null;
    target.mEtJoinPersonPhone = null;
    target.mTv_JoinPersonReceiveAddress = null;
    target.mEtJoinPersonDetailAddress = null;
    target.mEtJoinPersonNote = null;
    target.mTvEntryUserInfo = null;

    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
  }
}
