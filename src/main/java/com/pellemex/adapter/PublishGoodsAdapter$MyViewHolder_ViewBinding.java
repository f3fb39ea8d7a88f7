/*
 * Binds five views of a PublishGoodsAdapter row by id into the MyViewHolder fields: the add area,
 * the goods image, the goods name, the add-goods text and the delete button. Each lookup throws if
 * its view is missing or has another type. unbind sets all five fields, and the stored target, to
 * null.
 */
package com.pellemex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class PublishGoodsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PublishGoodsAdapter.MyViewHolder target;

    @UiThread
    public PublishGoodsAdapter$MyViewHolder_ViewBinding(PublishGoodsAdapter.MyViewHolder target,
            View source) {
        this.target = target;

        target.cslayout_add = Utils.findRequiredViewAsType(source, R.id.cslayout_add, "field 'cslayout_add'", ConstraintLayout.class);
        target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", AppCompatImageView.class);
        target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", AppCompatTextView.class);
        target.txt_add_goods = Utils.findRequiredViewAsType(source, R.id.txt_add_goods, "field 'txt_add_goods'", AppCompatTextView.class);
        target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishGoodsAdapter.MyViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cslayout_add = null;
        target.img_goods = null;
        target.txt_goods_name = null;
        target.txt_add_goods = null;
        target.btn_del = null;
    }
}
