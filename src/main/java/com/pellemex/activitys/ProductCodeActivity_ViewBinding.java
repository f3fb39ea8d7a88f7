/*
 * Assigns the product ListView to ProductCodeActivity's mListView, searching from the decor view
 * when no root is given. unbind clears the field and throws if it is called twice.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ProductCodeActivity_ViewBinding implements Unbinder {
    private ProductCodeActivity target;

    public ProductCodeActivity_ViewBinding(ProductCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductCodeActivity_ViewBinding(ProductCodeActivity target, View source) {
        this.target = target;

        // This throws with the quoted description if the layout has no view with this id, or if
        // that view is not a ListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.order_select_listview, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        ProductCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
