/*
 * Binds ShopUpgradeActivity's six text views by id inside the source view and wires tv_sure's
 * clicks to target.onClick through ButterKnife's DebouncingOnClickListener, which filters rapid
 * repeat clicks. The click target view is kept in sureView so unbind can remove its listener after
 * clearing the activity's fields. A missing view or a wrong type makes the constructor throw.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShopUpgradeActivity_ViewBinding implements Unbinder {
  private ShopUpgradeActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View sureView;

  public ShopUpgradeActivity_ViewBinding(ShopUpgradeActivity target) {
    // The decor view is the window's root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShopUpgradeActivity_ViewBinding(final ShopUpgradeActivity target, View source) {
    this.target = target;

    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvCodeAfterUpdate = Utils.findRequiredViewAsType(source, R.id.tv_code_after_update, "field 'mTvCodeAfterUpdate'", TextView.class);
    target.mTvSuperiorAfterUpdate = Utils.findRequiredViewAsType(source, R.id.tv_superior_after_update, "field 'mTvSuperiorAfterUpdate'", TextView.class);
    target.mTvUpdateMoney = Utils.findRequiredViewAsType(source, R.id.tv_update_money, "field 'mTvUpdateMoney'", TextView.class);
    View view;
    // findRequiredView and castView are separate steps because the same view serves as the mTvSure
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_superior_after_Level = Utils.findRequiredViewAsType(source, R.id.tv_superior_after_level, "field 'tv_superior_after_Level'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopUpgradeActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRealName = null;
    target.mTvCodeAfterUpdate = null;
    target.mTvSuperiorAfterUpdate = null;
    target.mTvUpdateMoney = null;
    target.mTvSure = null;
    target.tv_superior_after_Level = null;

    // Detaching the listener keeps later clicks from reaching onClick on an activity whose fields
    // are now null.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
