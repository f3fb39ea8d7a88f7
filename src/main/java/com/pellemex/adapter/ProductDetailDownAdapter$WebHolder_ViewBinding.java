/*
 * Finds the view with id webview_id in a WebHolder's row and assigns it to the holder's webview
 * field; unbind clears that field again. findRequiredViewAsType throws if the view is absent or is
 * of another type.
 */
package com.pellemex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.webview.MyWebView;

public class ProductDetailDownAdapter$WebHolder_ViewBinding implements Unbinder {
    private ProductDetailDownAdapter.WebHolder target;

    @UiThread
    public ProductDetailDownAdapter$WebHolder_ViewBinding(ProductDetailDownAdapter.WebHolder target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webview'", MyWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailDownAdapter.WebHolder target = this.target;
        // unbind works once; a second call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
