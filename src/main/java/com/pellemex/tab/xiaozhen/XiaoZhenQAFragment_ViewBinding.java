/*
 * Finds the fragment's views by id in the inflated layout and assigns them to its fields; a
 * missing or wrongly typed view makes the constructor throw through the Utils helpers. The retry
 * text gets a debounced click listener that calls onViewClicked. unbind clears each field and that
 * listener and may run only once, because the target is nulled and a second call throws.
 */
package com.pellemex.tab.xiaozhen;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class XiaoZhenQAFragment_ViewBinding implements Unbinder {
    private XiaoZhenQAFragment target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View onclickFailView;

    public XiaoZhenQAFragment_ViewBinding(final XiaoZhenQAFragment target, View source) {
        this.target = target;

        target.percentBottom = Utils.findRequiredViewAsType(source, R.id.percent_bottom, "field 'percentBottom'", PercentRelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.onclick_fail, "field 'onclickFail' and method 'onViewClicked'");
        target.onclickFail = Utils.castView(view, R.id.onclick_fail, "field 'onclickFail'", TextView.class);
        onclickFailView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers a single
        // reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.productsearchNoNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks, "field 'productsearchNoNetWorks'", LinearLayout.class);
        target.relativeMax = Utils.findRequiredViewAsType(source, R.id.relative_max, "field 'relativeMax'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        XiaoZhenQAFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.percentBottom = null;
        target.list = null;
        target.onclickFail = null;
        target.productsearchNoNetWorks = null;
        target.relativeMax = null;

        onclickFailView.setOnClickListener(null);
        onclickFailView = null;


    }
}
