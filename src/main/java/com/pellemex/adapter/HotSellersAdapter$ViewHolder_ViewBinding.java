/*
 * Looks up each view the hot-sellers row holder needs from the inflated row view, and stores it in
 * the holder's matching field. It clears those fields again on unbind. The constructor must finish
 * before the holder touches any of its views. Each lookup is required: findRequiredViewAsType
 * throws when the id is absent or the view is not of the requested class, and the quoted field
 * name goes into the error message. unbind may run only once per binding.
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

public class HotSellersAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled; it is set to null by unbind, and that null is how a repeated
     * unbind is detected.
     */
    private HotSellersAdapter.ViewHolder target;

    @UiThread
    public HotSellersAdapter$ViewHolder_ViewBinding(HotSellersAdapter.ViewHolder target, View source) {
        this.target = target;

        target.layout_hotbuys_root = Utils.findRequiredViewAsType(source, R.id.layout_hotbuys_root,
                "field 'layout_hotbuys_root'", ConstraintLayout.class);
        target.txt_tag = Utils.findRequiredViewAsType(source, R.id.txt_tag,
                "field 'txt_tag'", AppCompatTextView.class);
        target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods,
                "field 'img_goods'", AppCompatImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name,
                "field 'txt_name'", AppCompatTextView.class);
        target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description,
                "field 'txt_description'", AppCompatTextView.class);
        target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price,
                "field 'txt_price'", AppCompatTextView.class);
        target.txt_sprice = Utils.findRequiredViewAsType(source, R.id.txt_sprice,
                "field 'txt_sprice'", AppCompatTextView.class);
        target.txt_price1 = Utils.findRequiredViewAsType(source, R.id.txt_price1,
                "field 'txt_price1'", AppCompatTextView.class);
        target.txt_price_notify = Utils.findRequiredViewAsType(source, R.id.txt_price_notify,
                "field 'txt_price_notify'", AppCompatTextView.class);
        // img_vip_price is looked up as a text view, matching its declared type in the holder, so
        // the layout must use a text view for this id.
        target.img_vip_price = Utils.findRequiredViewAsType(source, R.id.img_vip_price,
                "field 'img_vip_price'", AppCompatTextView.class);
        target.img_buy = Utils.findRequiredViewAsType(source, R.id.img_buy,
                "field 'img_buy'", AppCompatImageView.class);
        target.txt_btn_notice = Utils.findRequiredViewAsType(source, R.id.txt_btn_notice,
                "field 'txt_btn_notice'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first while the fields below are still
        // nulled through the local.
        HotSellersAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind call throws at the check above
        // instead of silently running again.
        this.target = null;

        target.layout_hotbuys_root = null;
        target.txt_tag = null;
        target.img_goods = null;
        target.txt_name = null;
        target.txt_description = null;
        target.txt_price = null;
        target.txt_sprice = null;
        target.txt_price1 = null;
        target.txt_price_notify = null;
        target.img_vip_price = null;
        target.img_buy = null;
        target.txt_btn_notice = null;
    }
}
