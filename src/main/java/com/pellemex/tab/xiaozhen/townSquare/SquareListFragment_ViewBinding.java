/*
 * Assigns SquareListFragment's srfLayout, rlsit_square and txt_nodata from views found by id under
 * source, and resets all three to null on unbind.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SquareListFragment_ViewBinding implements Unbinder {
    private SquareListFragment target;

    @UiThread
    public SquareListFragment_ViewBinding(SquareListFragment target, View source) {
        this.target = target;

        // Each field must exist in the layout with the given type, or the lookup throws an error
        // that quotes the field name.
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
        target.rlsit_square = Utils.findRequiredViewAsType(source, R.id.rlsit_square, "field 'rlsit_square'", RecyclerView.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
        // nulling the fields twice.
        this.target = null;

        target.srfLayout = null;
        target.rlsit_square = null;
        target.txt_nodata = null;
    }
}
