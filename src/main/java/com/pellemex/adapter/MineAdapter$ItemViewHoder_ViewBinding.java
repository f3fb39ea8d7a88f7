/*
 * Binds the five views of MineAdapter.ItemViewHoder from its inflated layout and clears them
 * again. ButterKnife.bind in the holder constructor reaches this constructor, and unbind nulls the
 * same fields once.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class MineAdapter$ItemViewHoder_ViewBinding implements Unbinder {
    private MineAdapter.ItemViewHoder target;

    public MineAdapter$ItemViewHoder_ViewBinding(MineAdapter.ItemViewHoder target, View source) {
        this.target = target;

        // Each id must exist in the layout MineAdapter inflates for ITEM_TYPE and have the stated
        // type. Otherwise the holder constructor fails with IllegalStateException naming the
        // field.
        target.clayout_root = Utils.findRequiredViewAsType(source, R.id.clayout_root, "field 'clayout_root'", ConstraintLayout.class);
        target.iv_item_img = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'iv_item_img'", AppCompatImageView.class);
        target.img_gift_icon = Utils.findRequiredViewAsType(source, R.id.img_gift_icon, "field 'img_gift_icon'", AppCompatImageView.class);
        target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", AppCompatTextView.class);
        target.tv_item_num = Utils.findRequiredViewAsType(source, R.id.tv_item_num, "field 'tv_item_num'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MineAdapter.ItemViewHoder target = this.target;
        // A second unbind throws, because this.target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clayout_root = null;
        target.iv_item_img = null;
        target.img_gift_icon = null;
        target.tv_item_name = null;
        target.tv_item_num = null;
    }
}
