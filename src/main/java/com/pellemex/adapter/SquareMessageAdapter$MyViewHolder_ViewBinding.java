/*
 * Attaches the ten view fields of SquareMessageAdapter.MyViewHolder to views under the item root
 * and releases them on unbind. Each field is looked up by its id and checked against the expected
 * type. The description string names the field in the error raised when the view is absent or of
 * another type. MyViewHolder's constructor calls ButterKnife.bind, so the fields are filled before
 * setData reads any of them.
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

public class SquareMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SquareMessageAdapter.MyViewHolder target;

    @UiThread
    public SquareMessageAdapter$MyViewHolder_ViewBinding(SquareMessageAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.clayout_main = Utils.findRequiredViewAsType(source, R.id.clayout_main, "field 'clayout_main'", ConstraintLayout.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", AppCompatImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
        target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", AppCompatTextView.class);
        target.txt_notice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txt_notice'", AppCompatTextView.class);
        // txt_fabulous is bound as an AppCompatImageView, so the layout must give that id an image
        // view.
        target.txt_fabulous = Utils.findRequiredViewAsType(source, R.id.txt_fabulous, "field 'txt_fabulous'", AppCompatImageView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
        target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", AppCompatImageView.class);
        target.img_play_icon = Utils.findRequiredViewAsType(source, R.id.img_play_icon, "field 'img_play_icon'", AppCompatImageView.class);
        target.txt_load_more = Utils.findRequiredViewAsType(source, R.id.txt_load_more, "field 'txt_load_more'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SquareMessageAdapter.MyViewHolder target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the holder's hold on the inflated views.
        target.clayout_main = null;
        target.img_head = null;
        target.txt_name = null;
        target.txt_info = null;
        target.txt_notice = null;
        target.txt_fabulous = null;
        target.txt_time = null;
        target.img_cover = null;
        target.img_play_icon = null;
        target.txt_load_more = null;
    }
}
