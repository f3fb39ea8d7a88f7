/*
 * Finds each view of WeekNewActivity by its id and stores it in the matching field of the
 * activity, then clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any given root; both fill the same nine
 * fields. The activity's initViews reads these fields, so binding has to happen before it runs.
 */
package com.pellemex.tab.mall;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeekNewActivity_ViewBinding implements Unbinder {
    private WeekNewActivity target;

    /**
     * Uses the decor view as the root, so the content view must already be set.
     */
    public WeekNewActivity_ViewBinding(WeekNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WeekNewActivity_ViewBinding(WeekNewActivity target, View source) {
        this.target = target;

        // Each lookup throws when no view with that id exists or it is not of the given class, and
        // the quoted text names the field in the error; the srf_layout id fills the field
        // srfLayout.
        target.conlayout_root = Utils.findRequiredViewAsType(source, R.id.conlayout_root, "field 'conlayout_root'", CoordinatorLayout.class);
        target.toolbar_weeknew = Utils.findRequiredViewAsType(source, R.id.toolbar_weeknew, "field 'toolbar_weeknew'", Toolbar.class);
        target.llayout_top = Utils.findRequiredViewAsType(source, R.id.llayout_top, "field 'llayout_top'", LinearLayoutCompat.class);
        target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", AppCompatImageView.class);
        target.txt_titile = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", AppCompatTextView.class);
        target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", AppCompatImageView.class);
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
        target.list_goods = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'list_goods'", RecyclerView.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        WeekNewActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the activity's views be released after unbinding.
        target.conlayout_root = null;
        target.toolbar_weeknew = null;
        target.llayout_top = null;
        target.img_left = null;
        target.txt_titile = null;
        target.img_right = null;
        target.srfLayout = null;
        target.list_goods = null;
        target.txt_nodata = null;
    }
}
