/*
 * Connects ChannelShopDetailsActivity to its layout for ButterKnife. It assigns each view field by
 * resource id and routes clicks on four views to the activity's onClick. unbind clears those
 * fields and listeners so the binding no longer references the activity.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

/**
 * Instantiated by ButterKnife.bind(this) in the activity's onCreate, which must come after the
 * layout is added.
 */
public class ChannelShopDetailsActivity_ViewBinding implements Unbinder {
    private ChannelShopDetailsActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window.
     */
    public ChannelShopDetailsActivity_ViewBinding(ChannelShopDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is absent or has the wrong type, so a layout change
     * that drops one of these views fails at bind time.
     */
    public ChannelShopDetailsActivity_ViewBinding(final ChannelShopDetailsActivity target, View source) {
        this.target = target;

        target.channelshopdetailsHead = Utils.findRequiredViewAsType(source, R.id.channelshopdetails_head, "field 'channelshopdetailsHead'", ImageView.class);
        target.channelshopdetailsStatus = Utils.findRequiredViewAsType(source, R.id.channelshopdetails_status, "field 'channelshopdetailsStatus'", TextView.class);
        target.channelshopdetailsShopname = Utils.findRequiredViewAsType(source, R.id.channelshopdetails_shopname, "field 'channelshopdetailsShopname'", TextView.class);
        target.channelshopdetailsContact = Utils.findRequiredViewAsType(source, R.id.channelshopdetails_contact, "field 'channelshopdetailsContact'", TextView.class);
        target.channelshopdetailsPhone = Utils.findRequiredViewAsType(source, R.id.channelshopdetails_phone, "field 'channelshopdetailsPhone'", TextView.class);
        target.channelshopdetailsQq = Utils.findRequiredViewAsType(source, R.id.channelshopdetails_qq, "field 'channelshopdetailsQq'", TextView.class);
        target.channelshopdetailsShopweixin = Utils.findRequiredViewAsType(source, R.id.channelshopdetails_shopweixin, "field 'channelshopdetailsShopweixin'", TextView.class);
        target.channelshopdetailsIntroduce = Utils.findRequiredViewAsType(source, R.id.channelshopdetails_introduce, "field 'channelshopdetailsIntroduce'", TextView.class);
        View view;
        // For the clickable views, the View is also kept in a private field so that unbind can
        // detach its listener later.
        view = Utils.findRequiredView(source, R.id.channelshopdetails_seeachievement, "field 'channelshopdetailsSeeachievement' and method 'onClick'");
        target.channelshopdetailsSeeachievement = Utils.castView(view, R.id.channelshopdetails_seeachievement, "field 'channelshopdetailsSeeachievement'", TextView.class);
        seeAchievementView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.channelshopdetails_seeVCustomer, "field 'channelshopdetailsSeeVCustomer' and method 'onClick'");
        target.channelshopdetailsSeeVCustomer = Utils.castView(view, R.id.channelshopdetails_seeVCustomer, "field 'channelshopdetailsSeeVCustomer'", TextView.class);
        seeVCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.channelshopdetails_rechargePwd, "field 'channelshopdetailsRechargePwd' and method 'onClick'");
        target.channelshopdetailsRechargePwd = Utils.castView(view, R.id.channelshopdetails_rechargePwd, "field 'channelshopdetailsRechargePwd'", TextView.class);
        rechargePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.channelshopdetails_seeorderform, "field 'channelshopdetailsSeeorderform' and method 'onClick'");
        target.channelshopdetailsSeeorderform = Utils.castView(view, R.id.channelshopdetails_seeorderform, "field 'channelshopdetailsSeeorderform'", TextView.class);
        seeOrderformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is display-only, so no listener or extra reference is kept.
        target.mChannelshopdetailsCode = Utils.findRequiredViewAsType(source, R.id.channelshopdetails_code, "field 'mChannelshopdetailsCode'", TextView.class);
    }

    /**
     * Calling unbind a second time throws, because target has already been set to null.
     */
    @Override
    public void unbind() {
        ChannelShopDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets later calls detect that the bindings are already cleared.
        this.target = null;

        target.channelshopdetailsHead = null;
        target.channelshopdetailsStatus = null;
        target.channelshopdetailsShopname = null;
        target.channelshopdetailsContact = null;
        target.channelshopdetailsPhone = null;
        target.channelshopdetailsQq = null;
        target.channelshopdetailsShopweixin = null;
        target.channelshopdetailsIntroduce = null;
        target.channelshopdetailsSeeachievement = null;
        target.channelshopdetailsSeeVCustomer = null;
        target.channelshopdetailsRechargePwd = null;
        target.channelshopdetailsSeeorderform = null;
        target.mChannelshopdetailsCode = null;

        // Removing the listeners drops their captured target, so the views no longer keep the
        // activity reachable.
        seeAchievementView.setOnClickListener(null);
        seeAchievementView = null;
        seeVCustomerView.setOnClickListener(null);
        seeVCustomerView = null;
        rechargePwdView.setOnClickListener(null);
        rechargePwdView = null;
        seeOrderformView.setOnClickListener(null);
        seeOrderformView = null;
    }

    /**
     * Set only in the constructor and read only in unbind.
     */
    private View seeAchievementView;
    private View seeVCustomerView;
    private View rechargePwdView;
    private View seeOrderformView;
}
