package com.pellemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Connects the three view fields of RecommendationDetails (the refresh layout, the list and the
 * empty-text view) to their layout ids. It is created by ButterKnife.bind in onCreate, and
 * initViews needs these fields before it runs.
 */
public class RecommendationDetails_ViewBinding implements Unbinder {
    private RecommendationDetails target;

    @UiThread
    public RecommendationDetails_ViewBinding(RecommendationDetails target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendationDetails_ViewBinding(RecommendationDetails target, View source) {
        this.target = target;

        target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
        target.rlsit_data = Utils.findRequiredViewAsType(source, R.id.rlsit_data, "field 'rlsit_data'", RecyclerView.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws IllegalStateException, because target is set to null before the
        // fields are cleared.
        RecommendationDetails target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srf_layout = null;
        target.rlsit_data = null;
        target.txt_nodata = null;
    }
}
