/*
 * Binds the single image view of TownSquareAdapter.NineImageHolder from its row layout and clears
 * it again on unbind; a second unbind throws IllegalStateException.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

/**
 * NineImageHolder_ViewBinding
 */
public class TownSquareAdapter$NineImageHolder_ViewBinding implements Unbinder {
    private TownSquareAdapter.NineImageHolder target;

    public TownSquareAdapter$NineImageHolder_ViewBinding(TownSquareAdapter.NineImageHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout has no img_good id or the view there is not
        // an AppCompatImageView.
        target.img_good = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'img_good'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        TownSquareAdapter.NineImageHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_good = null;
    }
}
