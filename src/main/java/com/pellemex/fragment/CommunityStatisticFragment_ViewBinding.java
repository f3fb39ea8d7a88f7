/*
 * Connects CommunityStatisticFragment's three view fields to the inflated layout, and unbind sets
 * them back to null.
 */
package com.pellemex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityStatisticFragment_ViewBinding implements Unbinder {
    private CommunityStatisticFragment target;

    public CommunityStatisticFragment_ViewBinding(CommunityStatisticFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, naming the field in the message.
        target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlsit_square, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommunityStatisticFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlNoData = null;
        target.srfLayout = null;
        target.mRecyclerView = null;
    }
}
