/*
 * Copies views out of a row layout into the public fields of TownSquareAdapter.MyViewHolder, and
 * clears them again on unbind. ButterKnife.bind, called from the holder's constructor, finds this
 * class by the holder's binary class name plus "_ViewBinding" and runs this constructor. unbind
 * undoes the binding and can succeed only once.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

/**
 * MyViewHolder
 */
public class TownSquareAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private TownSquareAdapter.MyViewHolder target;

    public TownSquareAdapter$MyViewHolder_ViewBinding(TownSquareAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from source or the view there is not of the given class. The layout inflated for this
        // holder must therefore contain all seven ids.
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
        target.txt_square_title = Utils.findRequiredViewAsType(source, R.id.txt_square_title, "field 'txt_square_title'", AppCompatTextView.class);
        target.txt_square_time = Utils.findRequiredViewAsType(source, R.id.txt_square_time, "field 'txt_square_time'", AppCompatTextView.class);
        target.img_del = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'img_del'", AppCompatTextView.class);
        target.img_open = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'img_open'", AppCompatImageView.class);
        target.txt_square_content = Utils.findRequiredViewAsType(source, R.id.txt_square_content, "field 'txt_square_content'", AppCompatTextView.class);
        target.text_all = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'text_all'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        TownSquareAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_head = null;
        target.txt_square_title = null;
        target.txt_square_time = null;
        target.img_del = null;
        target.img_open = null;
        target.txt_square_content = null;
        target.text_all = null;
    }
}
