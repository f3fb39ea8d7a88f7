/*
 * Connects MyFriendFragment to its inflated layout. The constructor fills the list field and the
 * two placeholder fields and routes clicks on the retry view to onViewClicked. unbind clears all
 * of these again.
 */
package com.pellemex.tab.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

import me.yinman.xlistview.XListView;

public class MyFriendFragment_ViewBinding implements Unbinder {
    private MyFriendFragment target;

    /**
     * Kept so that unbind can remove the click listener from the retry view.
     */
    private View view2131297879;

    public MyFriendFragment_ViewBinding(final MyFriendFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has a different type.
        target.productsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks, "field 'productsearchNoNetWorks'", LinearLayout.class);
        target.channdlshopProductsearchNodatas = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_nodatas, "field 'channdlshopProductsearchNodatas'", LinearLayout.class);
        target.myxlilstviews = Utils.findRequiredViewAsType(source, R.id.myxlilstviews, "field 'myxlilstviews'", XListView.class);

        view = Utils.findRequiredView(source, R.id.onclick_fail, "method 'onViewClicked'");
        view2131297879 = view;
        // The debouncing listener ignores a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyFriendFragment target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productsearchNoNetWorks = null;
        target.channdlshopProductsearchNodatas = null;
        target.myxlilstviews = null;

        view2131297879.setOnClickListener(null);
        view2131297879 = null;
    }
}
