/*
 * Connects InviteNewActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's package-visible fields, then attaches debounced click
 * listeners to the share, poster and in-person buttons, all of which forward to the activity's
 * onClick. unbind reverses this by clearing the fields and removing the listeners, and it may be
 * called only once.
 */
package com.pellemex.activitys;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteNewActivity_ViewBinding implements Unbinder {
    private InviteNewActivity target;

    private View view2131296562;
    private View view2131299412;
    private View view2131299469;

    /**
     * The single-argument form binds against the window's decor view, so the layout must already
     * be set, as addContentView does in onCreate before ButterKnife.bind.
     */
    public InviteNewActivity_ViewBinding(InviteNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteNewActivity_ViewBinding(final InviteNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.clayout_root = Utils.findRequiredViewAsType(source, R.id.clayout_root, "field 'clayout_root'", ConstraintLayout.class);
        target.txt_broadcast = Utils.findRequiredViewAsType(source, R.id.txt_broadcast, "field 'txt_broadcast'", AppCompatTextView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", AppCompatImageView.class);
        target.ticketImg = Utils.findRequiredViewAsType(source, R.id.img_ticket, "field 'ticketImg'", AppCompatImageView.class);
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
        target.personList = Utils.findRequiredViewAsType(source, R.id.list_person, "field 'personList'", RecyclerView.class);
        target.txt_person_num = Utils.findRequiredViewAsType(source, R.id.txt_person_num, "field 'txt_person_num'", AppCompatTextView.class);
        target.nodataTxt = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'nodataTxt'", FrameLayout.class);
        // Each clickable view is kept in a field so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
        view2131296562 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before passing the click to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_create_poster, "method 'onClick'");
        view2131299412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_invitation_in_person, "method 'onClick'");
        view2131299469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InviteNewActivity target = this.target;
        // A second unbind throws. Clearing target first means the binding no longer holds the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clayout_root = null;
        target.txt_broadcast = null;
        target.img_head = null;
        target.ticketImg = null;
        target.srfLayout = null;
        target.personList = null;
        target.txt_person_num = null;
        target.nodataTxt = null;

        // Listeners are detached because each one holds a reference to target.
        view2131296562.setOnClickListener(null);
        view2131296562 = null;
        view2131299412.setOnClickListener(null);
        view2131299412 = null;
        view2131299469.setOnClickListener(null);
        view2131299469 = null;
    }
}
