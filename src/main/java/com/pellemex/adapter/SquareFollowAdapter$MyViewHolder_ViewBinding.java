/*
 * Connects the four view fields of SquareFollowAdapter.MyViewHolder to views found under the item
 * root, and clears them again on unbind. Each lookup requires a view with that id and of the named
 * type, and otherwise fails with a message that names the field.
 */
package com.pellemex.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;

public class SquareFollowAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SquareFollowAdapter.MyViewHolder target;

    @UiThread
    public SquareFollowAdapter$MyViewHolder_ViewBinding(SquareFollowAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.clayout_main = Utils.findRequiredViewAsType(source, R.id.clayout_main, "field 'clayout_main'", ConstraintLayout.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
        target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        SquareFollowAdapter.MyViewHolder target = this.target;
        // unbind may run only once; a second call throws because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the inflated views.
        target.clayout_main = null;
        target.img_head = null;
        target.txt_name = null;
        target.btn_follow = null;
    }
}
