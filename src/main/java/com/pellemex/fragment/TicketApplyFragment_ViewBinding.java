/*
 * Connects TicketApplyFragment's view fields to the views of its inflated layout and routes the
 * select-all and apply clicks to the fragment's onClick. The constructor looks up each id in the
 * source view, checks its type and assigns it to the fragment. It also attaches debounced click
 * listeners. unbind reverses this by clearing every field and listener, and a second call throws.
 */
package com.pellemex.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketApplyFragment_ViewBinding implements Unbinder {
    private TicketApplyFragment target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View imgSelectClickView;
    private View txtTicketApplyClickView;

    public TicketApplyFragment_ViewBinding(final TicketApplyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change shows up here at bind time.
        target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
        target.rlsit_square = Utils.findRequiredViewAsType(source, R.id.rlsit_square, "field 'rlsit_square'", RecyclerView.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'onClick'");
        target.img_select = Utils.castView(view, R.id.img_select, "field 'img_select'", AppCompatImageView.class);
        imgSelectClickView = view;
        // The debouncing listener drops extra clicks that arrive before the previous one is
        // released, so a double tap calls onClick once; both clicks reach the same onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.txt_select_notice = Utils.findRequiredViewAsType(source, R.id.txt_select_notice, "field 'txt_select_notice'", AppCompatTextView.class);
        target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.txt_ticket_apply, "field 'txt_ticket_apply' and method 'onClick'");
        target.txt_ticket_apply = Utils.castView(view, R.id.txt_ticket_apply, "field 'txt_ticket_apply'", AppCompatTextView.class);
        txtTicketApplyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        final TicketApplyFragment target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srf_layout = null;
        target.rlsit_square = null;
        target.txt_nodata = null;
        target.img_select = null;
        target.txt_select_notice = null;
        target.txt_price = null;
        target.txt_ticket_apply = null;

        imgSelectClickView.setOnClickListener(null);
        imgSelectClickView = null;
        txtTicketApplyClickView.setOnClickListener(null);
        txtTicketApplyClickView = null;
    }
}
