/*
 * Looks up four RatioImageView cells for TownSquareAdapter.PictureFourHolder when ButterKnife
 * binds the holder. unbind nulls them so the holder stops referencing the row's views.
 */
package com.pellemex.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.widgets.RatioImageView;

/**
 * PictureFourHolder_ViewBinding
 */
public class TownSquareAdapter$PictureFourHolder_ViewBinding implements Unbinder {
    private TownSquareAdapter.PictureFourHolder target;

    public TownSquareAdapter$PictureFourHolder_ViewBinding(TownSquareAdapter.PictureFourHolder target, View source) {
        this.target = target;

        // All four ids must exist in the inflated layout as RatioImageView. The first missing or
        // mistyped one throws IllegalStateException, and the fields after it stay unset.
        target.img_good1 = Utils.findRequiredViewAsType(source, R.id.img_good1, "field 'img_good1'", RatioImageView.class);
        target.img_good2 = Utils.findRequiredViewAsType(source, R.id.img_good2, "field 'img_good2'", RatioImageView.class);
        target.img_good3 = Utils.findRequiredViewAsType(source, R.id.img_good3, "field 'img_good3'", RatioImageView.class);
        target.img_good4 = Utils.findRequiredViewAsType(source, R.id.img_good4, "field 'img_good4'", RatioImageView.class);
    }

    @Override
    public void unbind() {
        TownSquareAdapter.PictureFourHolder target = this.target;
        // Clearing target first makes any later unbind call fail at the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_good1 = null;
        target.img_good2 = null;
        target.img_good3 = null;
        target.img_good4 = null;
    }
}
