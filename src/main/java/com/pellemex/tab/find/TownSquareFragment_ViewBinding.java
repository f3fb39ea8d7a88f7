/*
 * Binds the views of a TownSquareFragment's layout to that fragment's fields, sends clicks on five
 * of those views to its OnClick method, and undoes all of it in unbind. The constructor looks each
 * view up by id in the given root view. Ten views are assigned to target fields, and the five
 * clickable ones are also kept in private fields of this class. unbind may be called at most once
 * after construction: it clears the target fields, detaches each click listener and drops every
 * reference it holds.
 */
package com.pellemex.tab.find;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TownSquareFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value is how a second unbind
   * call is detected.
   */
  private TownSquareFragment target;

  /**
   * Each of these five fields holds a view that got a click listener, so unbind can detach it; for
   * txt_release, txt_search_square and layouttopBack this is the only reference, since the
   * fragment has no field for them.
   */
  private View viewImgUserHead;

  private View viewLlayoutNotice;

  private View viewTxtRelease;

  private View viewTxtSearchSquare;

  private View viewLayouttopBack;

  public TownSquareFragment_ViewBinding(final TownSquareFragment target, View source) {
    this.target = target;

    // Each findRequired call fails with an exception naming the quoted description if the id is
    // absent from source or, for the typed lookups, if the view is of another class.
    target.clayout_main = Utils.findRequiredViewAsType(source, R.id.clayout_main, "field 'clayout_main'", ConstraintLayout.class);
    target.bar_top = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'bar_top'", AppBarLayout.class);
    target.clayout_tmain = Utils.findRequiredViewAsType(source, R.id.clayout_tmain, "field 'clayout_tmain'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_user_head, "field 'img_user_head' and method 'OnClick'");
    target.img_user_head = Utils.castView(view, R.id.img_user_head, "field 'img_user_head'", CircleImageView.class);
    viewImgUserHead = view;
    // All five listeners forward the clicked view to the same target.OnClick, so that method has
    // to tell them apart by the view it receives; the debouncing base class drops clicks repeated
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
    target.rlsit_square = Utils.findRequiredViewAsType(source, R.id.rlsit_square, "field 'rlsit_square'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llayout_notice, "field 'llayout_notice' and method 'OnClick'");
    target.llayout_notice = Utils.castView(view, R.id.llayout_notice, "field 'llayout_notice'", LinearLayoutCompat.class);
    viewLlayoutNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.img_notice_head = Utils.findRequiredViewAsType(source, R.id.img_notice_head, "field 'img_notice_head'", AppCompatImageView.class);
    target.txt_notice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txt_notice'", AppCompatTextView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_release, "method 'OnClick'");
    viewTxtRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search_square, "method 'OnClick'");
    viewTxtSearchSquare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layouttopBack, "method 'OnClick'");
    viewLayouttopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TownSquareFragment target = this.target;
    // target is nulled before any field is cleared, so a second call finds null and throws instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clayout_main = null;
    target.bar_top = null;
    target.clayout_tmain = null;
    target.img_user_head = null;
    target.srfLayout = null;
    target.rlsit_square = null;
    target.llayout_notice = null;
    target.img_notice_head = null;
    target.txt_notice = null;
    target.txt_nodata = null;

    // Removing the listeners cuts the link from each view back to its anonymous listener, which
    // holds the fragment through the captured target.
    viewImgUserHead.setOnClickListener(null);
    viewImgUserHead = null;
    viewLlayoutNotice.setOnClickListener(null);
    viewLlayoutNotice = null;
    viewTxtRelease.setOnClickListener(null);
    viewTxtRelease = null;
    viewTxtSearchSquare.setOnClickListener(null);
    viewTxtSearchSquare = null;
    viewLayouttopBack.setOnClickListener(null);
    viewLayouttopBack = null;
  }
}
