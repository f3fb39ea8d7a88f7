/*
 * Finds the nine views of TownSquareAdapter.ProductHolder by id in its row layout, stores them in
 * the holder's fields, and clears every one on unbind. It runs from ButterKnife.bind inside the
 * ProductHolder constructor, so a layout missing any of these ids fails while the holder is being
 * built.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

/**
 * ProductHolder_ViewBinding
 */
public class TownSquareAdapter$ProductHolder_ViewBinding implements Unbinder {
    private TownSquareAdapter.ProductHolder target;

    public TownSquareAdapter$ProductHolder_ViewBinding(TownSquareAdapter.ProductHolder target, View source) {
        this.target = target;

        // Each typed lookup also checks the view's class, so clayout_goods must be a
        // ConstraintLayout and lllayout_up a LinearLayoutCompat. A mismatch throws
        // IllegalStateException quoting the field.
        target.clayout_goods = Utils.findRequiredViewAsType(source, R.id.clayout_goods, "field 'clayout_goods'", ConstraintLayout.class);
        target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", AppCompatImageView.class);
        target.txt_goods_title = Utils.findRequiredViewAsType(source, R.id.txt_goods_title, "field 'txt_goods_title'", AppCompatTextView.class);
        target.txt_goods_price = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txt_goods_price'", AppCompatTextView.class);
        target.txt_square_download = Utils.findRequiredViewAsType(source, R.id.txt_square_download, "field 'txt_square_download'", AppCompatTextView.class);
        target.txt_square_msg = Utils.findRequiredViewAsType(source, R.id.txt_square_msg, "field 'txt_square_msg'", AppCompatTextView.class);
        target.txt_square_fabulous = Utils.findRequiredViewAsType(source, R.id.txt_square_fabulous, "field 'txt_square_fabulous'", AppCompatTextView.class);
        target.lllayout_up = Utils.findRequiredViewAsType(source, R.id.lllayout_up, "field 'lllayout_up'", LinearLayoutCompat.class);
        // v_top is looked up without a type check because the field is a plain View.
        target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
    }

    @Override
    public void unbind() {
        // Copying target into a local before nulling it lets the method still clear the holder's
        // fields after the binding has released the holder; a second call throws.
        TownSquareAdapter.ProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clayout_goods = null;
        target.img_goods = null;
        target.txt_goods_title = null;
        target.txt_goods_price = null;
        target.txt_square_download = null;
        target.txt_square_msg = null;
        target.txt_square_fabulous = null;
        target.lllayout_up = null;
        target.v_top = null;
    }
}
