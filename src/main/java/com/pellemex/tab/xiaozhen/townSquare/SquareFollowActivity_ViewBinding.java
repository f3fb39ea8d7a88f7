/*
 * Connects the three @BindView fields of SquareFollowActivity to views found by id, and sets them
 * back to null on unbind.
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

public class SquareFollowActivity_ViewBinding implements Unbinder {
    private SquareFollowActivity target;

    @UiThread
    public SquareFollowActivity_ViewBinding(SquareFollowActivity target) {
        // This form looks the views up under the window's decor view, so it must run after the
        // content view is set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SquareFollowActivity_ViewBinding(SquareFollowActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
        target.rlist_fans = Utils.findRequiredViewAsType(source, R.id.rlist_fans, "field 'rlist_fans'", RecyclerView.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareFollowActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srfLayout = null;
        target.rlist_fans = null;
        target.txt_nodata = null;
    }
}
