/*
 * Binds and clears the single txt_title view of MineAdapter.TitleViewHoder. The constructor throws
 * IllegalStateException if R.id.txt_title is absent or is not an AppCompatTextView, and unbind may
 * run only once.
 */
package com.pellemex.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class MineAdapter$TitleViewHoder_ViewBinding implements Unbinder {
    private MineAdapter.TitleViewHoder target;

    public MineAdapter$TitleViewHoder_ViewBinding(MineAdapter.TitleViewHoder target, View source) {
        this.target = target;

        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MineAdapter.TitleViewHoder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_title = null;
    }
}
