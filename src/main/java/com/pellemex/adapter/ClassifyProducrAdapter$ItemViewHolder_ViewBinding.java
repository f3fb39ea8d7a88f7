/*
 * Connects the view fields of ClassifyProducrAdapter.ItemViewHolder to the views of an inflated
 * row for ButterKnife. The constructor looks up each view by id in the source view and assigns it
 * to the holder with a checked type. unbind later nulls the same fields and can be called only
 * once. ItemViewHolder's constructor triggers this class through ButterKnife.bind.
 */
package com.pellemex.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ClassifyProducrAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind. A null value marks the bindings as cleared.
     */
    private ClassifyProducrAdapter.ItemViewHolder target;

    @UiThread
    public ClassifyProducrAdapter$ItemViewHolder_ViewBinding(ClassifyProducrAdapter.ItemViewHolder target, View
            source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing from the row or the
        // view has another type. The quoted field description is used in that error message.
        target.conlayout_root = Utils.findRequiredViewAsType(source, R.id.conlayout_root, "field 'conlayout_root'"
                , ConstraintLayout.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AppCompatTextView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
        target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field " +
                "'img_goods'", AppCompatImageView.class);
        target.txt_sprice = Utils.findRequiredViewAsType(source, R.id.txt_sprice, "field 'txt_sprice'", AppCompatTextView.class);
        target.txt_sprice1 = Utils.findRequiredViewAsType(source, R.id.txt_sprice1, "field 'txt_sprice1'", AppCompatTextView.class);
        target.txt_sprice1_notice = Utils.findRequiredViewAsType(source, R.id.txt_sprice1_notice, "field 'txt_sprice1_notice'", AppCompatTextView.class);
        // img_vip_price is looked up as an AppCompatTextView, which matches how the holder
        // declares and uses it.
        target.img_vip_price = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'img_vip_price'",
                AppCompatTextView.class);
        target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ClassifyProducrAdapter.ItemViewHolder target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.conlayout_root = null;
        target.txt_content = null;
        target.txt_title = null;
        target.img_goods = null;
        target.txt_sprice = null;
        target.txt_sprice1 = null;
        target.txt_sprice1_notice = null;
        target.img_vip_price = null;
        target.txt_price = null;
    }
}
