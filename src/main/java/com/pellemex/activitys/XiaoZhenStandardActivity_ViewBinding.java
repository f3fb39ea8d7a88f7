/*
 * Finds each @BindView view of the standard activity inside a root view and assigns it to the
 * matching field, then sets those fields back to null on unbind. The one-argument constructor uses
 * the window's decor view as the root, so it works only after the content view has been added.
 * Every lookup is required, so a missing id or a wrong view type fails at bind time with a message
 * naming the field.
 */
package com.pellemex.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class XiaoZhenStandardActivity_ViewBinding implements Unbinder {
  private XiaoZhenStandardActivity target;

  public XiaoZhenStandardActivity_ViewBinding(XiaoZhenStandardActivity target) {
    // Delegates with the decor view so that every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public XiaoZhenStandardActivity_ViewBinding(XiaoZhenStandardActivity target, View source) {
    this.target = target;

    target.tvSafeStandard = Utils.findRequiredViewAsType(source, R.id.tv_safe_standard, "field 'tvSafeStandard'", TextView.class);
    target.tvStandardTip = Utils.findRequiredViewAsType(source, R.id.tv_standard_tip, "field 'tvStandardTip'", TextView.class);
    target.rlvSafeStandard = Utils.findRequiredViewAsType(source, R.id.rlv_safe_standard, "field 'rlvSafeStandard'", RecyclerView.class);
    target.tvValueStandard = Utils.findRequiredViewAsType(source, R.id.tv_value_standard, "field 'tvValueStandard'", TextView.class);
    target.rlvValueStandard = Utils.findRequiredViewAsType(source, R.id.rlv_value_standard, "field 'rlvValueStandard'", RecyclerView.class);
    target.tvGlobalPoint = Utils.findRequiredViewAsType(source, R.id.tv_global_point, "field 'tvGlobalPoint'", TextView.class);
    target.tvGlobalPointContent = Utils.findRequiredViewAsType(source, R.id.tv_global_point_content, "field 'tvGlobalPointContent'", TextView.class);
    target.rlGlobalPoint = Utils.findRequiredViewAsType(source, R.id.rl_global_point, "field 'rlGlobalPoint'", RelativeLayout.class);
    // Uses the untyped lookup because this field is declared as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvSafeStandardMore = Utils.findRequiredViewAsType(source, R.id.tv_safe_standard_more, "field 'tvSafeStandardMore'", TextView.class);
    target.rlSafeStandard = Utils.findRequiredViewAsType(source, R.id.rl_safe_standard, "field 'rlSafeStandard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: target is set to null before the fields are cleared, so a second
    // call hits the IllegalStateException check.
    XiaoZhenStandardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSafeStandard = null;
    target.tvStandardTip = null;
    target.rlvSafeStandard = null;
    target.tvValueStandard = null;
    target.rlvValueStandard = null;
    target.tvGlobalPoint = null;
    target.tvGlobalPointContent = null;
    target.rlGlobalPoint = null;
    target.view = null;
    target.tvSafeStandardMore = null;
    target.rlSafeStandard = null;
  }
}
