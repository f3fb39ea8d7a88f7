/*
 * Binds InvoicingDetailActivity's view fields to views found under one root view, routes clicks on
 * eight of them to the activity's single onClick method, and undoes both on unbind. The
 * constructor looks up each required view by id and casts it to the field's widget type. For each
 * clickable view, it also keeps the view in a private field so that unbind can later detach its
 * listener. ButterKnife's required lookups throw when an id is absent, so construction fails fast
 * if the layout lacks any of these views. unbind works once only, because it clears the target
 * before anything else.
 */
package com.pellemex.tab.shoppcar;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

/**
 * Holds the only references needed to reverse the binding: the activity and the views that got
 * listeners.
 */
public class InvoicingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private InvoicingDetailActivity target;

  /**
   * Each of these eight fields keeps one view that received a click listener, only so unbind can
   * remove that listener. The constructor sets them in the same order that unbind clears them.
   */
  private View view2131297247;

  private View view2131297019;

  private View view2131299429;

  private View view2131297210;

  private View view2131297237;

  private View view2131297252;

  private View view2131297258;

  private View view2131297215;

  /**
   * Uses the window's decor view as the root, so every id below is searched in the whole window.
   * Call it only after the activity's content is set, or the required lookups throw.
   */
  public InvoicingDetailActivity_ViewBinding(InvoicingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root can be any view containing all the ids. The target is declared final because the
   * click listeners below capture it.
   */
  public InvoicingDetailActivity_ViewBinding(final InvoicingDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first so the same instance can be
    // stored for unbind and also cast to the field's type.
    View view;
    // The string argument only describes the field in the exception raised when the id is missing
    // or the view has another type.
    target.flayout_no_data = Utils.findRequiredViewAsType(source, R.id.flayout_no_data, "field 'flayout_no_data'", FrameLayout.class);
    target.scroll_has_data = Utils.findRequiredViewAsType(source, R.id.scroll_has_data, "field 'scroll_has_data'", NestedScrollView.class);
    target.flayout_invocing_type = Utils.findRequiredViewAsType(source, R.id.flayout_invocing_type, "field 'flayout_invocing_type'", FrameLayout.class);
    target.txt_invocing_type = Utils.findRequiredViewAsType(source, R.id.txt_invocing_type, "field 'txt_invocing_type'", AppCompatTextView.class);
    target.txt_code = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txt_code'", AppCompatTextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", AppCompatTextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
    target.img_select_title = Utils.findRequiredViewAsType(source, R.id.img_select_title, "field 'img_select_title'", AppCompatImageView.class);
    // The description names both the field and onClick, since this view feeds both.
    view = Utils.findRequiredView(source, R.id.img_look_title, "field 'img_look_title' and method 'onClick'");
    target.img_look_title = Utils.castView(view, R.id.img_look_title, "field 'img_look_title'", AppCompatTextView.class);
    view2131297247 = view;
    // DebouncingOnClickListener filters out repeated clicks arriving in quick succession. onClick
    // receives the clicked view, so the activity must tell these eight sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole title container is clickable too, in addition to the icon views.
    view = Utils.findRequiredView(source, R.id.flayout_title, "field 'flayout_title' and method 'onClick'");
    target.flayout_title = Utils.castView(view, R.id.flayout_title, "field 'flayout_title'", FrameLayout.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flayout_company = Utils.findRequiredViewAsType(source, R.id.flayout_company, "field 'flayout_company'", FrameLayout.class);
    target.flayout_identification = Utils.findRequiredViewAsType(source, R.id.flayout_identification, "field 'flayout_identification'", FrameLayout.class);
    target.flayout_name = Utils.findRequiredViewAsType(source, R.id.flayout_name, "field 'flayout_name'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txt_edit' and method 'onClick'");
    target.txt_edit = Utils.castView(view, R.id.txt_edit, "field 'txt_edit'", AppCompatTextView.class);
    view2131299429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_company = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'edit_company'", AppCompatEditText.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", AppCompatEditText.class);
    target.edit_identification = Utils.findRequiredViewAsType(source, R.id.edit_identification, "field 'edit_identification'", AppCompatEditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", AppCompatEditText.class);
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", AppCompatEditText.class);
    // The five icons beside the edit fields, from img_company through img_email, all share the
    // same onClick handler.
    view = Utils.findRequiredView(source, R.id.img_company, "field 'img_company' and method 'onClick'");
    target.img_company = Utils.castView(view, R.id.img_company, "field 'img_company'", AppCompatImageView.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_identification, "field 'img_identification' and method 'onClick'");
    target.img_identification = Utils.castView(view, R.id.img_identification, "field 'img_identification'", AppCompatImageView.class);
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_name, "field 'img_name' and method 'onClick'");
    target.img_name = Utils.castView(view, R.id.img_name, "field 'img_name'", AppCompatImageView.class);
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phone, "field 'img_phone' and method 'onClick'");
    target.img_phone = Utils.castView(view, R.id.img_phone, "field 'img_phone'", AppCompatImageView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_email, "field 'img_email' and method 'onClick'");
    target.img_email = Utils.castView(view, R.id.img_email, "field 'img_email'", AppCompatImageView.class);
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups with no listener, so these need no entry among the saved view fields.
    target.txt_ticket_info = Utils.findRequiredViewAsType(source, R.id.txt_ticket_info, "field 'txt_ticket_info'", AppCompatTextView.class);
    target.rlist_detail = Utils.findRequiredViewAsType(source, R.id.rlist_detail, "field 'rlist_detail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvoicingDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so a re-entrant call is caught by the check above.
    this.target = null;

    // Every bound field is nulled. Code in the activity that reads these fields after unbind sees
    // null.
    target.flayout_no_data = null;
    target.scroll_has_data = null;
    target.flayout_invocing_type = null;
    target.txt_invocing_type = null;
    target.txt_code = null;
    target.txt_type = null;
    target.txt_title = null;
    target.img_select_title = null;
    target.img_look_title = null;
    target.flayout_title = null;
    target.flayout_company = null;
    target.flayout_identification = null;
    target.flayout_name = null;
    target.txt_edit = null;
    target.edit_company = null;
    target.edit_name = null;
    target.edit_identification = null;
    target.edit_phone = null;
    target.edit_email = null;
    target.img_company = null;
    target.img_identification = null;
    target.img_name = null;
    target.img_phone = null;
    target.img_email = null;
    target.txt_ticket_info = null;
    target.rlist_detail = null;

    // Each anonymous listener captures the activity, so it is removed from its view before the
    // saved reference is dropped.
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131299429.setOnClickListener(null);
    view2131299429 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
  }
}
