/*
 * Connects FlashSaleFragment's recycler view and two status panels to the inflated layout, and
 * forwards clicks on the retry view to FlashSaleFragment.onClick with the clicked view. unbind
 * clears those fields and the listener, and a second call throws.
 */
package com.pellemex.fragment;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.webview.CustRecycleView;

public class FlashSaleFragment_ViewBinding implements Unbinder {
    private FlashSaleFragment target;

    private View view2131297879;

    public FlashSaleFragment_ViewBinding(final FlashSaleFragment target, View source) {
        this.target = target;

        target.lv_flash = Utils.findRequiredViewAsType(source, R.id.lv_flash, "field 'lv_flash'", CustRecycleView.class);
        target.productsearch_noNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks, "field 'productsearch_noNetWorks'", LinearLayoutCompat.class);
        // The productsearch_nodata field is bound to the incomeexpenditure_nodata id, not to an id
        // that matches its own name.
        target.productsearch_nodata = Utils.findRequiredViewAsType(source, R.id.incomeexpenditure_nodata, "field 'productsearch_nodata'", LinearLayoutCompat.class);
        view2131297879 = Utils.findRequiredView(source, R.id.onclick_fail, "method 'onClick'");
        // Debounced like the other bindings, so rapid repeated taps on the retry view deliver one
        // onClick at a time.
        view2131297879.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FlashSaleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_flash = null;
        target.productsearch_noNetWorks = null;
        target.productsearch_nodata = null;


        // Removing the listener stops clicks after unbind from reaching the cleared target.
        view2131297879.setOnClickListener(null);
        view2131297879 = null;
    }
}
