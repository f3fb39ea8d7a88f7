/*
 * Connects TrumpActivity to its layout. It finds nine required views by id under a root view and
 * stores them in the activity's fields. It also attaches a click listener to clayout_top that
 * forwards taps to the activity's OnClick. unbind clears the fields and detaches that listener,
 * and throws if the bindings were already cleared.
 */
package com.pellemex.activitys;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrumpActivity_ViewBinding implements Unbinder {
    private TrumpActivity target;

    /**
     * Kept after binding so unbind can remove the click listener it set.
     */
    private View clayoutTopView;

    public TrumpActivity_ViewBinding(TrumpActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public TrumpActivity_ViewBinding(TrumpActivity target, View source) {
        this.target = target;

        View view;
        target.abar_main = Utils.findRequiredViewAsType(source, R.id.abar_main, "field 'abar_main'", AppBarLayout.class);
        target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
        target.toolbar_top = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar_top'", Toolbar.class);
        target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", AppCompatImageView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
        // The view is fetched untyped first so the same reference serves both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.clayout_top, "field 'clayout_top' and method 'OnClick'");
        target.clayout_top = Utils.castView(view, R.id.clayout_top, "field 'clayout_top'", ConstraintLayout.class);
        clayoutTopView = view;
        // DebouncingOnClickListener drops repeated taps that arrive close together, so one quick
        // double tap opens only one task screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", AppCompatTextView.class);
        target.rlist_entity = Utils.findRequiredViewAsType(source, R.id.rlist_entity, "field 'rlist_entity'", RecyclerView.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'",AppCompatTextView.class);

    }

    @Override
    public void unbind() {
        TrumpActivity target = this.target;
        // target is nulled on the first call, which makes this throw on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abar_main = null;
        target.srf_layout = null;
        target.toolbar_top = null;
        target.img_left = null;
        target.txt_title = null;
        target.clayout_top = null;
        target.txt_price = null;
        target.rlist_entity = null;
        target.txt_nodata = null;
        // The listener is removed after the fields are cleared so the root view no longer calls
        // into the released activity.
        clayoutTopView.setOnClickListener(null);
        clayoutTopView = null;
    }
}
