/*
 * Binds the two RatioImageView fields of TownSquareAdapter.PictureTwoHolder from its row view and
 * resets them to null on unbind.
 */
package com.pellemex.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.widgets.RatioImageView;

/**
 * PictureTwoHolder_ViewBinding
 */
public class TownSquareAdapter$PictureTwoHolder_ViewBinding implements Unbinder {
    private TownSquareAdapter.PictureTwoHolder target;

    public TownSquareAdapter$PictureTwoHolder_ViewBinding(TownSquareAdapter.PictureTwoHolder target, View source) {
        this.target = target;

        // Both img_good1 and img_good2 must be present as RatioImageView; otherwise
        // IllegalStateException is thrown out of the holder's constructor.
        target.img_good1 = Utils.findRequiredViewAsType(source, R.id.img_good1, "field 'img_good1'", RatioImageView.class);
        target.img_good2 = Utils.findRequiredViewAsType(source, R.id.img_good2, "field 'img_good2'", RatioImageView.class);
    }

    @Override
    public void unbind() {
        TownSquareAdapter.PictureTwoHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_good1 = null;
        target.img_good2 = null;
    }
}
