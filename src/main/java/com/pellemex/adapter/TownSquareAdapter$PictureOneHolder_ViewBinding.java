/*
 * Fills TownSquareAdapter.PictureOneHolder with one RatioImageView and two AppCompatImageView
 * references, found by id in its row layout, and drops them on unbind.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.widgets.RatioImageView;

/**
 * PictureOneHolder_ViewBinding
 */
public class TownSquareAdapter$PictureOneHolder_ViewBinding implements Unbinder {
    private TownSquareAdapter.PictureOneHolder target;

    public TownSquareAdapter$PictureOneHolder_ViewBinding(TownSquareAdapter.PictureOneHolder target, View source) {
        this.target = target;

        // The first lookup expects a RatioImageView and the other two a plain AppCompatImageView.
        // If the views at these ids have other types, the type check throws IllegalStateException.
        target.img_good = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'img_good'", RatioImageView.class);
        target.img_video = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", AppCompatImageView.class);
        target.img_play_cion = Utils.findRequiredViewAsType(source, R.id.img_play_cion, "field 'img_play_cion'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        TownSquareAdapter.PictureOneHolder target = this.target;
        // Guards against unbinding twice, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_good = null;
        target.img_video = null;
        target.img_play_cion = null;
    }
}
