/*
 * Assigns EvaluateResultActivity's list and text views, and routes clicks on the return-home and
 * look-shajiguo buttons to its onClick. unbind sets the fields to null and removes both click
 * listeners.
 */
package com.pellemex.tab.mine;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class EvaluateResultActivity_ViewBinding implements Unbinder {
  private EvaluateResultActivity target;

  /**
   * Holds the btn_return_home view so unbind can remove its listener.
   */
  private View view2131296554;

  /**
   * Holds the btn_look_shajiguo view for the same reason.
   */
  private View view2131296545;

  public EvaluateResultActivity_ViewBinding(EvaluateResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateResultActivity_ViewBinding(EvaluateResultActivity target, View source) {
    this.target = target;

    target.rlist_detail = Utils.findRequiredViewAsType(source, R.id.rlist_detail, "field 'rlist_detail'", RecyclerView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AppCompatTextView.class);
    view2131296554 = Utils.findRequiredView(source, R.id.btn_return_home, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the view on to onClick so it can switch on the id.
    view2131296554.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view2131296545 = Utils.findRequiredView(source, R.id.btn_look_shajiguo, "method 'onClick'");
    view2131296545.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateResultActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlist_detail = null;
    target.txt_content = null;

    // The listeners are removed before the references are dropped, so the buttons stop calling
    // back into the activity.
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
  }
}
