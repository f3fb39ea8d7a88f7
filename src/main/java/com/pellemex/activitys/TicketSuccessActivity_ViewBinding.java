/*
 * Attaches debounced click listeners to the two ticket buttons on the success screen. Both forward
 * to the activity's onClick(View), and unbind detaches them again. Neither view is stored in the
 * activity. They are kept only here, for unbind.
 */
package com.pellemex.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class TicketSuccessActivity_ViewBinding implements Unbinder {
    private TicketSuccessActivity target;

    private View recordView;
    private View applyView;

    public TicketSuccessActivity_ViewBinding(TicketSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both ids must exist in the given root view or findRequiredView throws. The description names
     * only the method because no field is set.
     */
    public TicketSuccessActivity_ViewBinding(final TicketSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_ticket_record, "method 'onClick'");
        recordView = view;
        // The debouncing listener drops a second click that arrives before its reset runs. A
        // double tap therefore starts TicketCenterActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ticket_apply, "method 'onClick'");
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The first unbind nulls target. Any later call throws before it touches the already
        // nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners releases their captured reference to the activity.
        recordView.setOnClickListener(null);
        recordView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
