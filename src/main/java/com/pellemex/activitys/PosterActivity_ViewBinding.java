/*
 * Connects a PosterActivity to its layout. The WebView and the bottom panel are assigned to the
 * activity's fields. Five buttons each get a debounced listener that passes the tap to the
 * activity's single onClick, which tells them apart by view id. The button views are held here, so
 * that unbind can clear the fields and then remove every listener.
 */
package com.pellemex.activitys;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class PosterActivity_ViewBinding implements Unbinder {
    private PosterActivity target;

    private View weichatFriendView;
    private View weichatMomentsView;
    private View saveView;
    private View copyView;
    private View cancelView;

    public PosterActivity_ViewBinding(PosterActivity target) {
        // The search starts at the decor view, so this works only after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public PosterActivity_ViewBinding(final PosterActivity target, View source) {
        this.target = target;

        View view;
        target.posterWeb = Utils.findRequiredViewAsType(source, R.id.web_poster, "field 'posterWeb'", WebView.class);
        target.bottomLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_bottom, "field 'bottomLlayout'", LinearLayoutCompat.class);
        // Only a click method is bound to this id, so no activity field receives the view, but a
        // missing id still throws with this description.
        view = Utils.findRequiredView(source, R.id.btn_weichat_friend, "method 'onClick'");
        // The view is kept so that unbind can remove this listener later.
        weichatFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_weichat_moments, "method 'onClick'");
        weichatMomentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PosterActivity target = this.target;
        // A second call to unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.posterWeb = null;
        target.bottomLlayout = null;

        // The listeners refer to the activity, so removing them lets the activity be freed after
        // unbinding.
        weichatFriendView.setOnClickListener(null);
        weichatFriendView = null;
        weichatMomentsView.setOnClickListener(null);
        weichatMomentsView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
