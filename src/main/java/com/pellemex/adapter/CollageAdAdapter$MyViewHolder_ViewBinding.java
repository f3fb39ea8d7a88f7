/*
 * Connects the view fields of CollageAdAdapter.MyViewHolder to the views of an inflated group-buy
 * row for ButterKnife. The constructor finds each view by id with a checked type and assigns it.
 * unbind nulls the same fields and throws if called a second time. MyViewHolder's constructor
 * triggers this class through ButterKnife.bind.
 */
package com.pellemex.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.widgets.ScaleImageView;

public class CollageAdAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings are already
     * released.
     */
    private CollageAdAdapter.MyViewHolder target;

    @UiThread
    public CollageAdAdapter$MyViewHolder_ViewBinding(CollageAdAdapter.MyViewHolder target, View
            source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view is not of the
        // requested class. The quoted field name is used in that error message.
        target.purchaseGogoodsRlayout = Utils.findRequiredViewAsType(source, R.id
                .rlayout_purchase_go, "field 'purchaseGogoodsRlayout'", RelativeLayout.class);
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'goodsImg'"
                , ScaleImageView.class);
        target.purchaseNumTxt = Utils.findRequiredViewAsType(source, R.id.txt_purchase_num,
                "field 'purchaseNumTxt'", AppCompatTextView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'",
                AppCompatTextView.class);
        // This container's children are later read by index as avatar images, so its child layout
        // matters to CollageAdAdapter.setData.
        target.llainfoLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_info, "field " +
                "'llainfoLlayout'", LinearLayoutCompat.class);
        target.personNumTxt = Utils.findRequiredViewAsType(source, R.id.txt_person_num, "field" +
                " 'personNumTxt'", AppCompatTextView.class);
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'priceTxt'"
                , AppCompatTextView.class);
        target.vpriceTxt = Utils.findRequiredViewAsType(source, R.id.txt_vprice, "field 'vpriceTxt'",
                AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CollageAdAdapter.MyViewHolder target = this.target;
        // Guards against a second unbind call, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the holder's references to the row's views.
        target.purchaseGogoodsRlayout = null;
        target.goodsImg = null;
        target.purchaseNumTxt = null;
        target.titleTxt = null;
        target.llainfoLlayout = null;
        target.personNumTxt = null;
        target.priceTxt = null;
        target.vpriceTxt = null;
    }
}
