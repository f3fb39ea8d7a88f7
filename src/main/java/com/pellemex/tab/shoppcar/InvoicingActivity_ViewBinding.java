/*
 * Wires InvoicingActivity's views to its fields and click handler. Both tab views get a field and
 * a listener, nine views get only a field, and the commit button and both image views get only a
 * listener; every listener routes to InvoicingActivity.onClick. Each view given a listener is also
 * kept in its own field so unbind can detach that listener.
 */
package com.pellemex.tab.shoppcar;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class InvoicingActivity_ViewBinding implements Unbinder {
  private InvoicingActivity target;

  private View view2131299541;

  private View view2131299397;

  private View view2131299395;

  private View view2131297210;

  private View view2131297252;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public InvoicingActivity_ViewBinding(InvoicingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoicingActivity_ViewBinding(final InvoicingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing and castView fails when the view is not an
    // AppCompatTextView; both name the field and method in their message.
    view = Utils.findRequiredView(source, R.id.txt_person_select, "field 'txt_person_select' and method 'onClick'");
    target.txt_person_select = Utils.castView(view, R.id.txt_person_select, "field 'txt_person_select'", AppCompatTextView.class);
    view2131299541 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_company_select, "field 'txt_company_select' and method 'onClick'");
    target.txt_company_select = Utils.castView(view, R.id.txt_company_select, "field 'txt_company_select'", AppCompatTextView.class);
    view2131299397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.flayout_company = Utils.findRequiredViewAsType(source, R.id.flayout_company, "field 'flayout_company'", FrameLayout.class);
    target.edit_company = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'edit_company'", AppCompatEditText.class);
    target.flayout_Identification = Utils.findRequiredViewAsType(source, R.id.flayout_Identification, "field 'flayout_Identification'", FrameLayout.class);
    target.edit_Identification = Utils.findRequiredViewAsType(source, R.id.edit_Identification, "field 'edit_Identification'", AppCompatEditText.class);
    target.flayout_name = Utils.findRequiredViewAsType(source, R.id.flayout_name, "field 'flayout_name'", FrameLayout.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", AppCompatEditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", AppCompatEditText.class);
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", AppCompatEditText.class);
    target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", AppCompatTextView.class);
    // The commit button and the two image views only need their clicks routed, so no field of the
    // activity is assigned for them.
    view = Utils.findRequiredView(source, R.id.txt_commit, "method 'onClick'");
    view2131299395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_company, "method 'onClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_name, "method 'onClick'");
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvoicingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views.
    target.txt_person_select = null;
    target.txt_company_select = null;
    target.flayout_company = null;
    target.edit_company = null;
    target.flayout_Identification = null;
    target.edit_Identification = null;
    target.flayout_name = null;
    target.edit_name = null;
    target.edit_phone = null;
    target.edit_email = null;
    target.txt_remark = null;

    // Listeners are removed before the stored views are dropped, so those views no longer call
    // into the unbound activity.
    view2131299541.setOnClickListener(null);
    view2131299541 = null;
    view2131299397.setOnClickListener(null);
    view2131299397 = null;
    view2131299395.setOnClickListener(null);
    view2131299395 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
  }
}
