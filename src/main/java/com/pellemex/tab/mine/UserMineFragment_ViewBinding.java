/*
 * Assigns the CoordinatorLayout, SmartRefreshLayout and RecyclerView from the given root to
 * UserMineFragment's fields, failing if any id is missing or of another type. unbind nulls the
 * same three fields and throws if called a second time.
 */
package com.pellemex.tab.mine;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMineFragment_ViewBinding implements Unbinder {
    private UserMineFragment target;

    public UserMineFragment_ViewBinding(UserMineFragment target, View source) {
        this.target = target;

        target.conlayout_root = Utils.findRequiredViewAsType(source, R.id.conlayout_root, "field 'conlayout_root'",
                CoordinatorLayout.class);
        target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
        target.rlsit_mine = Utils.findRequiredViewAsType(source, R.id.rlsit_mine, "field 'rlsit_mine'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserMineFragment target = this.target;
        // target is cleared on the first unbind, so a repeat call reaches this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.conlayout_root = null;
        target.srf_layout = null;
        target.rlsit_mine = null;
    }
}
