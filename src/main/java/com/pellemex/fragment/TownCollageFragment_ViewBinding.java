/*
 * Finds TownCollageFragment's list, swipe layout and no-network layout by id and stores them in
 * the fragment's fields. It also routes clicks on the retry view to the fragment's OnClick through
 * a DebouncingOnClickListener. unbind clears those fields and that click listener, and may run
 * only once.
 */
package com.pellemex.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class TownCollageFragment_ViewBinding implements Unbinder {
  private TownCollageFragment target;

  /**
   * Keeps the retry view only so that unbind can remove its click listener; the fragment itself
   * has no field for it.
   */
  private View view2131298088;

  @UiThread
  public TownCollageFragment_ViewBinding(final TownCollageFragment target, View source) {
    this.target = target;

    View view;
    target.noNetLlayout = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWork, "field 'noNetLlayout'", LinearLayout.class);
    target.towncollageSrLayout = Utils.findRequiredViewAsType(source, R.id.srLayout_towncollage, "field 'towncollageSrLayout'", SwipeRefreshLayout.class);
    target.towncollageRlv = Utils.findRequiredViewAsType(source, R.id.rlv_towncollage, "field 'towncollageRlv'", RecyclerView.class);
    // This lookup throws if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.productsearch_work, "method 'OnClick'");
    view2131298088 = view;
    // The debouncing listener drops further clicks after one is accepted until a re-enable task it
    // posts has run, so a quick double tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TownCollageFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNetLlayout = null;
    target.towncollageSrLayout = null;
    target.towncollageRlv = null;

    // Removing the listener stops later taps on the detached view from calling back into the
    // fragment.
    view2131298088.setOnClickListener(null);
    view2131298088 = null;
  }
}
