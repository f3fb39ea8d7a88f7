/*
 * Binds LogisticsInformationActivity's list and no-network layout to their ids in the constructor
 * and clears them in unbind, which throws on a second call. No click listeners are attached.
 */
package com.pellemex.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class LogisticsInformationActivity_ViewBinding implements Unbinder {
    private LogisticsInformationActivity target;

    /**
     * Binds from the window's decor view, so the activity's content must already be set.
     */
    public LogisticsInformationActivity_ViewBinding(LogisticsInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsInformationActivity_ViewBinding(LogisticsInformationActivity target,
            View source) {
        this.target = target;

        // Throws if either id is missing or the view is of another type.
        target.mRvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'mRvLogistics'", RecyclerView.class);
        target.mProductsearchNoNetWork = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWork, "field 'mProductsearchNoNetWork'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LogisticsInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvLogistics = null;
        target.mProductsearchNoNetWork = null;
    }
}
