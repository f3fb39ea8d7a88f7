/*
 * Connects the views of EnchashmentActivity's layout to its fields and routes three clicks to its
 * onClick, then undoes all of it in unbind. Each required lookup fails at bind time if its id is
 * missing or its view has a different type. The three clickable views are also kept in fields
 * here, so unbind can detach their listeners after the target's fields are cleared.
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

public class EnchashmentActivity_ViewBinding implements Unbinder {
  private EnchashmentActivity target;

  private View enchashmentAllView;
  private View onLoginClickedsaView;
  private View enchashmentSelectbannkView;

  /**
   * Binds against the window's decor view, so the activity's content must already be added when
   * this runs.
   */
  public EnchashmentActivity_ViewBinding(EnchashmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnchashmentActivity_ViewBinding(final EnchashmentActivity target, View source) {
    this.target = target;

    View view;
    target.Menorys = Utils.findRequiredViewAsType(source, R.id.menorys, "field 'Menorys'", TextView.class);
    target.enchashmentPrice = Utils.findRequiredViewAsType(source, R.id.enchashment_price, "field 'enchashmentPrice'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.bannk = Utils.findRequiredViewAsType(source, R.id.bannk, "field 'bannk'", TextView.class);
    target.menoryX1 = Utils.findRequiredViewAsType(source, R.id.menory_x1, "field 'menoryX1'", TextView.class);
    target.enchashmentClearEditText = Utils.findRequiredViewAsType(source, R.id.enchashmentClearEditText, "field 'enchashmentClearEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enchashment_all, "field 'enchashmentAll' and method 'onClick'");
    target.enchashmentAll = Utils.castView(view, R.id.enchashment_all, "field 'enchashmentAll'", TextView.class);
    enchashmentAllView = view;
    // The debouncing listener ignores a click that comes while a previous debounced click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onLoginClickedsa, "field 'onLoginClickedsa' and method 'onClick'");
    target.onLoginClickedsa = Utils.castView(view, R.id.onLoginClickedsa, "field 'onLoginClickedsa'", TextView.class);
    onLoginClickedsaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enchashment_selectbannk, "field 'enchashment_Selectbannk' and method 'onClick'");
    target.enchashment_Selectbannk = Utils.castView(view, R.id.enchashment_selectbannk, "field 'enchashment_Selectbannk'", RelativeLayout.class);
    enchashmentSelectbannkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only stored in fields and get no listener.
    target.enchashment_Poundage = Utils.findRequiredViewAsType(source, R.id.enchashment_poundage, "field 'enchashment_Poundage'", TextView.class);
    target.enchashment_Reason = Utils.findRequiredViewAsType(source, R.id.enchashment_reason, "field 'enchashment_Reason'", TextView.class);
    target.cycleTxt = Utils.findRequiredViewAsType(source, R.id.txt_cycle, "field 'cycleTxt'", TextView.class);
    target.tipsTxt = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'tipsTxt'", TextView.class);
    target.freeTipsTxt = Utils.findRequiredViewAsType(source, R.id.txt_fee_tips, "field 'freeTipsTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    EnchashmentActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Menorys = null;
    target.enchashmentPrice = null;
    target.textView = null;
    target.ivLeft = null;
    target.bannk = null;
    target.menoryX1 = null;
    target.enchashmentClearEditText = null;
    target.enchashmentAll = null;
    target.onLoginClickedsa = null;
    target.enchashment_Selectbannk = null;
    target.enchashment_Poundage = null;
    target.enchashment_Reason = null;
    target.cycleTxt = null;
    target.tipsTxt = null;
    target.freeTipsTxt = null;

    // Listeners are removed from the kept views so those views no longer reach back into the
    // activity.
    enchashmentAllView.setOnClickListener(null);
    enchashmentAllView = null;
    onLoginClickedsaView.setOnClickListener(null);
    onLoginClickedsaView = null;
    enchashmentSelectbannkView.setOnClickListener(null);
    enchashmentSelectbannkView = null;
  }
}
