/*
 * Binds OnLineTwoCodeActivity's four view fields by id within a root view and routes the button's
 * clicks to target.onClick. Clicks go through a debouncing listener. unbind clears the fields and
 * the listener and can run only once.
 */
package com.pellemex.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class OnLineTwoCodeActivity_ViewBinding implements Unbinder {
  private OnLineTwoCodeActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View view2131297886;

  @UiThread
  public OnLineTwoCodeActivity_ViewBinding(OnLineTwoCodeActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineTwoCodeActivity_ViewBinding(final OnLineTwoCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, naming the field
    // in the message.
    target.onlinetwocode_code = Utils.findRequiredViewAsType(source, R.id.onlinetwocode_code, "field 'onlinetwocode_code'", ImageView.class);
    target.onlinetwocode_tv = Utils.findRequiredViewAsType(source, R.id.onlinetwocode_tv, "field 'onlinetwocode_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onlinetwocode_btn, "field 'onlinetwocode_btn' and method 'onClick'");
    target.onlinetwocode_btn = Utils.castView(view, R.id.onlinetwocode_btn, "field 'onlinetwocode_btn'", TextView.class);
    view2131297886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.onlilnetcode_Root = Utils.findRequiredViewAsType(source, R.id.onlilnetcode_root, "field 'onlilnetcode_Root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnLineTwoCodeActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlinetwocode_code = null;
    target.onlinetwocode_tv = null;
    target.onlinetwocode_btn = null;
    target.onlilnetcode_Root = null;

    view2131297886.setOnClickListener(null);
    view2131297886 = null;
  }
}
