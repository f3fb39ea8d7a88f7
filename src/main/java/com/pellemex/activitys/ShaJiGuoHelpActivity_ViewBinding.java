/*
 * Binds the activity's WebView field. It finds the view with id web_hlep under a root view and
 * assigns it to mWebHlep, and unbind sets that field back to null.
 */
package com.pellemex.activitys;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

/**
 * 描述：帮助activity
 */
public class ShaJiGuoHelpActivity_ViewBinding implements Unbinder {
    private ShaJiGuoHelpActivity target;

    public ShaJiGuoHelpActivity_ViewBinding(ShaJiGuoHelpActivity target) {
        // With no source given, the window's decor view is the root searched.
        this(target, target.getWindow().getDecorView());
    }

    public ShaJiGuoHelpActivity_ViewBinding(ShaJiGuoHelpActivity target, View source) {
        this.target = target;

        target.mWebHlep = Utils.findRequiredViewAsType(source, R.id.web_hlep, "field 'mWebHlep'", WebView.class);
    }

    @Override
    public void unbind() {
        ShaJiGuoHelpActivity target = this.target;
        // Because target is set to null on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebHlep = null;
    }
}
