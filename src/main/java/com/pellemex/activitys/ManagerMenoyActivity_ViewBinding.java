/*
 * Binds six views of ManagerMenoyActivity by their ids from the given root view and assigns them
 * to the activity's fields. unbind sets those fields back to null. The binding object can be
 * unbound only once.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

import me.yinman.xlistview.XListView;

/**
 * 管理奖金
 */

public class ManagerMenoyActivity_ViewBinding implements Unbinder {
    private ManagerMenoyActivity target;

    public ManagerMenoyActivity_ViewBinding(ManagerMenoyActivity target) {
        // Uses the window's decor view as the root, so every id must be inside the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public ManagerMenoyActivity_ViewBinding(ManagerMenoyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if an id is missing or the view has the wrong type.
        // The field name in the text appears in that error.
        target.AlldaySales = Utils.findRequiredViewAsType(source, R.id.alldaySales, "field 'AlldaySales'", TextView.class);
        target.DaSales = Utils.findRequiredViewAsType(source, R.id.daSales, "field 'DaSales'", TextView.class);
        target.MainagerTitle = Utils.findRequiredViewAsType(source, R.id.mainager_title, "field 'MainagerTitle'", TextView.class);
        target.onelevelrTitle = Utils.findRequiredViewAsType(source, R.id.onelevelr_Title, "field 'onelevelrTitle'", TextView.class);
        target.RecyclerViewList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'RecyclerViewList'", XListView.class);
        target.Nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'Nodate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ManagerMenoyActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.AlldaySales = null;
        target.DaSales = null;
        target.MainagerTitle = null;
        target.onelevelrTitle = null;
        target.RecyclerViewList = null;
        target.Nodate = null;
    }
}
