/*
 * Fills SquareFollowFragment's three @BindView fields from the inflated fragment view, and sets
 * them to null again on unbind.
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

public class SquareFollowFragment_ViewBinding implements Unbinder {
    private SquareFollowFragment target;

    @UiThread
    public SquareFollowFragment_ViewBinding(SquareFollowFragment target, View source) {
        this.target = target;

        // Lookups are scoped to source, the view passed in from onCreateView, and fail with an
        // error naming the field if an id is absent or of the wrong type.
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
        target.rlsit_square = Utils.findRequiredViewAsType(source, R.id.rlsit_square, "field 'rlsit_square'", RecyclerView.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareFollowFragment target = this.target;
        // unbind works once; calling it again throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srfLayout = null;
        target.rlsit_square = null;
        target.txt_nodata = null;
    }
}
