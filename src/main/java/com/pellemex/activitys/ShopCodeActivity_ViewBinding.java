/*
 * Binds ShopCodeActivity's ListView field to the view with id order_select_listview, searching the
 * window's decor view when only the activity is given. A missing view or a view of another type
 * makes the lookup throw. unbind nulls the field and may be called once only, since a second call
 * finds target already null and throws.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShopCodeActivity_ViewBinding implements Unbinder {
    private ShopCodeActivity target;

    public ShopCodeActivity_ViewBinding(ShopCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopCodeActivity_ViewBinding(ShopCodeActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.order_select_listview, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        ShopCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
