/*
 * Binds the six TextView fields of PaySuccessSharePopup to views of its inflated layout by id, and
 * clears them again on unbind; ButterKnife.bind(this, view) in the popup finds this class by its
 * name.
 */
package com.pellemex.ui.pwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class PaySuccessSharePopup_ViewBinding implements Unbinder {
    private PaySuccessSharePopup target;

    public PaySuccessSharePopup_ViewBinding(PaySuccessSharePopup target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or of another type, and the quoted
        // field name goes into that error message.
        target.mTvShareCongratulation = Utils.findRequiredViewAsType(source, R.id.tv_share_congratulation, "field 'mTvShareCongratulation'", TextView.class);
        target.mTvShareSee = Utils.findRequiredViewAsType(source, R.id.tv_share_see, "field 'mTvShareSee'", TextView.class);
        target.mTvShareAfter = Utils.findRequiredViewAsType(source, R.id.tv_share_after, "field 'mTvShareAfter'", TextView.class);
        target.mTvShareNow = Utils.findRequiredViewAsType(source, R.id.tv_share_now, "field 'mTvShareNow'", TextView.class);
        target.mTvShareQuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_quan_money, "field 'mTvShareQuanMoney'", TextView.class);
        target.mTvShareQuanName = Utils.findRequiredViewAsType(source, R.id.tv_share_quan_name, "field 'mTvShareQuanName'", TextView.class);
    }

    @Override
    public void unbind() {
        PaySuccessSharePopup target = this.target;
        // unbind works only once per binding: the target is cleared before the fields, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvShareCongratulation = null;
        target.mTvShareSee = null;
        target.mTvShareAfter = null;
        target.mTvShareNow = null;
        target.mTvShareQuanMoney = null;
        target.mTvShareQuanName = null;
    }
}
