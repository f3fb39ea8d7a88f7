/*
 * Finds each view of EvaluateActivity's layout by id and assigns it to the matching field. unbind
 * later clears them.
 */
package com.pellemex.tab.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pellemex.R;
import com.pellemex.ui.gridview.InnerGridView;

public class EvaluateActivity_ViewBinding implements Unbinder {
    private EvaluateActivity target;

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        // With no explicit view, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or wrong view class fails at bind
        // time, naming the field.
        target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", AppCompatImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
        target.txt_color = Utils.findRequiredViewAsType(source, R.id.txt_color, "field 'txt_color'", AppCompatTextView.class);
        target.room_ratingbar = Utils.findRequiredViewAsType(source, R.id.room_ratingbar, "field 'room_ratingbar'", XLHRatingBar.class);
        target.edit_reason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'edit_reason'", AppCompatEditText.class);
        target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.commdity_adapter, "field 'noScrollgridview'", InnerGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_goods = null;
        target.txt_name = null;
        target.txt_color = null;
        target.room_ratingbar = null;
        target.edit_reason = null;
        target.noScrollgridview = null;
    }
}
