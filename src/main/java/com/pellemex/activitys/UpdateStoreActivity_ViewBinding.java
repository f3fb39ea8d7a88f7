/*
 * Connects UpdateStoreActivity's view fields to the views found under a source view and routes
 * taps on tv_sure to the activity's onClick. The one-argument constructor uses the window's decor
 * view as the source. unbind nulls every bound field and detaches the click listener; calling it a
 * second time throws IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class UpdateStoreActivity_ViewBinding implements Unbinder {
  private UpdateStoreActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's mTvSure field has been
   * cleared.
   */
  private View tvSureView;

  public UpdateStoreActivity_ViewBinding(UpdateStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateStoreActivity_ViewBinding(final UpdateStoreActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is missing from the inflated layout, so every id
    // bound here must exist there.
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvCodeAfterUpdate = Utils.findRequiredViewAsType(source, R.id.tv_code_after_update, "field 'mTvCodeAfterUpdate'", TextView.class);
    target.mTvSuperiorAfterUpdate = Utils.findRequiredViewAsType(source, R.id.tv_superior_after_update, "field 'mTvSuperiorAfterUpdate'", TextView.class);
    target.mTvUpdateMoney = Utils.findRequiredViewAsType(source, R.id.tv_update_money, "field 'mTvUpdateMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps a quick double tap from
    // firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mActivityShopUpgrade = Utils.findRequiredViewAsType(source, R.id.activity_shop_upgrade, "field 'mActivityShopUpgrade'", LinearLayout.class);
    target.updatestorePrice = Utils.findRequiredViewAsType(source, R.id.updatestorePrice, "field 'updatestorePrice'", LinearLayout.class);
    // Bound as a plain View because only its visibility is changed.
    target.updatestoreView = Utils.findRequiredView(source, R.id.updatestoreView, "field 'updatestoreView'");
    target.updatesotreTitle = Utils.findRequiredViewAsType(source, R.id.updatesotreTitle, "field 'updatesotreTitle'", TextView.class);
    target.updatesotreCtent = Utils.findRequiredViewAsType(source, R.id.updatesotreCtent, "field 'updatesotreCtent'", LinearLayout.class);
    target.tv_superior_after_Level = Utils.findRequiredViewAsType(source, R.id.tv_superior_after_level, "field 'tv_superior_after_Level'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateStoreActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRealName = null;
    target.mTvCodeAfterUpdate = null;
    target.mTvSuperiorAfterUpdate = null;
    target.mTvUpdateMoney = null;
    target.mTvSure = null;
    target.mActivityShopUpgrade = null;
    target.updatestorePrice = null;
    target.updatestoreView = null;
    target.updatesotreTitle = null;
    target.updatesotreCtent = null;
    target.tv_superior_after_Level = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
