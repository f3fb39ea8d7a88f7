/*
 * Connects TrumpAdAdapter.MyViewHolder to the views of its item layout by id. It fills eleven
 * package-private fields when ButterKnife.bind runs in the holder's constructor and nulls them in
 * unbind. The holder's setData reads these fields on every bind, so all of them must be set before
 * onBindViewHolder first runs.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

/**
 * MyViewHolder_ViewBinding
 */
public class TrumpAdAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is null after unbind, which makes a repeat call throw.
     */
    private TrumpAdAdapter.MyViewHolder target;

    public TrumpAdAdapter$MyViewHolder_ViewBinding(TrumpAdAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The type checks matter here: img_goods must be the app's CircleImageView, and
        // clayout_top and clayout_flag must be ConstraintLayout. Otherwise IllegalStateException
        // names the failing field.
        target.clayout_top = Utils.findRequiredViewAsType(source, R.id.clayout_top, "field 'clayout_top'", ConstraintLayout.class);
        target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", CircleImageView.class);
        target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", AppCompatTextView.class);
        target.clayout_flag = Utils.findRequiredViewAsType(source, R.id.clayout_flag, "field 'clayout_flag'", ConstraintLayout.class);
        target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", AppCompatTextView.class);
        target.txt_reward = Utils.findRequiredViewAsType(source, R.id.txt_reward, "field 'txt_reward'", AppCompatTextView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
        target.txt_current_sale = Utils.findRequiredViewAsType(source, R.id.txt_current_sale, "field 'txt_current_sale'", AppCompatTextView.class);
        target.txt_current_reward = Utils.findRequiredViewAsType(source, R.id.txt_current_reward, "field 'txt_current_reward'", AppCompatTextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AppCompatTextView.class);
        // The first failed lookup stops the constructor, and every field after it stays null.
        target.llayout_bottom = Utils.findRequiredViewAsType(source, R.id.llayout_bottom, "field 'llayout_bottom'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        TrumpAdAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer keeps the row's views reachable through
        // these references.
        target.clayout_top = null;
        target.img_goods = null;
        target.txt_goods_name = null;
        target.clayout_flag = null;
        target.txt_number = null;
        target.txt_reward = null;
        target.txt_time = null;
        target.txt_current_sale = null;
        target.txt_current_reward = null;
        target.txt_content = null;
        target.llayout_bottom = null;
    }
}
