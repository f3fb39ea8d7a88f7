/*
 * Binds the form fields of ReceiveMeterialAddressActivity and routes clicks on the region text,
 * the region row and the submit view to onViewClicked(View), which tells them apart by id. Each
 * clickable view is kept in its own field so unbind can remove its listener. A missing id or wrong
 * type fails at construction, and a second unbind throws IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

/**
 * <p>
 * Description: 添加礼物地址的
 */


public class ReceiveMeterialAddressActivity_ViewBinding implements Unbinder {
  private ReceiveMeterialAddressActivity target;

  /**
   * These three fields hold the region text, submit view and region row, in that order, for
   * listener removal in unbind.
   */
  private View view2131297313;

  private View view2131296285;

  private View view2131296290;

  public ReceiveMeterialAddressActivity_ViewBinding(ReceiveMeterialAddressActivity target) {
    // Searches the window's decor view, so ids come from the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveMeterialAddressActivity_ViewBinding(final ReceiveMeterialAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.PersinName = Utils.findRequiredViewAsType(source, R.id.PersinName, "field 'PersinName'", EditText.class);
    target.Pmobile = Utils.findRequiredViewAsType(source, R.id.Pmobile, "field 'Pmobile'", EditText.class);
    target.invArrgs = Utils.findRequiredViewAsType(source, R.id.inv_arrgs, "field 'invArrgs'", ImageView.class);
    // Found once, then cast for the field and kept here, so the field and the listener owner are
    // the same View.
    view = Utils.findRequiredView(source, R.id.input_addredd, "field 'inputAddredd' and method 'onViewClicked'");
    target.inputAddredd = Utils.castView(view, R.id.input_addredd, "field 'inputAddredd'", TextView.class);
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because the activity's switch on getId() decides what the
        // tap does.
        target.onViewClicked(p0);
      }
    });
    target.Paddress = Utils.findRequiredViewAsType(source, R.id.Paddress, "field 'Paddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Pclickedsa, "field 'Pclickedsa' and method 'onViewClicked'");
    target.Pclickedsa = Utils.castView(view, R.id.Pclickedsa, "field 'Pclickedsa'", TextView.class);
    view2131296285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rlclick_btn, "field 'RlclickBtn' and method 'onViewClicked'");
    target.RlclickBtn = Utils.castView(view, R.id.Rlclick_btn, "field 'RlclickBtn'", RelativeLayout.class);
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveMeterialAddressActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PersinName = null;
    target.Pmobile = null;
    target.invArrgs = null;
    target.inputAddredd = null;
    target.Paddress = null;
    target.Pclickedsa = null;
    target.RlclickBtn = null;

    // Detaching each listener drops the anonymous classes' references to the activity.
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131296285.setOnClickListener(null);
    view2131296285 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
  }
}
